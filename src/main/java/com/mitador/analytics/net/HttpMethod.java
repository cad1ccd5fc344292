package com.mitador.analytics.net;

public enum HttpMethod {
    POST
}

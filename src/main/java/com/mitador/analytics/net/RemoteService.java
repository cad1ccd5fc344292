package com.mitador.analytics.net;

import java.io.IOException;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * Sends one request and returns the response body, or null when the server answered with an
 * error status. A failure to reach the server is thrown.
 */
public interface RemoteService {

    byte[] performRequest(HttpMethod method, String endpointUrl, Map<String, Object> params,
                          SSLSocketFactory socketFactory) throws IOException;
}

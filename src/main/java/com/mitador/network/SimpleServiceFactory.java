package com.mitador.network;

/**
 * Base of the SDKs' service factories: a Retrofit service for a base URL, from
 * {@link RetrofitFactory}.
 */
public class SimpleServiceFactory {

    protected SimpleServiceFactory() {
    }

    protected static <T> T newService(String baseUrl, Class<T> clazz) {
        return RetrofitFactory.getInstance(baseUrl).create(clazz);
    }
}

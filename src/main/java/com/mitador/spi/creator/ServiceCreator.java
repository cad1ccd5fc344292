package com.mitador.spi.creator;

/**
 * Makes one instance of a provider class found by the service loader.
 */
public interface ServiceCreator<S> {

    S create(Class<S> cls) throws Exception;
}

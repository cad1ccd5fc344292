/*
 * Contract for finding provider classes from a service file, given either as a stream or by name,
 * and for listing its provider names.
 */
package com.mitador.spi.core;

import java.io.InputStream;
import java.util.Collection;
import java.util.Set;

interface LoadingStrategy<S> {

    Collection<Class<S>> load(ClassLoader classLoader, InputStream inputStream) throws Exception;

    Collection<Class<S>> load(ClassLoader classLoader, String serviceFileName) throws Exception;

    Set<String> loadConfigs(ClassLoader loader, String serviceFileName);
}

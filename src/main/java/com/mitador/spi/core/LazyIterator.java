/*
 * Iterator over provider classes that puts off reading the service file until the first hasNext or
 * next call. It copies the class loader, path and strategy from the ServiceLoader when built, so a
 * later reload or strategy change does not reach an existing iterator. Each class is handed out
 * once, in the strategy's order.
 */
package com.mitador.spi.core;

import com.mitador.spi.utils.SpiSdkUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

final class LazyIterator<S> implements Iterator<Class<S>> {

    private final ClassLoader classLoader;
    private final String servicePath;
    private final LoadingStrategy<S> loadingStrategy;

    private final LinkedList<Class<S>> clsOfProviders = new LinkedList<>();
    /**
     * Set after read has run even if loading threw, so a failed read is not retried and the
     * iterator then reports no elements.
     */
    private boolean hasRead = false;


    public LazyIterator(ServiceLoader<S> serviceLoader) {
        this.classLoader = serviceLoader.classLoader;
        this.servicePath = serviceLoader.servicePath;
        this.loadingStrategy = serviceLoader.loadingStrategy;
    }

    @Override
    public boolean hasNext() {
        if (!hasRead) {
            read();
        }
        return !clsOfProviders.isEmpty();
    }

    @Override
    public Class<S> next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return clsOfProviders.remove();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    private void read() {
        try {
            Collection<Class<S>> classes = loadingStrategy.load(classLoader, servicePath);
            if (!SpiSdkUtils.isEmpty(classes)) {
                clsOfProviders.addAll(classes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hasRead = true;
        }
    }
}

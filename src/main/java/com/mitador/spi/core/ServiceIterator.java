/*
 * Iterator that turns the provider classes from a LazyIterator into instances through the loader's
 * ServiceCreator. Instances are cached by class name inside this iterator only, so a second
 * iterator from the same loader creates fresh instances.
 */
package com.mitador.spi.core;

import com.mitador.spi.creator.ServiceCreator;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ServiceConfigurationError;

final class ServiceIterator<S> implements Iterator<S> {

    private final LazyIterator<S> lookupIterator;
    private final ServiceCreator<S> creator;
    // 缓存service对象
    private LinkedHashMap<String, S> providers = new LinkedHashMap<>();

    public ServiceIterator(ServiceLoader<S> serviceLoader) {
        this.lookupIterator = new LazyIterator<>(serviceLoader);
        this.creator = serviceLoader.creator;
    }

    @Override
    public boolean hasNext() {
        return lookupIterator.hasNext();
    }

    @Override
    public S next() {

        Class<S> cls = lookupIterator.next();
        String name = cls.getName();

        try {
            // The lazy iterator yields each class once, so this cache returns a stored instance
            // only when two yielded classes share a name.
            if (providers.containsKey(name)) {
                return providers.get(name);
            }

            S p = creator.create(cls);
            providers.put(name, p);
            return p;
        } catch (Exception e) {
            throw new ServiceConfigurationError("Couldn't instantiate class " + name, e);
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

}

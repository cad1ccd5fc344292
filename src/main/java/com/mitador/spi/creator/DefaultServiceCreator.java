package com.mitador.spi.creator;

import java.lang.reflect.Constructor;

/**
 * Creates providers through their no-argument constructor, which may be non-public.
 */
public class DefaultServiceCreator<S> implements ServiceCreator<S> {

    @Override
    public S create(Class<S> cls) throws Exception {
        Constructor<S> constructor = cls.getDeclaredConstructor();
        if (!constructor.isAccessible()) {
            constructor.setAccessible(true);
        }
        return constructor.newInstance();
    }
}

package com.mitador.spi.utils;

import java.util.Collection;

public final class SpiSdkUtils {

    private SpiSdkUtils() {
    }

    /**
     * Returns obj, or throws NullPointerException with the given message when it is null.
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

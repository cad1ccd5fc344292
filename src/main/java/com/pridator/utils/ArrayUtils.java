package com.pridator.utils;

import java.util.Collection;

/**
 * 集合判空。
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

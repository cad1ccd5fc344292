/*
 * Stand-in for the Reglink service library (com.reglink.*, not served here): Reglink's shared
 * run-time variables of the series-40 head unit (not kept across restarts). Here they live in this
 * process only.
 */
package com.reglink.common;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharedVar {

    private static final Map<String, Boolean> BOOLEANS = new ConcurrentHashMap<>();

    public static void putBoolean(Context context, String key, boolean value) {
        BOOLEANS.put(key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        Boolean value = BOOLEANS.get(key);
        return value != null ? value : defValue;
    }
}

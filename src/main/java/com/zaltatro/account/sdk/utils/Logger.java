package com.zaltatro.account.sdk.utils;

import android.util.Log;

/**
 * The account client's log, on while {@link #setLogger(boolean)} is set.
 */
public final class Logger {

    private static volatile boolean sLogger;

    private Logger() {
    }

    public static void setLogger(boolean logger) {
        sLogger = logger;
    }

    public static boolean isLogger() {
        return sLogger;
    }

    public static void i(String tag, String msg) {
        if (sLogger) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sLogger) {
            Log.e(tag, msg);
        }
    }
}

package com.zaltatro.locupload.util;

import android.util.Log;

/**
 * The location upload's log: messages below the level (android.util.Log priorities, 2 = verbose
 * ... 6 = error; warn by default) are dropped.
 */
public final class Logger {

    private static final String TAG = "LocUpload";
    private static volatile int sLevel = Log.WARN;

    private Logger() {
    }

    public static void setLevel(int level) {
        sLevel = level;
    }

    public static void d(String msg) {
        if (sLevel <= Log.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (sLevel <= Log.WARN) {
            Log.w(TAG, msg);
        }
    }
}

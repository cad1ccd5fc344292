package com.pridator.module.v2x.utils;

/**
 * Kept for the callers that name it; the work is V2XUtils'.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable r) {
        V2XUtils.runOnUiThread(r);
    }
}

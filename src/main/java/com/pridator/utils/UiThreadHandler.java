package com.pridator.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler：把任务投递到 UI 线程执行。
 */
public class UiThreadHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    protected UiThreadHandler() {
    }

    public static boolean post(Runnable r) {
        return HANDLER.post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return HANDLER.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        HANDLER.removeCallbacks(r);
    }
}

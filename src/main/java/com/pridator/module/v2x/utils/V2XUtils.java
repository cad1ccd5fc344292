package com.pridator.module.v2x.utils;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.WorkThreadHandler;

/**
 * The V2X module's application handle and thread helpers. init is called by V2XModuleProvider (and
 * by the event panel provider) before anything reads getApp.
 */
public final class V2XUtils {

    /** two clicks closer than this count as one */
    private static final long FAST_CLICK_MILLIS = 500;

    private static Application sApp;
    private static long sLastClickTime;

    private V2XUtils() {
    }

    public static void init(Context context) {
        if (context != null) {
            sApp = (Application) context.getApplicationContext();
        }
    }

    public static Application getApp() {
        return sApp;
    }

    /** Runs r now when called on the main thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            UiThreadHandler.post(r);
        }
    }

    /** Posts r to the shared work thread. */
    public static void runOnBackgroundThread(Runnable r) {
        WorkThreadHandler.getInstance().post(r);
    }

    /** True when the previous click was less than FAST_CLICK_MILLIS ago; each call is a click. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sLastClickTime != 0 && now - sLastClickTime < FAST_CLICK_MILLIS;
        sLastClickTime = now;
        return fast;
    }
}

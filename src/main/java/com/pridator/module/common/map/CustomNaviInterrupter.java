/*
 * Lazily created singleton Interrupter whose interrupt always returns false, so a delayed
 * center-point update given this instance always runs; release clears the shared instance, so the
 * next getInstance call builds a new one.
 */
package com.pridator.module.common.map;

public class CustomNaviInterrupter implements Interrupter {


    private static final String TAG = "CustomNaviInterrupter";

    private static volatile CustomNaviInterrupter sInstance;
    public static CustomNaviInterrupter getInstance() {
        if (sInstance == null) {
            synchronized (CustomNaviInterrupter.class) {
                if (sInstance == null) {
                    sInstance = new CustomNaviInterrupter();
                }
            }
        }
        return sInstance;
    }

    private CustomNaviInterrupter() {
    }

    public synchronized void release() {
        sInstance = null;
    }

    @Override
    public boolean interrupt() {
        return false;
    }

}

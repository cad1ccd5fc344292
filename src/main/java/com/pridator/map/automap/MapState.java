/*
 * Holds two process-wide flags shared by the broadcast handling: whether navigation is running and
 * whether aimless mode is on. getInstance creates the instance lazily with double-checked locking.
 */
package com.pridator.map.automap;

public class MapState {

    private volatile static MapState sInstance;

    private boolean isNaving = false;
    private boolean isAimless = false;

    private MapState() {
    }

    public static MapState getInstance() {
        if (sInstance == null) {
            synchronized (MapState.class) {
                if (sInstance == null) {
                    sInstance = new MapState();
                }
            }
        }
        return sInstance;
    }

    /**
     * After release, the next getInstance builds a new instance with both flags false.
     */
    public synchronized void release() {
        sInstance = null;
    }

    public boolean isNaving() {
        return isNaving;
    }

    public void setNaving(boolean naving) {
        isNaving = naving;
    }

    public boolean isAimless() {
        return isAimless;
    }

    public void setAimless(boolean aimless) {
        isAimless = aimless;
    }

}

/*
 * Lazily creates one process-wide handler that looks up the IMogoServiceApis implementation
 * through ARouter and hands it out. The lookup runs once in the constructor and runs again in
 * getApis whenever the stored reference is still null.
 */
package com.pridator.module.common;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.service.IMogoServiceApis;

public final class MogoApisHandler {

    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully
     * constructed handler to other threads.
     */
    private volatile static MogoApisHandler sInstance;
    private IMogoServiceApis sApis;

    private MogoApisHandler () {
        sApis = ARouter.getInstance().navigation(IMogoServiceApis.class);
    }

    public static MogoApisHandler getInstance() {
        if (sInstance == null) {
            synchronized (MogoApisHandler.class) {
                if (sInstance == null) {
                    sInstance = new MogoApisHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Clearing the singleton makes the next getInstance build a new handler and repeat the ARouter
     * lookup.
     */
    public synchronized void release() {
        sInstance = null;
    }

    private Object readResolve() {
        return sInstance;
    }

    /** 通过ARouter获取IMogoServiceApis的实现 */
    public IMogoServiceApis getApis() {
        if (sApis == null) {
            synchronized (this) {
                if (sApis == null) {
                    sApis = ARouter.getInstance().navigation(IMogoServiceApis.class);
                }
            }
        }
        return sApis;
    }

}

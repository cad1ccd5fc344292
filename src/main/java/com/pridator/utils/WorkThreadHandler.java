package com.pridator.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 单个后台工作线程（HandlerThread）上的 Handler，任务按投递顺序串行执行。
 */
public final class WorkThreadHandler extends Handler {
    private static volatile WorkThreadHandler sInstance;

    private WorkThreadHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    public static WorkThreadHandler getInstance() {
        if (sInstance == null) {
            synchronized (WorkThreadHandler.class) {
                if (sInstance == null) {
                    HandlerThread thread = new HandlerThread("WorkThreadHandler");
                    thread.start();
                    sInstance = new WorkThreadHandler(thread);
                }
            }
        }
        return sInstance;
    }
}

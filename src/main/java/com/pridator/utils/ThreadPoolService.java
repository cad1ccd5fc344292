package com.pridator.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局线程池：执行不需要在主线程上跑的短任务。
 */
public final class ThreadPoolService {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ThreadPoolService-" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private ThreadPoolService() {
    }

    /**
     * A null runnable is ignored.
     */
    public static void execute(Runnable runnable) {
        if (runnable != null) {
            EXECUTOR.execute(runnable);
        }
    }
}

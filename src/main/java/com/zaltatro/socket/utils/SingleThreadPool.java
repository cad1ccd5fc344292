/*
 * Wraps a one-thread ThreadPoolExecutor with a bounded queue of 5000 waiting tasks, so submitted
 * work runs one at a time in submission order. When the queue is full, or after shutdown, the
 * rejection handler drops the task instead of throwing, and cancels it if it is a Future. The
 * queue is an instance field that the executor shares with the size and clear methods.
 */
package com.zaltatro.socket.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 单线程线程池
 */
public class SingleThreadPool {
    private final static int CORE_POOL_SIZE = 1;
    private final static int MAX_POOL_SIZE = 1;
    private final static TimeUnit UNIT = TimeUnit.SECONDS;
    private final static int KEEP_ALIEVE_TIME = 5;
    private final static int MAX_QUEUE_SIZE = 5000;
    private final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<Runnable>(MAX_QUEUE_SIZE);
    // 满时丢弃
    private static final RejectedExecutionHandler HANDLER = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Tasks passed to submit are wrapped as FutureTask, so cancelling makes the caller's
            // get throw CancellationException; plain Runnables from execute are simply dropped.
            if (r instanceof Future) {
                ((Future<?>) r).cancel(false);
            }
        }
    };

    private ExecutorService mExecutorService = null;

    public SingleThreadPool() {
        mExecutorService = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIEVE_TIME,
                UNIT,
                WORK_QUEUE,
                HANDLER);
    }

    /**
     * Clearing before shutdown means only the running task finishes, and the queued tasks are
     * discarded instead of run.
     */
    @Override
    protected void finalize() throws Throwable {
        synchronized (SingleThreadPool.class) {
            clearQueue();
            shutdown();
        }
        super.finalize();
    }

    /**
     * 清除
     */
    public void clearQueue() {
        if (WORK_QUEUE != null) {
            try {
                WORK_QUEUE.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getPoolSize() {
        // Counts the tasks waiting in the queue, not including the one currently running.
        return WORK_QUEUE == null ? 0 : WORK_QUEUE.size();
    }

    public boolean isEmpty() {
        return WORK_QUEUE == null || WORK_QUEUE.size() == 0;
    }

    public void shutdown() {
        if (mExecutorService != null) {
            try {
                // Tasks already queued still run; later submissions reach the handler and are
                // dropped or cancelled.
                mExecutorService.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public <T> Future<T> submit(Callable<T> task) {
        return mExecutorService.submit(task);
    }

    public Future<?> submit(Runnable task) {
        return mExecutorService.submit(task);
    }

    public <T> Future<T> submit(Runnable task, T result) {
        return mExecutorService.submit(task, result);
    }

    public void execute(Runnable command) {
        mExecutorService.execute(command);
    }

}

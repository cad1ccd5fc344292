package com.zaltatro.cosupload.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide wrapper around one executor that all submit and execute calls share.
 */
public class ThreadPool {
    private static volatile ThreadPool sInstance;
    private ExecutorService mExecutorService;
    /**
     * Core thread count of the pool.
     */
    private static final int CORE_POOL_SIZE = 1;

    /**
     * Maximum thread count of the pool.
     */
    private static final int MAX_POOL_SIZE = 1;

    /**
     * The time units to allow idle threads to wait time.
     */
    private static final TimeUnit UNIT = TimeUnit.SECONDS;

    /**
     * When the number of threads is greater than the reservations, the maximum waiting time for idle threads
     */
    private static final int KEEP_ALIEVE_TIME = 5;

    /**
     * Unfinished task queue
     */
    private static final int MAX_QUEUE_SIZE = 5000;
    private static final BlockingQueue<Runnable> WORK_QUEUE =
            new LinkedBlockingQueue<Runnable>(MAX_QUEUE_SIZE);

    /**
     * Rejects the implementation of the task
     */
    private static final RejectedExecutionHandler HANDLER =
            new ThreadPoolExecutor.DiscardPolicy();

    public static ThreadPool getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPool.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPool();
                }
            }
        }
        return sInstance;
    }

    /**
     * Executors.newScheduledThreadPool(4) keeps 4 core threads over an unbounded delay queue, so
     * submissions are never rejected for lack of room, only after shutdown.
     */
    private ThreadPool() {
        // during the instance, creating thread pool object
        mExecutorService = Executors.newScheduledThreadPool(4);
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs when the collector reclaims this object. shutdown lets already submitted tasks
        // finish and refuses new ones.
        synchronized (ThreadPool.class) {
            clearQueue();
            shutdown();
        }
        super.finalize();
    }

    /**
     * If your task queue is too full, you can use this method to remove the task from
     * the task queue, then there is no shortage
     */
    private void clearQueue() {
        if (mExecutorService != null) {
            try {
                ((ThreadPoolExecutor) mExecutorService).getQueue().clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * To get the size of the work queue
     * @return Work queue size
     */
    public int getPoolSize() {
        return mExecutorService == null ? 0 : ((ThreadPoolExecutor) mExecutorService).getQueue().size();
    }

    /**
     * Whether the work queue is empty
     * @return
     */
    public boolean isEmpty() {
        return mExecutorService == null || ((ThreadPoolExecutor) mExecutorService).getQueue().isEmpty();
    }

    /**
     * After shutdown, submit and execute throw RejectedExecutionException under the executor's
     * default abort policy.
     */
    public void shutdown() {
        if (mExecutorService != null) {
            try {
                mExecutorService.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Submit Callable task
     */
    public <T> Future<T> submit(Callable<T> task) {
        return mExecutorService.submit(task);
    }

    /**
     * Submit Runnable task
     */
    public Future<?> submit(Runnable task) {
        return mExecutorService.submit(task);
    }

    public <T> Future<T> submit(Runnable task, T result) {
        return mExecutorService.submit(task, result);
    }

    public  void execute(Runnable task){
        mExecutorService.execute(task);
    }
}

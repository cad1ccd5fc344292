/*
 * Runs a three-thread pipeline over a communicator. A reader thread copies raw bytes into a
 * circular buffer. An analyser thread takes them one byte at a time and asks the protocol object
 * whether they form a complete frame. A distribution thread passes each finished frame from a
 * bounded queue to the listener. Every loop compares isRunningFlag with the value it captured at
 * start, so stopCommunicate ends all three by incrementing it. release stops the threads and then
 * drops the buffer, queue and communicator.
 */
package com.android.utils.uart;

import android.util.Log;

import com.android.utils.log.JLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class UartWorker {
    public static final JLog LOG = new JLog("UartWorker", true, Log.DEBUG);
    private ICommunicator mCommunication;
    private IUartProtocal mUartProtocal;
    /**
     * Capacity of the circular buffer and the largest frame the analyser can assemble.
     */
    private static final int MCU_BUFFER_SIZE = 10240;
    /**
     * Generation counter; it is volatile so each worker thread sees the increment made by
     * stopCommunicate.
     */
    private volatile int isRunningFlag;
    private Thread mDistributionThread;
    private CircleBuff mReadingCache = new CircleBuff(MCU_BUFFER_SIZE);
    /**
     * Holds at most 10 finished frames; the analyser blocks on put while it is full.
     */
    private BlockingQueue<byte[]> mBlockQueue = new ArrayBlockingQueue<>(10);
    private OnProtocalDistributeListener mDistributeListener;

    public UartWorker(ICommunicator communicator, IUartProtocal protocal) {
        this.mCommunication = communicator;
        this.mUartProtocal = protocal;
    }

    @Deprecated
    public UartWorker(String port, int reseat, int baudrate, IUartProtocal protocal) {
        mCommunication = UartCommunication.getInstance(port, reseat, baudrate);
        this.mUartProtocal = protocal;
    }

    /**
     * Each call starts three new threads. Only the distribution thread is kept, so stopCommunicate
     * can interrupt its blocking take.
     */
    private void initWorkingThread() {
        new Thread(mReadRunnable).start();
        new Thread(mAnalyseRunnable).start();
        mDistributionThread = new Thread(mDistributionRunnable);
        mDistributionThread.start();
    }

    public ICommunicator getCommunicator() {
        return mCommunication;
    }

    @Deprecated
    public UartCommunication getWriter() {
        return (UartCommunication) mCommunication;
    }

    //===================== 退出 =======================================

    public void release() {
        LOG.print("=====.release()");
        // Threads are told to stop before the shared fields they use are nulled.
        stopCommunicate();
        if (mReadingCache != null) {
            mReadingCache.release();
            mReadingCache = null;
        }
        mReadRunnable = null;
        mAnalyseRunnable = null;
        if (mBlockQueue != null) {
            mBlockQueue.clear();
            mBlockQueue = null;
        }
        mDistributionRunnable = null;

        if (mCommunication != null) {
            mCommunication.release();
            mCommunication = null;
        }
        mUartProtocal = null;
    }

    //===================== 读取MCU插件数据 =========================================
    private Runnable mReadRunnable = new Runnable() {
        @Override
        public void run() {
            byte[] readBytes = new byte[4096];
            // Snapshot of the generation; the loop runs until stopCommunicate changes it.
            final int myRunningFlag = isRunningFlag;
            while (isRunningFlag == myRunningFlag) {
                if (mCommunication != null) {
                    try {
                        // When nothing is read, the thread sleeps 50 ms so it does not spin.
                        int readingSize = mCommunication.readData(readBytes, 0, readBytes.length);
                        if (readingSize > 0) {
                            // May block until the analyser frees space in the cache.
                            mReadingCache.writeDataWithBlock(readBytes, 0, readingSize);
                        } else {
                            Thread.sleep(50);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    //===================== 拆解MCU插件数据 =========================================
    private Runnable mAnalyseRunnable = new Runnable() {
        @Override
        public void run() {
            byte[] oneRootProtocal = new byte[MCU_BUFFER_SIZE];
            final int myRunningFlag = isRunningFlag;
            // release() may null the fields from another thread, so this thread keeps its own refs.
            final CircleBuff readingCache = mReadingCache;
            final BlockingQueue<byte[]> blockQueue = mBlockQueue;
            final IUartProtocal uartProtocal = mUartProtocal;
            if (readingCache == null || blockQueue == null || uartProtocal == null) {
                return;
            }
            while (isRunningFlag == myRunningFlag) {
                // -1 means unfinished; bytes keep being added until checkCompleteProtocal returns
                // 1.
                int completedState = -1;
                int length = 0;
                while (completedState != 1) {
                    // If the buffer fills without a complete frame, the bytes are logged and
                    // assembly restarts at index 0.
                    if (length >= oneRootProtocal.length) {
                        LOG.print("----------------------------");
                        LOG.print(oneRootProtocal, 0, length);
                        LOG.print("----------------------------");
                        length = 0;// throw away the protocal that does not fit into the buffer
                    }
                    // Blocks until a byte is available, so a stop is noticed only once another
                    // byte arrives.
                    oneRootProtocal[length++] = readingCache.readDataWithBlock();
                    //退出循环
                    if (isRunningFlag != myRunningFlag) {
                        return;
                    }
                    if (length > 874) {
                        LOG.print(oneRootProtocal);
                    }
                    // Return codes: 1 means complete, -2 discards all collected bytes, -3 discards
                    // only the newest byte, and any other value keeps reading.
                    completedState = uartProtocal.checkCompleteProtocal(oneRootProtocal, 0, length);
                    //从刚刚尝试的起始位置到这一次尝试后还是不完整的，说明此帧错误
                    if (completedState == -2) {
                        LOG.print("----------------------------");
                        LOG.print(oneRootProtocal, 0, length);
                        LOG.print("----------------------------");
                        length = 0;// throw away the incomplete portocal
                        continue;
                    } else if (completedState == -3) {// drop the last byte read
                        // For example, a length of 5 becomes 4, and the next byte overwrites index
                        // 4.
                        --length;
                    }
                }

                // Copies exactly length bytes, so the assembly buffer can be reused for the next
                // frame.
                byte[] distributedProtocal = new byte[length];
                System.arraycopy(oneRootProtocal, 0, distributedProtocal, 0, distributedProtocal.length);
                try {
                    blockQueue.put(distributedProtocal);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //===================== 分发MCU插件数据 =========================================
    private Runnable mDistributionRunnable = new Runnable() {
        @Override
        public void run() {
            final int myRunningFlag = isRunningFlag;
            // An interrupt from stopCommunicate makes take throw, the catch swallows it, and the
            // loop condition then ends the thread.
            while (isRunningFlag == myRunningFlag) {
                try {
                    byte[] distributedProtocal = mBlockQueue.take();
                    // With no listener set, the frame is taken and dropped.
                    if (mDistributeListener != null) {
                        mDistributeListener.onDistribution(distributedProtocal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public interface OnProtocalDistributeListener {
        void onDistribution(byte[] protocal);
    }

    public void setProtocalDistributeListener(OnProtocalDistributeListener l) {
        this.mDistributeListener = l;
    }

    //===================== 开、停工作线程 =========================================

    public void startCommunicate() {
        initWorkingThread();
    }

    public void stopCommunicate() {
        LOG.print("stop communicaate");
        // All three loops compare against their captured value, so this single increment stops
        // them all.
        ++isRunningFlag;
        if (mDistributionThread != null) {
            // Only the distribution thread is interrupted. The reader and analyser leave at their
            // next loop check.
            mDistributionThread.interrupt();
        }
    }
}

package com.android.utils.uart;

/**
 * A fixed-size ring of bytes between one writing and one reading thread. A write waits while the
 * ring is full and a read waits while it is empty; release() ends every wait. Once released,
 * writes are dropped and reads return 0 at once.
 */
public class CircleBuff {

    private final byte[] mBuff;
    private int mReadPos;
    private int mWritePos;
    private int mCount;
    private boolean mReleased;

    public CircleBuff(int size) {
        mBuff = new byte[size];
    }

    /**
     * Copies length bytes from data at offset into the ring, waiting for room as often as needed.
     * Returns early, with the rest unwritten, when the ring is released.
     */
    public synchronized void writeDataWithBlock(byte[] data, int offset, int length) {
        int written = 0;
        while (written < length) {
            waitWhile(true);
            if (mReleased) {
                return;
            }
            // One copy up to the first of: end of the data, end of the free room, end of the array.
            int n = Math.min(length - written,
                    Math.min(mBuff.length - mCount, mBuff.length - mWritePos));
            System.arraycopy(data, offset + written, mBuff, mWritePos, n);
            mWritePos = (mWritePos + n) % mBuff.length;
            mCount += n;
            written += n;
            notifyAll();
        }
    }

    /**
     * Takes the oldest byte, waiting while the ring is empty. Returns 0 once released.
     */
    public synchronized byte readDataWithBlock() {
        waitWhile(false);
        if (mReleased) {
            return 0;
        }
        byte b = mBuff[mReadPos];
        mReadPos = (mReadPos + 1) % mBuff.length;
        mCount--;
        notifyAll();
        return b;
    }

    public synchronized void release() {
        mReleased = true;
        notifyAll();
    }

    /**
     * Waits while the ring is full (forWrite) or empty (!forWrite) and not released. Only
     * release() or the other side ends the wait: an interrupt is kept for the caller to see.
     */
    private void waitWhile(boolean forWrite) {
        boolean interrupted = false;
        while (!mReleased && (forWrite ? mCount == mBuff.length : mCount == 0)) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}

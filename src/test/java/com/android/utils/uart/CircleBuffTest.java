package com.android.utils.uart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pridator.testing.WithStandInServer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleBuffTest extends WithStandInServer {

    @Test
    public void bytesComeOutInOrderAcrossTheEndOfTheRing() {
        CircleBuff buff = new CircleBuff(4);
        buff.writeDataWithBlock(new byte[]{9, 1, 2, 3}, 1, 3);
        assertEquals(1, buff.readDataWithBlock());
        assertEquals(2, buff.readDataWithBlock());
        buff.writeDataWithBlock(new byte[]{4, 5, 6}, 0, 3); // wraps past the end
        for (int b = 3; b <= 6; b++) {
            assertEquals(b, buff.readDataWithBlock());
        }
    }

    @Test
    public void aWriterWaitsForRoomAndAReaderForData() throws Exception {
        CircleBuff buff = new CircleBuff(3);
        byte[] data = new byte[50];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        Thread writer = new Thread(() -> buff.writeDataWithBlock(data, 0, data.length));
        writer.start();
        for (int i = 0; i < data.length; i++) {
            assertEquals(i, buff.readDataWithBlock());
        }
        writer.join(2000);
        assertFalse(writer.isAlive());
    }

    @Test
    public void releaseEndsTheWaitsOfReaderAndWriter() throws Exception {
        CircleBuff buff = new CircleBuff(2);
        buff.writeDataWithBlock(new byte[]{7, 7}, 0, 2);
        CountDownLatch writerDone = new CountDownLatch(1);
        new Thread(() -> {
            buff.writeDataWithBlock(new byte[]{8}, 0, 1); // full: waits
            writerDone.countDown();
        }).start();
        CircleBuff empty = new CircleBuff(2);
        byte[] read = {-1};
        CountDownLatch readerDone = new CountDownLatch(1);
        new Thread(() -> {
            read[0] = empty.readDataWithBlock(); // empty: waits
            readerDone.countDown();
        }).start();

        assertFalse(writerDone.await(200, TimeUnit.MILLISECONDS));
        assertFalse(readerDone.await(10, TimeUnit.MILLISECONDS));
        buff.release();
        empty.release();
        assertEquals(true, writerDone.await(2, TimeUnit.SECONDS));
        assertEquals(true, readerDone.await(2, TimeUnit.SECONDS));
        assertEquals(0, read[0]);
    }
}

package com.android.utils.uart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fentavan.kernel.utils.KernelProtocal;
import com.pridator.testing.WithStandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The MCU link: bytes read from the serial port's device file are cut into KernelProtocal frames
 * and handed to the listener; bytes that start no frame are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class UartWorkerTest extends WithStandInServer {

    private static byte[] frame(byte type, byte dataType, byte value) {
        byte[] f = KernelProtocal.generateNullProtocal(4, type, dataType);
        f[KernelProtocal.getProtocalDataStartOffset(f)] = value;
        KernelProtocal.calCheckSumAndWriteEndOfData(f);
        return f;
    }

    @Test
    public void framesReadFromThePortReachTheListener() throws Exception {
        byte[] first = frame((byte) 0, (byte) 22, (byte) 1);
        byte[] second = frame((byte) 1, (byte) 5, (byte) 7);
        File port = File.createTempFile("ttyS", null);
        try (FileOutputStream out = new FileOutputStream(port)) {
            out.write(first);
            out.write(0x55); // noise between frames
            out.write(second);
        }
        UartWorker worker = new UartWorker(
                UartCommunication.getInstance(port.getPath(), 0, 115200), new KernelProtocal());
        BlockingQueue<byte[]> got = new ArrayBlockingQueue<>(4);
        worker.setProtocalDistributeListener(got::add);
        worker.startCommunicate();
        try {
            assertArrayEquals(first, got.poll(5, TimeUnit.SECONDS));
            assertArrayEquals(second, got.poll(5, TimeUnit.SECONDS));
            assertNull(got.poll(200, TimeUnit.MILLISECONDS));
        } finally {
            worker.release();
        }
    }

    @Test
    public void writesGoToTheDeviceFileAndAMissingPortFailsSoftly() throws Exception {
        File port = File.createTempFile("ttyS", null);
        UartCommunication uart = UartCommunication.getInstance(port.getPath(), 0, 115200);
        uart.writeData(new byte[]{1, 2, 3});
        byte[] back = new byte[8];
        assertEquals(3, uart.readData(back, 0, back.length));
        uart.release();

        UartCommunication missing = UartCommunication.getInstance(port.getPath() + ".none", 0, 115200);
        assertEquals(-1, missing.readData(back, 0, back.length));
        missing.release();
    }
}

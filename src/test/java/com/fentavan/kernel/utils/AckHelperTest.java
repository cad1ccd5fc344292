package com.fentavan.kernel.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.android.utils.uart.UartCommunication;
import com.fentavan.kernel.source.protocal.PublicProtocalUtil;
import com.pridator.testing.WithStandInServer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The MCU's frames that want an ACK get one on the UART, which parses back as that ACK; a frame sent
 * with an ACK wanted goes out again every 3 s until its ACK comes.
 */
@RunWith(RobolectricTestRunner.class)
public class AckHelperTest extends WithStandInServer {

    @Test
    public void ackOnTheUartParsesBackAndUnansweredFramesAreResent() throws Exception {
        File port = File.createTempFile("ttyMCU", null);
        AckHelper helper = AckHelper.getInstance(UartCommunication.getInstance(port.getPath(), 0, 115200));

        helper.checkNeedResponseAck((byte) 0, (byte) 0x03); // device state: answered
        helper.checkNeedResponseAck((byte) 0, (byte) 0x04); // hand brake: not answered
        byte[] ack = Files.readAllBytes(port.toPath());
        assertEquals(KernelProtocal.CHECK_COMPLETE, new KernelProtocal().checkCompleteProtocal(ack, 0, ack.length));
        List<String> acks = new ArrayList<>();
        PublicProtocalUtil.receive(ack, (PublicProtocalUtil.PublicProtocalCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{PublicProtocalUtil.PublicProtocalCallback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onGetAck")) {
                        acks.add(args[0] + "/" + args[1]);
                    }
                    return null;
                }));
        assertEquals(Arrays.asList("0/3"), acks);

        byte[] bootComplete = KernelProtocal.generateNullProtocal(4, KernelProtocal.TYPE_PUBLIC, (byte) 22);
        KernelProtocal.calCheckSumAndWriteEndOfData(bootComplete);
        helper.needReceiveAck(bootComplete);
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertArrayEquals(concat(ack, bootComplete), Files.readAllBytes(port.toPath()));

        helper.checkHaveReceiveAck(KernelProtocal.TYPE_PUBLIC, (byte) 22);
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertArrayEquals(concat(ack, bootComplete), Files.readAllBytes(port.toPath()));
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}

package com.fentavan.kernel.utils;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** A string field of an MCU frame is decoded by its leading charset byte; a frame keeps its length. */
public class KernelProtocalTest {

    @Test
    public void stringFieldIsDecodedByItsCharsetByte() throws Exception {
        assertEquals("收音", KernelProtocal.getString(field(1, "收音".getBytes(StandardCharsets.UTF_16LE)), 0, 5));
        assertEquals("收音", KernelProtocal.getString(field(2, "收音".getBytes(StandardCharsets.UTF_16BE)), 0, 5));
        assertEquals("FM", KernelProtocal.getString(field(3, "FM".getBytes(StandardCharsets.UTF_8)), 0, 3));
        assertEquals("收音", KernelProtocal.getString(field(0, "收音".getBytes("GBK")), 0, 5));
    }

    @Test
    public void aLongFrameKeepsItsTwoLengthBytes() {
        byte[] frame = KernelProtocal.generateNullProtocal(300, KernelProtocal.TYPE_ACTION, (byte) 7);
        assertEquals(305, frame.length);
        assertEquals(300, KernelProtocal.byte2int(frame, 2, 2));
        assertEquals(KernelProtocal.TYPE_ACTION, frame[4]);
        assertEquals(7, frame[5]);
    }

    private static byte[] field(int charset, byte[] text) {
        byte[] field = new byte[text.length + 1];
        field[0] = (byte) charset;
        System.arraycopy(text, 0, field, 1, text.length);
        return field;
    }
}

/*
 * Splits the byte stream into whole frames by a 4-byte big-endian length field, keeping the 8-byte
 * fixed prefix in each frame for the packet decoder. The caller supplies the maximum length and
 * the field position, while the adjustment and strip count are fixed.
 */
package com.zaltatro.ptech.connsvr.protocol.codec;

import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.nio.ByteOrder;

/**
 * 根据长连接协议对进行客户端或服务端对ChannelPipeline处理
 *
 * 解决【粘包】或【拆包】问题
 *
 */
public class MogoPacketFrameDecoder extends LengthFieldBasedFrameDecoder {
    /** 最大长度 3m */
    public static final int MAX_FRAME_LENGTH = 0x300000;

    /** magic(2byte) - payloadOffset(2byte) - packetLength(4byte) 长连接的数据包头部有这三个 */
    public static final int LENGTH_ADJUSTMENT = - 8;

    /** 不忽略字节 */
    public static final int INITIAL_BYTES_TO_STRIP = 0;

    /** 长度编码位置 */
    public static final int LENGTH_FIELD_OFFSET = 4;

    /** 长度字节数 */
    public static final int LENGTH_FIELD_SIZE = 4;

    private final ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    public MogoPacketFrameDecoder(int maxFrameLength, final int lengthFieldOffset, final int lengthFieldLength) {
        // Frame size is offset plus field size minus 8 plus packetLength, so with offset 4 and
        // size 4 a packetLength of 50 yields a 50-byte frame; true makes oversize frames fail as
        // soon as the length is read.
        super(maxFrameLength,
                lengthFieldOffset,
                lengthFieldLength,
                LENGTH_ADJUSTMENT,
                INITIAL_BYTES_TO_STRIP,
                true);
    }


}

/*
 * Turns one complete frame, as cut by the length-field frame decoder, into a packet. It first
 * checks the magic, the payload offset and the total length. The header and payload become slices
 * over the incoming buffer. The reader index is then restored and the buffer retained, so the
 * packet keeps the whole frame as its resource for resending, and the consumer must release it.
 */
package com.zaltatro.ptech.connsvr.protocol.codec;

import com.zaltatro.ptech.connsvr.protocol.MogoConnsvr;
import com.zaltatro.ptech.connsvr.protocol.model.MogoConnsvrPacket;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

/**
 * 根据长连接协议进行解码
 *
 * 连接方需要先解析是否是读到了完整的数据包
 *
 */
@ChannelHandler.Sharable
public class MogoPacketDecoder extends MessageToMessageDecoder<ByteBuf> {
    /** MagicCode+PayloadOffset+PacketLength */
    private static final int HEADER_SIZE = 2 + 2 + 4;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf byteBuf, List<Object> out) throws Exception {
        if (byteBuf.readableBytes() < HEADER_SIZE) {
            throw new CorruptedFrameException(String.format("连接数据错误，应该是读了半包);"));
        }
        // mark到起始读位置
        byteBuf.markReaderIndex();
        short magicCode = byteBuf.readShort();
        if (magicCode != MogoConnsvr.Constants.Magic.getNumber()) {
            // 非长连接数据
            throw new CorruptedFrameException(String.format("非长连接数据，magicCode=%s", magicCode));
        }
        short payloadOffset = byteBuf.readShort();
        if (payloadOffset < HEADER_SIZE) {
            throw new CorruptedFrameException(String.format("连接数据错误，header数据为空);"));
        }
        int packetLength = byteBuf.readInt();
        if (packetLength < payloadOffset) {
            throw new CorruptedFrameException(String.format("连接数据错误，packetLength<payloadOffset);"));
        }
        // After the 8 fixed bytes, the rest must cover packetLength, e.g. a packetLength of 50
        // needs at least 42 more readable bytes.
        if (byteBuf.readableBytes() < packetLength - HEADER_SIZE) {
            throw new CorruptedFrameException(String.format("连接数据错误 数据包不完整;"));
        }
        // 长连接协议数据解析出来
        int headerLength = payloadOffset - HEADER_SIZE;
        // Example: payloadOffset 20 and packetLength 50 give a 12-byte header slice and then a
        // 30-byte payload slice; slices share memory with byteBuf, so they stay valid only while
        // it does.
        int readerIndex = byteBuf.readerIndex();
        ByteBuf header = byteBuf.slice(readerIndex, headerLength);
        byteBuf.readerIndex(readerIndex + headerLength);
        int payloadIndex = byteBuf.readerIndex();
        int payloadLength = packetLength - payloadOffset;
        ByteBuf payload = byteBuf.slice(payloadIndex, payloadLength);
        byteBuf.readerIndex(payloadIndex + payloadLength);
        MogoConnsvrPacket mogoConnsvrPacket = new MogoConnsvrPacket(magicCode, payloadOffset, packetLength, header, payload);
        // Keeping byteBuf as resource lets the encoder resend the original bytes and ties
        // retain/release to it; the header is then parsed eagerly, so a malformed protobuf header
        // fails here with an exception.
        mogoConnsvrPacket.setResource(byteBuf);
        // 提前解析header
        mogoConnsvrPacket.setHeaderPb(mogoConnsvrPacket.getHeaderPb());

        // reset回去
        byteBuf.resetReaderIndex();
        // MessageToMessageDecoder releases its input after decode returns, so this extra retain
        // keeps the frame alive inside the packet.
        mogoConnsvrPacket.retain();
        out.add(mogoConnsvrPacket);
    }
}

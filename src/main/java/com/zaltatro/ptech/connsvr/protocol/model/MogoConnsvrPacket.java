/*
 * Holds one long-connection packet: an 8-byte fixed prefix (magic, payload offset, total length)
 * followed by a protobuf header and a payload, each kept as a ByteBuf. Constructors derive offset
 * and length from the buffers. The decoder sets the fields from a received frame and attaches that
 * frame as resource. getByteBuf and getBytes serialize back to the wire layout. The parsed header
 * is cached lazily, and static helpers split a raw byte array the same way.
 */
package com.zaltatro.ptech.connsvr.protocol.model;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zaltatro.ptech.connsvr.protocol.MogoConnsvr;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.util.ReferenceCountUtil;

import java.util.Arrays;
import java.util.Objects;

public class MogoConnsvrPacket {

    /**
     * 固定值
     */
    private short magicCode;
    /**
     * header长度+8 即为 payload偏移量
     */
    private short payloadOffset;
    /**
     * payload长度+payloadOffset
     */
    private int packetLength;
    private ByteBuf header;
    private ByteBuf payload;

    /**
     * Frame buffer the packet was decoded from; when set, getByteBuf returns it as is, so later
     * changes to fields or slices are not reflected, and retain/release act only on it.
     */
    private transient ByteBuf resource;

    // ===================== java =====================
    private volatile MogoConnsvr.Header headerPb;

    public MogoConnsvrPacket() {
    }

    /**
     * Serializes the header into a new buffer with an empty payload and pre-fills the cache, so
     * getHeaderPb needs no parse.
     */
    public MogoConnsvrPacket(MogoConnsvr.Header header) {
        this(Unpooled.wrappedBuffer(header.toByteArray()));
        this.headerPb = header;
    }

    /**
     * Header-only packet: offset and total length both equal the header size plus the 8 fixed
     * bytes.
     */
    public MogoConnsvrPacket(ByteBuf header) {
        this((short) MogoConnsvr.Constants.Magic.getNumber(),
                (short) (header.readableBytes() + 8),
                header.readableBytes() + 8,
                header,
                Unpooled.EMPTY_BUFFER);
    }

    /**
     * Example: a 12-byte header and a 30-byte payload give payloadOffset 20 and packetLength 50.
     */
    public MogoConnsvrPacket(ByteBuf header, ByteBuf payload) {
        this((short) MogoConnsvr.Constants.Magic.getNumber(),
                (short) (header.readableBytes() + 8),
                header.readableBytes() + 8 + payload.readableBytes(),
                header,
                payload);
    }

    public MogoConnsvrPacket(short magicCode, ByteBuf header, ByteBuf payload) {
        this(magicCode,
                (short) (header.readableBytes() + 8),
                header.readableBytes() + 8 + payload.readableBytes(),
                header,
                payload);
    }

    /**
     * Stores the values as given, without checking them against the buffers; the decoder relies on
     * this to keep the received offset and length.
     */
    public MogoConnsvrPacket(short magicCode, short payloadOffset, int packetLength, ByteBuf header, ByteBuf payload) {
        this.magicCode = magicCode;
        this.payloadOffset = payloadOffset;
        this.packetLength = packetLength;
        this.header = header;
        this.payload = payload;
    }

    /**
     * 长链协议数据的byte解析为 MogoConnsvrPacket 对象
     */
    public static MogoConnsvrPacket of(byte[] data) {
        // The offset comes from bytes 2 and 3; the slices wrap data without copying, and the total
        // length is recomputed from the slices rather than read from bytes 4 to 7.
        int payloadOffset = getPayloadOffset(data);
        ByteBuf header = Unpooled.wrappedBuffer(data, 8, payloadOffset - 8);
        ByteBuf payload = Unpooled.wrappedBuffer(data, payloadOffset, data.length - payloadOffset);
        return new MogoConnsvrPacket(header, payload);
    }

    /**
     * 将Header序列化后写入新的ByteBuf
     */
    public static ByteBuf convertHeader(MogoConnsvr.Header header) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeBytes(header.toByteArray());
        return byteBuf;
    }

    private static byte[] getOutHeaderBytes(byte[] data) {
        // Arrays shorter than the fixed 8-byte prefix are rejected before any offset is read.
        if (data == null || data.length < 8) {
            throw new RuntimeException("byte数组不合法");
        }
        return Arrays.copyOfRange(data, 0, 8);
    }

    /**
     * 获取payload部分的偏移量
     */
    public static int getPayloadOffset(byte[] data) {
        return byteToNumber(data, 2, 3);
    }

    /**
     * 获取数据包的长度
     */
    private static int getPackageLength(byte[] data) {
        return byteToNumber(data, 4, 8);
    }

    private static int byteToNumber(byte[] data, final int start, final int end) {
        if (data == null
                || start > end
                || start < 0
                || end >= data.length
                || end - start > 31) {
            throw new RuntimeException("该byte数组无法转化为数字");
        }
        int number = 0;
        // 大端序：end位置为最低字节
        for (int i = end; i >= start; i--) {
            number |= (data[i] & 0xFF) << (end - i) * 8;
        }
        return number;
    }

    /**
     * 从messagePackage中剥离出 header 部分只包含 8 到 payloadOffset 之间的数据片段
     * @param data 原messagePackage
     */
    public static byte[] getHeaderBytes(byte[] data) {
        return Arrays.copyOfRange(data, 8, getPayloadOffset(getOutHeaderBytes(data)));
    }

    /**
     * 从messagePackage中剥离出 payload 部分只包含 payloadOffset 到末尾之间的数据片段
     * @param data 原messagePackage
     */
    public static byte[] getPayloadBytes(byte[] data) {
        return Arrays.copyOfRange(data, getPayloadOffset(getOutHeaderBytes(data)), data.length);
    }

    /**
     * 根据协议头获取到nodeType段
     */
    public final MogoConnsvr.NodeType getNodeType(MogoConnsvr.Header header) {
        // The node type is msgType shifted right by 8 bits, e.g. msgType 0x0203 gives node type 2;
        // forNumber returns null for a number with no enum entry.
        return MogoConnsvr.NodeType.forNumber(header.getMsgType() >>> 8);
    }

    /**
     * 根据协议头获取到nodeType段
     */
    public final MogoConnsvr.NodeType getNodeType() throws InvalidProtocolBufferException {
        // Uses the cached header when present; otherwise parses once and caches it, so later calls
        // skip parsing.
        if (headerPb != null) {
            return getNodeType(headerPb);
        }
        // Header没初始化时初始化
        setHeaderPb(getHeaderPb());
        return getNodeType(headerPb);
    }

    /**
     * 根据协议头获取到msgType段
     */
    public final MogoConnsvr.MsgType getMsgType(MogoConnsvr.Header header) {
        return MogoConnsvr.MsgType.forNumber(header.getMsgType());
    }

    /**
     * 长链接协议数据包转化为ByteBuf
     */
    public ByteBuf getByteBuf() {
        if (resource != null) {
            // 有resource直接返回
            return resource;
        }
        // Without a resource, builds a new buffer in wire order: magic, offset and length, then
        // copies of the header and payload bytes.
        ByteBuf packet = Unpooled.buffer();
        packet.writeShort(getMagicCode());
        packet.writeShort(getPayloadOffset());
        packet.writeInt(getPacketLength());
        packet.writeBytes(getHeaderBytes());
        packet.writeBytes(getPayloadBytes());
        return packet;
    }

    /**
     * 长链接协议数据包转化为byte[]
     */
    public byte[] getBytes() {
        ByteBuf byteBuf = getByteBuf();
        // Mark and reset leave the reader index unchanged, so the same resource can still be
        // written afterwards.
        byteBuf.markReaderIndex();
        byte[] bytes = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(bytes);
        byteBuf.resetReaderIndex();
        return bytes;
    }

    public MogoConnsvr.Header getHeaderPb() throws InvalidProtocolBufferException {
        if (headerPb != null) {
            return headerPb;
        }
        // Parses again on every call until the cache is filled by setHeaderPb or getNodeType.
        return MogoConnsvr.Header.parseFrom(getHeaderBytes());
    }

    public void setHeaderPb(MogoConnsvr.Header headerPb) {
        this.headerPb = headerPb;
    }

    public MogoConnsvr.Payload getPayloadPb() throws InvalidProtocolBufferException {
        // The payload is never cached, so each call parses it again.
        return MogoConnsvr.Payload.parseFrom(getPayloadBytes());
    }

    public int getMsgType() throws InvalidProtocolBufferException {
        return getHeaderPb().getMsgType();
    }

    public short getMagicCode() {
        return magicCode;
    }

    public void setMagicCode(short magicCode) {
        this.magicCode = magicCode;
    }

    public short getPayloadOffset() {
        return payloadOffset;
    }

    public void setPayloadOffset(short payloadOffset) {
        this.payloadOffset = payloadOffset;
    }

    public int getPacketLength() {
        return packetLength;
    }

    public void setPacketLength(int packetLength) {
        this.packetLength = packetLength;
    }

    public ByteBuf getHeader() {
        return header;
    }

    public void setHeader(ByteBuf header) {
        this.header = header;
    }

    public byte[] getHeaderBytes() {
        // Copies only the readable bytes; mark/reset restores the reader index but replaces any
        // mark already set on the buffer.
        header.markReaderIndex();
        byte[] bytes = new byte[header.readableBytes()];
        header.readBytes(bytes);
        header.resetReaderIndex();
        return bytes;
    }

    public byte[] getPayloadBytes() {
        payload.markReaderIndex();
        byte[] bytes = new byte[payload.readableBytes()];
        payload.readBytes(bytes);
        payload.resetReaderIndex();
        return bytes;
    }

    public ByteBuf getPayload() {
        return payload;
    }

    public void setPayload(ByteBuf payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "MogoConnsvrPacket{" +
                "magicCode=" + magicCode +
                ", payloadOffset=" + payloadOffset +
                ", packetLength=" + packetLength +
                ", header=" + header +
                ", payload=" + payload +
                '}';
    }

    public ByteBuf getResource() {
        return resource;
    }

    public void setResource(ByteBuf resource) {
        this.resource = resource;
    }

    /**
     * Only the resource is reference-counted here; the packet never retains or releases its header
     * and payload buffers.
     */
    public void retain() {
        if (resource != null) {
            resource.retain();
        }
    }

    public void release() {
        if (resource != null) {
            ReferenceCountUtil.release(resource);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MogoConnsvrPacket that = (MogoConnsvrPacket) o;
        // Compares ByteBuf contents and the cached header, so two otherwise identical packets are
        // unequal when only one has its header cached.
        return magicCode == that.magicCode && payloadOffset == that.payloadOffset && packetLength == that.packetLength && Objects.equals(resource, that.resource) && Objects.equals(header, that.header) && Objects.equals(payload, that.payload) && Objects.equals(headerPb, that.headerPb);
    }

    @Override
    public int hashCode() {
        return Objects.hash(magicCode, payloadOffset, packetLength, resource, header, payload, headerPb);
    }
}

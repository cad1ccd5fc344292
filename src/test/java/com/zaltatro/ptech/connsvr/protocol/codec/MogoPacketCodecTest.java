package com.zaltatro.ptech.connsvr.protocol.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zaltatro.ptech.connsvr.protocol.MogoConnsvr;
import com.zaltatro.ptech.connsvr.protocol.model.MogoConnsvrPacket;

import org.junit.Test;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DecoderException;

/** A long-connection frame goes out through the encoder and comes back whole through the decoders. */
public class MogoPacketCodecTest {

    private static EmbeddedChannel decoder() {
        return new EmbeddedChannel(new MogoPacketFrameDecoder(MogoPacketFrameDecoder.MAX_FRAME_LENGTH,
                MogoPacketFrameDecoder.LENGTH_FIELD_OFFSET, MogoPacketFrameDecoder.LENGTH_FIELD_SIZE),
                new MogoPacketDecoder());
    }

    @Test
    public void aFrameSplitInTwoDecodesToItsHeaderAndPayload() throws Exception {
        MogoConnsvr.Header header = MogoConnsvr.Header.newBuilder()
                .setMsgType(MogoConnsvr.MsgType.mogoMsgTypeAppPushMessageReq_VALUE).setMsgId(42L).setAppId("launcher").build();
        byte[] payload = {1, 2, 3, 4, 5};
        EmbeddedChannel out = new EmbeddedChannel(new MogoPacketFrameEncoder());
        out.writeOutbound(new MogoConnsvrPacket(Unpooled.wrappedBuffer(header.toByteArray()), Unpooled.wrappedBuffer(payload)));
        ByteBuf frame = out.readOutbound();
        assertEquals(MogoConnsvr.Constants.Magic_VALUE, frame.getShort(0));
        assertEquals(8 + header.getSerializedSize(), frame.getShort(2));
        assertEquals(frame.readableBytes(), frame.getInt(4));

        EmbeddedChannel in = decoder();
        int half = frame.readableBytes() / 2;
        assertTrue(!in.writeInbound(frame.readRetainedSlice(half)));
        assertNull(in.readInbound());
        in.writeInbound(frame.readRetainedSlice(frame.readableBytes()));
        MogoConnsvrPacket packet = in.readInbound();
        assertEquals(MogoConnsvr.MsgType.mogoMsgTypeAppPushMessageReq, packet.getMsgType(packet.getHeaderPb()));
        assertEquals(42L, packet.getHeaderPb().getMsgId());
        assertEquals(MogoConnsvr.NodeType.App, packet.getNodeType());
        assertArrayEquals(payload, packet.getPayloadBytes());
        packet.release();
    }

    @Test
    public void aFrameWithoutTheMagicIsRejected() {
        ByteBuf frame = Unpooled.buffer();
        frame.writeShort(0x1234).writeShort(8).writeInt(8);
        try {
            decoder().writeInbound(frame);
            fail("decoded a frame without the magic");
        } catch (DecoderException e) {
            assertTrue(e.getMessage().contains("magicCode"));
        }
    }
}

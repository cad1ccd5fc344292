/*
 * Writes each outgoing packet as its wire bytes: the original decoded frame when the packet
 * carries one, otherwise a buffer newly built from its fields; null messages produce no output.
 */
package com.zaltatro.ptech.connsvr.protocol.codec;

import com.zaltatro.ptech.connsvr.protocol.model.MogoConnsvrPacket;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.util.List;

@ChannelHandler.Sharable
public class MogoPacketFrameEncoder extends MessageToMessageEncoder<MogoConnsvrPacket> {
    @Override
    protected void encode(ChannelHandlerContext ctx, final MogoConnsvrPacket msg, final List<Object> out) {
        if (msg != null) {
            out.add(msg.getByteBuf());
        }
    }
}

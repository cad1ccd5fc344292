// Stands in for the long-connection server (the connsvr whose address the tech platform's alloc/connsvrAddr hands
// out, spoken to by com.zaltatro.socket's ClientSocketManager): a loopback TCP server that speaks the client's frames
// (magic, payloadOffset, packetLength, protobuf MogoConnsvr.Header, payload) with the program's own codec. Per car:
// auth request (531) -> a fresh challenge (532); the challenge and the header's sn RSA-encrypted with this server's
// public key (533) -> auth result (534); user info (529) of that sn -> result (530), and the car is kept by its sn.
// Heartbeats (521) are answered with a 521, as the client reads them; pushes (263) go to a kept car and its ACKs (264)
// are kept; upstream messages (265) are kept by sn (their payload's content) and those that ask for it get their ACK
// (266). A car silent for READER_IDLE_SECONDS is dropped. Pushes take JSON text or bytes (a protobuf message). The
// car needs this server's public key (SocketConfig.setAuthPubKey(authPublicKey())).
package com.pridator.stubs.server;

import com.google.protobuf.ByteString;
import com.zaltatro.ptech.connsvr.protocol.MogoConnsvr;
import com.zaltatro.ptech.connsvr.protocol.codec.MogoPacketDecoder;
import com.zaltatro.ptech.connsvr.protocol.codec.MogoPacketFrameDecoder;
import com.zaltatro.ptech.connsvr.protocol.codec.MogoPacketFrameEncoder;
import com.zaltatro.ptech.connsvr.protocol.model.MogoConnsvrPacket;
import com.zaltatro.socket.utils.RSAUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

public class ConnsvrStubServer {

    /** The client sends a heartbeat after 30 s without writing; a car that sends nothing for this long is gone. */
    static final int READER_IDLE_SECONDS = 90;

    private final KeyPair keys;
    private final Map<String, Car> cars = new ConcurrentHashMap<>();
    private final Set<Long> acked = ConcurrentHashMap.newKeySet();
    private final Map<String, List<String>> upstream = new ConcurrentHashMap<>();
    private final AtomicLong nextMsgId = new AtomicLong(1);
    private NioEventLoopGroup group;
    private Channel server;

    public ConnsvrStubServer() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // The client encrypts in 117-byte pieces and RSAUtils.decrypt reads 128-byte blocks: a 1024-bit key.
        generator.initialize(1024);
        keys = generator.generateKeyPair();
    }

    /** Listens on loopback; port 0 takes a free one. */
    public synchronized void listen(int port) {
        group = new NioEventLoopGroup(1);
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new MogoPacketFrameDecoder(MogoPacketFrameDecoder.MAX_FRAME_LENGTH,
                                        MogoPacketFrameDecoder.LENGTH_FIELD_OFFSET, MogoPacketFrameDecoder.LENGTH_FIELD_SIZE),
                                new MogoPacketDecoder(), new MogoPacketFrameEncoder(),
                                new IdleStateHandler(READER_IDLE_SECONDS, 0, 0), new Car());
                    }
                })
                .bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).syncUninterruptibly().channel();
    }

    public synchronized void stop() {
        if (server != null) {
            server.close().syncUninterruptibly();
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
            server = null;
            cars.clear();
        }
    }

    public String host() {
        return ((InetSocketAddress) server.localAddress()).getAddress().getHostAddress();
    }

    public int port() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    /** The public key the cars encrypt their answer with (X.509, Base64), for SocketConfig.setAuthPubKey. */
    public String authPublicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** Whether the car of that sn is logged in on an open connection. */
    public boolean isOnline(String sn) {
        Car car = cars.get(sn);
        return car != null && car.channel.isActive();
    }

    /** The sns of the cars logged in on an open connection. */
    public Set<String> onlineSns() {
        Set<String> online = new java.util.TreeSet<>();
        cars.forEach((sn, car) -> {
            if (car.channel.isActive()) {
                online.add(sn);
            }
        });
        return online;
    }

    /**
     * Pushes a message of that business type (MogoConnsvr.Payload: the type and its JSON) to the logged-in car of that
     * sn, under the app id it logged in with; returns the message id, whose ACK {@link #acked(long)} tells of.
     */
    public long push(String sn, int type, String json) {
        return push(sn, type, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Pushes a message of that business type whose content is those bytes (e.g. a protobuf message), as above. */
    public long push(String sn, int type, byte[] content) {
        Car car = cars.get(sn);
        if (car == null || !car.channel.isActive()) {
            throw new IllegalStateException("car " + sn + " is not online");
        }
        long msgId = nextMsgId.getAndIncrement();
        byte[] payload = MogoConnsvr.Payload.newBuilder().setType(type)
                .setContent(ByteString.copyFrom(content)).build().toByteArray();
        car.send(MogoConnsvr.MsgType.mogoMsgTypeAppPushMessageReq, msgId, true, payload);
        return msgId;
    }

    /** The contents (UTF-8) of the upstream messages the car of that sn has sent, oldest first. */
    public List<String> upstream(String sn) {
        return upstream.getOrDefault(sn, Collections.emptyList());
    }

    /** Whether the car has ACKed the push of that message id. */
    public boolean acked(long msgId) {
        return acked.contains(msgId);
    }

    /** Closes the car's connection, as the server does when it drops a car or goes down. */
    public void drop(String sn) {
        Car car = cars.remove(sn);
        if (car != null) {
            car.channel.close();
        }
    }

    /** One car's connection and where its handshake stands. */
    private final class Car extends SimpleChannelInboundHandler<MogoConnsvrPacket> {
        private Channel channel;
        private String sn = "";
        private String appId = "";
        private String challenge;
        private boolean authed;

        Car() {
            // The decoder retained each frame for the packet: released here once handled.
            super(false);
        }

        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            channel = ctx.channel();
            super.channelActive(ctx);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MogoConnsvrPacket packet) throws Exception {
            try {
                MogoConnsvr.Header header = packet.getHeaderPb();
                MogoConnsvr.MsgType type = MogoConnsvr.MsgType.forNumber(header.getMsgType());
                if (type != null) {
                    read(type, header, packet.getPayloadBytes());
                }
            } finally {
                packet.release();
            }
        }

        private void read(MogoConnsvr.MsgType type, MogoConnsvr.Header header, byte[] payload) throws Exception {
            switch (type) {
                case mogoMsgTypeConnSvrAuthReq:
                    sn = header.getUserInfo().getSn();
                    appId = header.getAppId();
                    authed = false;
                    challenge = UUID.randomUUID().toString();
                    send(MogoConnsvr.MsgType.mogoMsgTypeConnSvrAuthMidRsp, header.getMsgId(), false,
                            MogoConnsvr.AuthMidRsp.newBuilder().setKey(challenge).build().toByteArray());
                    break;
                case mogoMsgTypeConnSvrAuthMidReq:
                    authed = challenge != null && !sn.isEmpty()
                            && (challenge + sn).equals(decrypt(MogoConnsvr.AuthMidReq.parseFrom(payload).getKey()));
                    // One answer per challenge.
                    challenge = null;
                    send(MogoConnsvr.MsgType.mogoMsgTypeConnSvrAuthRsp, header.getMsgId(), false, MogoConnsvr.AuthRsp.newBuilder()
                            .setAuthCode(authed ? MogoConnsvr.AuthCode.AUTH_SUCCESS : MogoConnsvr.AuthCode.AUTH_FAILED)
                            .build().toByteArray());
                    break;
                case mogoMsgTypeConnSvrAgentInfoReq:
                    boolean known = authed && sn.equals(MogoConnsvr.ConnSvrUserInfoReq.parseFrom(payload).getSn());
                    if (known) {
                        Car before = cars.put(sn, this);
                        if (before != null && before != this) {
                            before.channel.close();
                        }
                    }
                    send(MogoConnsvr.MsgType.mogoMsgTypeConnSvrAgentInfoRsp, header.getMsgId(), false,
                            MogoConnsvr.ConnSvrUserInfoRsp.newBuilder().setResult(known).build().toByteArray());
                    break;
                case mogoMsgTypeConnSvrHeartbeatReq:
                    send(MogoConnsvr.MsgType.mogoMsgTypeConnSvrHeartbeatReq, header.getMsgId(), false, new byte[0]);
                    break;
                case mogoMsgTypeAppPushMessageRsp:
                    acked.add(header.getMsgId());
                    break;
                case mogoMsgTypeAppUpstreamReq:
                    if (cars.get(sn) == this) {
                        upstream.computeIfAbsent(sn, k -> new CopyOnWriteArrayList<>())
                                .add(MogoConnsvr.Payload.parseFrom(payload).getContent().toStringUtf8());
                        if (header.getAck()) {
                            send(MogoConnsvr.MsgType.mogoMsgTypeAppUpstreamAck, header.getMsgId(), false, new byte[0]);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        private String decrypt(String answer) {
            try {
                return RSAUtils.decrypt(answer, Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()), "UTF-8");
            } catch (Exception e) {
                return null;
            }
        }

        void send(MogoConnsvr.MsgType type, long msgId, boolean ack, byte[] payload) {
            MogoConnsvr.Header header = MogoConnsvr.Header.newBuilder().setTimestamp(System.currentTimeMillis())
                    .setMsgType(type.getNumber()).setAck(ack).setMsgId(msgId).setAppId(appId).build();
            channel.writeAndFlush(new MogoConnsvrPacket(Unpooled.wrappedBuffer(header.toByteArray()), Unpooled.wrappedBuffer(payload)));
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent) {
                ctx.close();
            } else {
                super.userEventTriggered(ctx, evt);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            cars.remove(sn, this);
            super.channelInactive(ctx);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }
}

package com.pridator.base.services.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.zaltatro.ptech.connsvr.protocol.MogoConnsvr;
import com.zaltatro.ptech.connsvr.protocol.codec.MogoPacketDecoder;
import com.zaltatro.ptech.connsvr.protocol.codec.MogoPacketFrameDecoder;
import com.zaltatro.ptech.connsvr.protocol.codec.MogoPacketFrameEncoder;
import com.zaltatro.ptech.connsvr.protocol.model.MogoConnsvrPacket;
import com.zaltatro.socket.CallbackManager;
import com.zaltatro.socket.ConnectionLifecycleListener;
import com.zaltatro.socket.SocketConfig;
import com.zaltatro.socket.client.ClientSocketManager;
import com.zaltatro.socket.utils.LoginStatusUtil;
import com.zaltatro.socket.utils.RSAUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

/**
 * The long connection against a connection server on loopback that speaks the protocol with the
 * program's codec: auth challenge, RSA answer checked with the server's private key, user info,
 * then a push that reaches the listener of its type and is ACKed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketManagerTest {

    private static final String SN = "ZD0000001";
    private final NioEventLoopGroup mGroup = new NioEventLoopGroup(1);
    private final BlockingQueue<Long> mAcks = new LinkedBlockingQueue<>();

    public static class RoadEvent {
        String name;
    }

    @After
    public void tearDown() {
        ClientSocketManager.getInstance().close();
        ClientSocketManager.getInstance().setConnectionLifecycleListener(null);
        mGroup.shutdownGracefully(0, 1, TimeUnit.SECONDS);
    }

    @Test
    public void afterTheHandshakeAPushReachesTheListenerOfItsTypeAndIsAcked() throws Exception {
        KeyPair keys = rsa();
        configure(keys);
        int port = startServer(keys);
        SocketManager manager = SocketManager.getInstance(RuntimeEnvironment.getApplication());
        CallbackManager.getInstance().register(manager);
        List<RoadEvent> received = new ArrayList<>();
        manager.registerOnMessageListener(401013, new IMogoOnMessageListener<RoadEvent>() {
            @Override
            public void onMsgReceived(RoadEvent msg) {
                received.add(msg);
            }

            @Override
            public Class<RoadEvent> target() {
                return RoadEvent.class;
            }
        });

        ClientSocketManager.getInstance().start("127.0.0.1", port);

        assertEquals(Long.valueOf(77L), mAcks.poll(10, TimeUnit.SECONDS));
        assertTrue(LoginStatusUtil.isLogin());
        assertTrue(manager.isConnected());
        // The ACK goes out before the push is handed on: wait for the hand-over to the main thread.
        long end = System.currentTimeMillis() + 5_000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, received.size());
        assertEquals("closure", received.get(0).name);
        CallbackManager.getInstance().unregister(manager);
    }

    @Test
    public void anAnswerWithTheWrongKeyFailsTheAuthAndClosesTheConnection() throws Exception {
        configure(rsa());
        int port = startServer(rsa());
        CountDownLatch failed = new CountDownLatch(1);
        ClientSocketManager.getInstance().setConnectionLifecycleListener(new ConnectionLifecycleListener() {
            @Override
            public void onConnectFailure() {
                failed.countDown();
            }
        });

        ClientSocketManager.getInstance().start("127.0.0.1", port);

        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertFalse(LoginStatusUtil.isLogin());
        assertFalse(ClientSocketManager.getInstance().isConnected());
    }

    private static KeyPair rsa() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    private static void configure(KeyPair clientKeys) {
        SocketConfig.instance().setAppContext(RuntimeEnvironment.getApplication()).setSn(SN).setChannelId("launcher")
                .setAuthPubKey(Base64.getEncoder().encodeToString(clientKeys.getPublic().getEncoded()));
    }

    private int startServer(KeyPair keys) throws Exception {
        String privateKey = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
        Channel server = new ServerBootstrap().group(mGroup).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new MogoPacketFrameDecoder(MogoPacketFrameDecoder.MAX_FRAME_LENGTH, 4, 4),
                                new MogoPacketDecoder(), new MogoPacketFrameEncoder(), new Server(privateKey));
                    }
                })
                .bind("127.0.0.1", 0).sync().channel();
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    /** The connection server's side of the protocol. */
    private class Server extends SimpleChannelInboundHandler<MogoConnsvrPacket> {
        private final String mPrivateKey;
        private final String mChallenge = "challenge-" + System.nanoTime();

        Server(String privateKey) {
            mPrivateKey = privateKey;
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MogoConnsvrPacket packet) throws Exception {
            MogoConnsvr.Header header = packet.getHeaderPb();
            switch (MogoConnsvr.MsgType.forNumber(header.getMsgType())) {
                case mogoMsgTypeConnSvrAuthReq:
                    reply(ctx, MogoConnsvr.MsgType.mogoMsgTypeConnSvrAuthMidRsp, 0,
                            MogoConnsvr.AuthMidRsp.newBuilder().setKey(mChallenge).build().toByteArray());
                    break;
                case mogoMsgTypeConnSvrAuthMidReq:
                    String answer = MogoConnsvr.AuthMidReq.parseFrom(packet.getPayloadBytes()).getKey();
                    boolean ok;
                    try {
                        ok = (mChallenge + header.getUserInfo().getSn()).equals(RSAUtils.decrypt(answer, mPrivateKey, "UTF-8"));
                    } catch (Exception e) {
                        ok = false;
                    }
                    reply(ctx, MogoConnsvr.MsgType.mogoMsgTypeConnSvrAuthRsp, 0, MogoConnsvr.AuthRsp.newBuilder()
                            .setAuthCode(ok ? MogoConnsvr.AuthCode.AUTH_SUCCESS : MogoConnsvr.AuthCode.AUTH_FAILED)
                            .build().toByteArray());
                    break;
                case mogoMsgTypeConnSvrAgentInfoReq:
                    boolean known = SN.equals(MogoConnsvr.ConnSvrUserInfoReq.parseFrom(packet.getPayloadBytes()).getSn());
                    reply(ctx, MogoConnsvr.MsgType.mogoMsgTypeConnSvrAgentInfoRsp, 0,
                            MogoConnsvr.ConnSvrUserInfoRsp.newBuilder().setResult(known).build().toByteArray());
                    reply(ctx, MogoConnsvr.MsgType.mogoMsgTypeAppPushMessageReq, 77, MogoConnsvr.Payload.newBuilder()
                            .setType(401013).setContent(ByteString.copyFrom("{\"name\":\"closure\"}", StandardCharsets.UTF_8))
                            .build().toByteArray());
                    break;
                case mogoMsgTypeAppPushMessageRsp:
                    mAcks.add(header.getMsgId());
                    break;
                default:
                    break;
            }
        }

        private void reply(ChannelHandlerContext ctx, MogoConnsvr.MsgType type, long msgId, byte[] payload) {
            MogoConnsvr.Header header = MogoConnsvr.Header.newBuilder().setMsgType(type.getNumber())
                    .setMsgId(msgId).setAppId("launcher").build();
            ctx.writeAndFlush(new MogoConnsvrPacket(Unpooled.wrappedBuffer(header.toByteArray()), Unpooled.wrappedBuffer(payload)));
        }
    }
}

package com.zaltatro.socket.client;

import com.zaltatro.ptech.connsvr.protocol.codec.MogoPacketDecoder;
import com.zaltatro.ptech.connsvr.protocol.codec.MogoPacketFrameDecoder;
import com.zaltatro.ptech.connsvr.protocol.codec.MogoPacketFrameEncoder;
import com.zaltatro.socket.ConnectionLifecycleListener;
import com.zaltatro.socket.utils.LoginStatusUtil;
import com.zaltatro.socket.utils.RequestUtil;
import com.zaltatro.socket.utils.SocketSdkUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * The TCP connection to the connection server: one channel at a time, whose pipeline frames and
 * decodes {@code MogoConnsvrPacket}s and hands them to {@link ClientChannelReader}. Once connected
 * it sends the auth request; the reader carries the handshake on. The listener hears of a failed
 * connect and of a connection the server dropped; a connection closed through {@link #close()}
 * is not reported.
 */
public final class ClientSocketManager implements ChannelHandlerHolder {

    private static final int CONNECT_TIMEOUT_MILLIS = 10_000;
    /** No packet read for this long, or none written: a heartbeat goes out. */
    static final int READER_IDLE_SECONDS = 60;
    static final int WRITER_IDLE_SECONDS = 30;

    private static final class SingletonHolder {
        private static final ClientSocketManager INSTANCE = new ClientSocketManager();
    }

    public static ClientSocketManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final ClientChannelReader mReader = new ClientChannelReader();
    private final MogoPacketDecoder mPacketDecoder = new MogoPacketDecoder();
    private final MogoPacketFrameEncoder mFrameEncoder = new MogoPacketFrameEncoder();
    private final ByteArrayEncoder mByteArrayEncoder = new ByteArrayEncoder();

    private EventLoopGroup mGroup;
    private volatile Channel mChannel;
    private volatile ConnectionLifecycleListener mListener;

    private ClientSocketManager() {
    }

    /**
     * Per channel: framing by the packet length, the packet decoder, the encoders (packets, and
     * the raw ACK bytes the reader writes), idle heartbeats, then the reader.
     */
    @Override
    public ChannelHandler[] handlers() {
        return new ChannelHandler[]{
                new MogoPacketFrameDecoder(MogoPacketFrameDecoder.MAX_FRAME_LENGTH,
                        MogoPacketFrameDecoder.LENGTH_FIELD_OFFSET, MogoPacketFrameDecoder.LENGTH_FIELD_SIZE),
                mPacketDecoder,
                mFrameEncoder,
                mByteArrayEncoder,
                new IdleStateHandler(READER_IDLE_SECONDS, WRITER_IDLE_SECONDS, 0),
                mReader
        };
    }

    /**
     * Connects to ip:port, closing the channel there was.
     */
    public synchronized void start(String ip, int port) {
        close();
        if (mGroup == null) {
            mGroup = new NioEventLoopGroup(1);
        }
        Bootstrap bootstrap = new Bootstrap()
                .group(mGroup)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MILLIS)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(handlers());
                    }
                });
        bootstrap.connect(ip, port).addListener((ChannelFutureListener) this::onConnected);
    }

    private void onConnected(ChannelFuture future) {
        ConnectionLifecycleListener listener = mListener;
        if (!future.isSuccess()) {
            SocketSdkUtils.log("connect failed: " + future.cause());
            if (listener != null) {
                listener.onConnectFailure();
            }
            return;
        }
        final Channel channel = future.channel();
        synchronized (this) {
            mChannel = channel;
        }
        channel.closeFuture().addListener((ChannelFutureListener) f -> onClosed(channel));
        if (listener != null) {
            listener.onConnectSuccess();
        }
        RequestUtil.login(channel);
    }

    /**
     * The channel closed: reported as lost (to be reconnected) unless it was closed through close()
     * or replaced.
     */
    private void onClosed(Channel channel) {
        boolean lost;
        synchronized (this) {
            lost = mChannel == channel;
            if (lost) {
                mChannel = null;
            }
        }
        if (lost) {
            LoginStatusUtil.setStatus(false);
            ConnectionLifecycleListener listener = mListener;
            if (listener != null) {
                listener.onConnectLost(true);
            }
        }
    }

    public void close() {
        Channel channel;
        synchronized (this) {
            channel = mChannel;
            mChannel = null;
        }
        LoginStatusUtil.setStatus(false);
        if (channel != null) {
            channel.close();
        }
    }

    public Channel getChannel() {
        return mChannel;
    }

    public boolean isConnected() {
        Channel channel = mChannel;
        return channel != null && channel.isActive();
    }

    public ConnectionLifecycleListener getConnectionLifecycleListener() {
        return mListener;
    }

    public void setConnectionLifecycleListener(ConnectionLifecycleListener listener) {
        mListener = listener;
    }
}

/*
 * Handles inbound Netty events for the connection-server client: idle events trigger heartbeats,
 * and each MogoConnsvrPacket is dispatched by its header message type. Login runs in three steps.
 * On AuthMidRsp, the server key plus SocketConfig's getSn value is RSA-encrypted and sent as the
 * auth check. On AuthRsp success, heartbeats start and user info is sent. On AgentInfoRsp, a true
 * result alone marks login done. Failure paths report analytics and call onRetryLogin, which
 * closes the socket and notifies the lifecycle listener. Push messages are acked and forwarded to
 * CallbackManager.
 */
package com.zaltatro.socket.client;

import android.text.TextUtils;

import com.zaltatro.ptech.connsvr.protocol.MogoConnsvr;
import com.zaltatro.ptech.connsvr.protocol.model.MogoConnsvrPacket;
import com.zaltatro.socket.CallbackManager;
import com.zaltatro.socket.ConnectionLifecycleListener;
import com.zaltatro.socket.SocketConfig;
import com.zaltatro.socket.analytics.EventRequest;
import com.zaltatro.socket.analytics.SocketStatus;
import com.zaltatro.socket.utils.LoginStatusUtil;
import com.zaltatro.socket.utils.RSAUtils;
import com.zaltatro.socket.utils.RequestUtil;
import com.zaltatro.socket.utils.SocketSdkUtils;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.ReferenceCountUtil;

/**
 * Sharable is allowed because the handler keeps no fields, so one instance can serve several
 * pipelines.
 */
@ChannelHandler.Sharable
final class ClientChannelReader extends ChannelInboundHandlerAdapter {

    public ClientChannelReader() {
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Writer-idle and reader-idle send the same heartbeat; ALL_IDLE falls through the switch
        // with no action.
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent e = (IdleStateEvent) evt;
            switch (e.state()) {
                case WRITER_IDLE:
                    RequestUtil.sendHeartbeat(ctx.channel());
                    SocketSdkUtils.log("client send heartbeat write-idle");
                    break;
                case READER_IDLE:
                    RequestUtil.sendHeartbeat(ctx.channel());
                    SocketSdkUtils.log("client send heartbeat reader-idle");
                    break;
            }
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }

    /**
     * 捕获中心控制器
     *
     * @param ctx ChannelHandlerContext
     * @param msg 接收到的数据包
     * @throws Exception
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {

        // Null also lands here, since instanceof is false for null, and is handled as a protocol
        // failure that forces a reconnect.
        if (msg instanceof MogoConnsvrPacket == false) {
            SocketSdkUtils.log("msg is null or msg is not MogoConnsvrPacket type---" + (msg == null?"":msg.toString()));
            EventRequest.trackException("msg is not instanceof MogoConnsvrPacket");
            onRetryLogin();
            return;
        }

        SocketSdkUtils.log("Client---client receive server---" + msg.toString());
        MogoConnsvrPacket packet = (MogoConnsvrPacket) msg;
        MogoConnsvr.MsgType msgType = packet.getMsgType(packet.getHeaderPb());

        SocketSdkUtils.log("receive server---msgType" + msgType.name());

        // 服务器鉴权中间结果响应
        if (msgType == MogoConnsvr.MsgType.mogoMsgTypeConnSvrAuthMidRsp) {
            // Each auth-stage response marks the client logged out until the later user info
            // response succeeds.
            LoginStatusUtil.setStatus(false);

            // The packet is released before the early return because the release at the end of the
            // method is skipped.
            if (packet.getPayload() == null) {
                SocketSdkUtils.log("AuthMidRsp==>Packet.getPayload is null");
                EventRequest.trackException("AuthMidRsp==>Packet.getPayload is null");
                onRetryLogin();
                packet.release();
                return;
            }

            MogoConnsvr.AuthMidRsp authMidRsp = MogoConnsvr.AuthMidRsp.parseFrom(packet.getPayloadBytes());
            if (authMidRsp != null && !TextUtils.isEmpty(authMidRsp.getKey())) {
                // The server-issued key is joined with the getSn value and RSA-encrypted with the
                // public key before being sent back.
                RequestUtil.checkAuth(RSAUtils.encryptByPublic(authMidRsp.getKey() + SocketConfig.instance().getSn()));
            } else {
                EventRequest.trackException("authMidRsp is null or getKey is null");
                onRetryLogin();
            }
        }
        // 服务器鉴权结果响应
        else if (msgType == MogoConnsvr.MsgType.mogoMsgTypeConnSvrAuthRsp) {
            LoginStatusUtil.setStatus(false);

            if (packet.getPayload() == null) {
                EventRequest.trackException("AuthRsp==> Packet.getPayload is null");
                SocketSdkUtils.log("login response ---> response is null");
                onRetryLogin();
                packet.release();
                return;
            }

            MogoConnsvr.AuthRsp authRsp = MogoConnsvr.AuthRsp.parseFrom(packet.getPayloadBytes());
            if (authRsp != null) {
                // Only AUTH_SUCCESS moves on; any other code is reported as auth_rsp_failed and
                // triggers a reconnect.
                if (authRsp.getAuthCode() == MogoConnsvr.AuthCode.AUTH_SUCCESS) {

                    onAuthSuccess(ctx.channel());

                } else {
                    EventRequest.trackSocketStatus(SocketStatus.auth_rsp_failed, "auth code is not success");
                    onRetryLogin();
                }
            } else {
                EventRequest.trackException("AuthRsp==> authRsp is null");
                onRetryLogin();
            }
        }
        // 用户信息设置响应
        else if (msgType == MogoConnsvr.MsgType.mogoMsgTypeConnSvrAgentInfoRsp) {
            // A true result is the only place where login status becomes true; false reports
            // send_userInfo_rsp_failed and reconnects.
            MogoConnsvr.ConnSvrUserInfoRsp connSvrUserInfoRsp = MogoConnsvr.ConnSvrUserInfoRsp.parseFrom(packet.getPayloadBytes());

            if (connSvrUserInfoRsp.getResult() == true) {
                SocketSdkUtils.log("Client receives server's user info response, result is true.");

                LoginStatusUtil.setStatus(true);

            } else {
                EventRequest.trackSocketStatus(SocketStatus.send_userInfo_rsp_failed, SocketStatus.send_userInfo_rsp_failed);
                onRetryLogin();

                LoginStatusUtil.setStatus(false);
            }
        }


        // 服务器主动断开连接响应
        else if (msgType == MogoConnsvr.MsgType.mogoMsgTypeConnSvrDisconnectRsp) {
            LoginStatusUtil.setStatus(false);
            SocketSdkUtils.log("mogoMsgTypeConnSvrDisconnectRsp  retry login");
            EventRequest.trackSocketStatus(SocketStatus.socket_disconnect, "disconnect");
            onRetryLogin();
        }
        // 服务器踢人的响应
        else if (msgType == MogoConnsvr.MsgType.mogoMsgTypeAppPushKickMessageReq) {
            LoginStatusUtil.setStatus(false);
            SocketSdkUtils.log("close channel response ---> 被踢下线");
            EventRequest.trackSocketStatus(SocketStatus.socket_disconnect, "kick out, socket is close");
            // A kick closes the socket without calling the lifecycle listener, so no retry is
            // started from here.
            ClientSocketManager.getInstance().close();
        }
        // 收到服务器消息回调
        else if (msgType == MogoConnsvr.MsgType.mogoMsgTypeAppPushMessageReq) {
            if (packet.getPayload() == null) {
                SocketSdkUtils.log("push message response is null");
                EventRequest.trackException("push payload message response is null");
                // Unlike the auth branches, a null push payload is only logged and reported, with
                // no reconnect.
                packet.release();
                return;
            }

            SocketSdkUtils.log("push message response received");

            try {
                MogoConnsvr.Header header = MogoConnsvr.Header.parseFrom(packet.getHeaderBytes());
                if (header != null) {
                    // The ack copies the received header, changes only the message type to the
                    // push response, and carries no payload.
                    MogoConnsvr.Header.Builder builder = MogoConnsvr.Header.newBuilder(packet.getHeaderPb());
                    builder.setMsgType(MogoConnsvr.MsgType.mogoMsgTypeAppPushMessageRsp_VALUE);// 回复ACK
                    MogoConnsvr.Header ackHeader = builder.build();

                    MogoConnsvrPacket ackPacket = new MogoConnsvrPacket(Unpooled.wrappedBuffer(ackHeader.toByteArray()));

                    // The ack goes out before the payload reaches CallbackManager, so the server
                    // is acked even if the callback throws.
                    RequestUtil.ack(ctx.channel(), ackPacket.getBytes());

                    //设置获得通知ack时的拓展字段(包名或者appid等)
                    String extraInfo = header.getAppId();
                    long msgId = header.getMsgId();
                    //收到sdk消息处理
                    CallbackManager.getInstance().notify(packet.getPayloadBytes(), extraInfo, msgId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 对上行消息的ack处理
        else if (msgType == MogoConnsvr.MsgType.mogoMsgTypeAppUpstreamAck) {
            SocketSdkUtils.log("receive message ack");
            byte[] headerBytes = packet.getHeaderBytes();
            try {
                MogoConnsvr.Header header = MogoConnsvr.Header.parseFrom(headerBytes);
                if (header != null) {
                    byte[] payloadBytes = packet.getPayloadBytes();
                    // The raw header and payload bytes are forwarded unchanged; the parsed header
                    // only checks that the header is readable.
                    CallbackManager.getInstance().ack(headerBytes, payloadBytes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // 对心跳的响应
        else if (msgType == MogoConnsvr.MsgType.mogoMsgTypeConnSvrHeartbeatReq) {
            SocketSdkUtils.log("Client receives server's heartbeat.");
        }

        // Handled packets release their frame here (the decoder retained it) and are never passed further down the pipeline.
        packet.release();
    }


    /*
       * 登录成功 发心跳，用户信息
       * */
    private void onAuthSuccess(Channel channel) {

        // Starts the periodic heartbeat, then sends user info; the AgentInfoRsp reply to that
        // completes login.
        SocketSdkUtils.log("Client authority check succeeded");
        // 登录成功发送最近一次的用户信息

        HeartbeatAlarmManager.getInstance().send();

        RequestUtil.sendUserInfo(channel);
    }

    /**
     * Synchronized so that failure paths on different threads close and notify one at a time.
     */
    private synchronized void onRetryLogin() {
        onConnectFailure();
        SocketSdkUtils.log("Client login fails, retry ing");
    }


    /**
     * 连接创建失败
     */
    private void onConnectFailure() {
        // With no listener registered nothing happens: the socket is neither closed nor retried.
        ConnectionLifecycleListener clientConnectedListener = ClientSocketManager.getInstance().getConnectionLifecycleListener();
        if (clientConnectedListener != null) {
            // The socket is closed before the listener's onConnectFailure runs, so the listener
            // always sees a closed connection.
            ClientSocketManager.getInstance().close();
            clientConnectedListener.onConnectFailure();

            SocketSdkUtils.log("Client onConnectFailure, retry in 5s");
        }
    }


    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The message may be null, in which case EventRequest sends nothing; the channel is closed
        // either way.
        EventRequest.trackException(cause.getMessage());
        cause.printStackTrace();
        ctx.close();
    }
}

/*
 * Builds protobuf-encoded connection-server packets and writes them to a Netty channel; each
 * packet carries a Header rebuilt on every call from the shared SocketConfig, plus a serialized
 * body for some message types. Every public send method first passes the channel through
 * checkNotNull; login, ack, sendHeartbeat and sendUserInfo use the caller's channel, while
 * checkAuth and sendPayloadData fetch the current one from ClientSocketManager. login sends a
 * header-only auth request, and checkAuth follows with the encrypted key in an AuthMidReq. Writes
 * are asynchronous and their futures are not inspected, so the log lines only mean that a write
 * was queued.
 */
package com.zaltatro.socket.utils;

import android.os.Build;
import android.text.TextUtils;

import com.zaltatro.ptech.connsvr.commom.protocol.MogoCommon;
import com.zaltatro.ptech.connsvr.protocol.MogoConnsvr;
import com.zaltatro.ptech.connsvr.protocol.model.MogoConnsvrPacket;
import com.zaltatro.socket.SocketConfig;
import com.zaltatro.socket.client.ClientSocketManager;
import com.zaltatro.utils.common.TelephoneUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;

public final class RequestUtil {

    private RequestUtil() {

    }

    /**
     * Only the null test decides the result; the login-and-connected status is logged but never
     * blocks sending.
     */
    private static boolean checkNotNull(Channel channel) {
        if (channel == null) {
            SocketSdkUtils.log("checkNotNull(channel), channel is null.");
        } else {
            SocketSdkUtils.log("checkNotNull(channel), channel is not null.");
        }

        SocketSdkUtils.log("socket connected is :"
                + (LoginStatusUtil.isLogin() && ClientSocketManager
                .getInstance().isConnected()));

        return channel != null;
    }

    /**
     * 发送鉴权请求
     */
    public static void login(Channel channel) {
        if (checkNotNull(channel)) {
            channel.writeAndFlush(RequestModelUtil.buildAuthRequest());
            SocketSdkUtils.log("requestAuth");
        }
    }

    /**
     * 发送应答
     */
    public static void ack(Channel channel, byte[] ackBuffer) {
        if (checkNotNull(channel)) {
            // Writes the caller's bytes as they are, without a header or a MogoConnsvrPacket
            // wrapper.
            channel.writeAndFlush(ackBuffer);
            SocketSdkUtils.log("ack");
        }
    }

    /**
     * 确认链接
     * 
     * @param encodeInfo 加密信息
     */
    public static void checkAuth(String encodeInfo) {
        // Uses whatever channel the manager holds at this moment, so a null channel makes this
        // call a logged no-op.
        Channel channel = ClientSocketManager.getInstance().getChannel();
        if (checkNotNull(channel)) {
            channel.writeAndFlush(RequestModelUtil.buildEncodeInfo(encodeInfo));
            SocketSdkUtils.log("checkAuth");
        }
    }

    /**
     * 发送心跳
     */
    public static void sendHeartbeat(Channel channel) {
        if (checkNotNull(channel)) {
            channel.writeAndFlush(RequestModelUtil.buildHeartbeat());
            SocketSdkUtils.log("send heartbeat");
        }
    }

    /**
     * 上传用户信息
     */
    public static void sendUserInfo(Channel channel) {
        if (checkNotNull(channel)) {
            channel.writeAndFlush(RequestModelUtil.buildUserInfo());
            SocketSdkUtils.log("send user info");
        }
    }

    /**
     * 发送业务数据
     */
    public static void sendPayloadData(String appId, int productLine, byte[] data, int msgType, boolean ack,
            long msgId) {
        Channel channel = ClientSocketManager.getInstance().getChannel();
        if (checkNotNull(channel)) {
            // buildPayloadData takes productLine before appId, the reverse of this method's
            // parameter order.
            channel.writeAndFlush(RequestModelUtil.buildPayloadData(productLine, appId, data, msgType, ack, msgId));
            SocketSdkUtils.log("send---> appId is: " + appId + "; headerType is: " + msgType);
        }
    }

    /**
     * 请求模型工具类
     *
     */
    public static final class RequestModelUtil {
        /**
         * Its builders are private, so packets are built only through RequestUtil's send methods.
         */
        private RequestModelUtil() {

        }

        /**
         * 发送鉴权请求协议
         */
        private static MogoConnsvrPacket buildAuthRequest() {
            // The header is copied into a fresh buffer, so this packet holds only the header and
            // no body.
            ByteBuf byteBuf = Unpooled.buffer();
            // 531: 鉴权请求
            byteBuf.writeBytes(buildHeader(MogoConnsvr.MsgType.mogoMsgTypeConnSvrAuthReq_VALUE));
            return new MogoConnsvrPacket(byteBuf);
        }

        /**
         * 发送确认鉴权请求协议
         * 
         * @param encodeInfo 加密信息
         */
        private static MogoConnsvrPacket buildEncodeInfo(String encodeInfo) {
            MogoConnsvr.AuthMidReq authMidReq = MogoConnsvr.AuthMidReq.newBuilder().setKey(encodeInfo).build();
            // The body is the serialized AuthMidReq, kept apart from the header buffer in the
            // two-part packet.
            ByteBuf payloadBuf = Unpooled.buffer().writeBytes(authMidReq.toByteArray());

            ByteBuf headerBuf = Unpooled.buffer();
            // 533: 确认鉴权请求
            headerBuf.writeBytes(buildHeader(MogoConnsvr.MsgType.mogoMsgTypeConnSvrAuthMidReq_VALUE));
            return new MogoConnsvrPacket(headerBuf, payloadBuf);
        }

        /**
         * 创建请求头
         * 
         * @param msgType 消息类型
         */
        private static ByteBuf buildHeader(int msgType) {
            String appId = SocketConfig.instance().getChannelId();
            // TextUtils.isEmpty already covers null; either case falls back to the literal app id
            // unknown.
            if(appId == null || TextUtils.isEmpty(appId)){
                appId = "unknown";
            }
            SocketSdkUtils.log("socket app id is " + appId + ", msg type is " + msgType);
            return buildHeader(appId, 0, msgType, false, 0L);
        }

        /**
         * The version parameter is written into productLine, while the header's own version field
         * is fixed at 0.
         */
        private static ByteBuf buildHeader(String appId, int version, int msgType, boolean ack,
                long msgId) {
            String token = SocketConfig.instance().getToken();
            String uid = SocketConfig.instance().getUid();
            String sn = SocketConfig.instance().getSn();
            String appVersion = SocketSdkUtils.getVersionName(SocketConfig.instance()
                    .getAppContext());
            String fOTAVersion = TelephoneUtil.getFotaVersion();
            // A missing or non-numeric uid leaves 0; e.g. "123" becomes 123, while "abc" throws
            // NumberFormatException, which is caught and printed.
            long longUid = 0L;
            try {
                if (!TextUtils.isEmpty(uid)) {
                    longUid = Long.parseLong(uid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null client defaults to car, so setClient never receives null.
            MogoCommon.Client client = SocketConfig.instance().getClient();
            if (client == null) {
                client = MogoCommon.Client.car;
            }
            // Protobuf setters reject null strings, so each optional string falls back to an empty
            // one.
            MogoConnsvr.UserInfo userInfo = MogoConnsvr.UserInfo.newBuilder()
                    .setUid(longUid)
                    .setToken(TextUtils.isEmpty(token) ? "" : token)
                    .setClient(client.getNumber())
                    .setFotaVersion(TextUtils.isEmpty(fOTAVersion) ? "" : fOTAVersion)
                    .setAppVersion(TextUtils.isEmpty(appVersion) ? "" : appVersion)
                    .setAppVersionCode(SocketSdkUtils.getVersionCode(SocketConfig.instance()
                            .getAppContext()))
                    .setSn(TextUtils.isEmpty(sn) ? "" : sn)
                    .build();
            // The timestamp is taken at build time, so each send of the same message type carries
            // a fresh value.
            MogoConnsvr.Header header = MogoConnsvr.Header.newBuilder()
                    .setTimestamp(System.currentTimeMillis())
                    .setMsgType(msgType)
                    .setAck(ack)
                    .setMsgId(msgId)
                    .setAppId(appId)
                    .setUserInfo(userInfo)
                    .setVersion(0)
                    .setProductLine(version)
                    .build();
            return Unpooled.buffer().writeBytes(header.toByteArray());
        }

        /**
         * 创建心跳数据
         */
        private static MogoConnsvrPacket buildHeartbeat() {
            // 521: 心跳
            return new MogoConnsvrPacket(buildHeader(MogoConnsvr.MsgType.mogoMsgTypeConnSvrHeartbeatReq_VALUE));
        }

        /**
         * 提交userInfo 帖
         */
        private static MogoConnsvrPacket buildUserInfo() {
            String softwareVersion = SocketSdkUtils.getVersionName(SocketConfig.instance()
                    .getAppContext());// 获取软件版本号
            String nettype = SocketSdkUtils.getNetworkTypeName(SocketConfig.instance()
                    .getAppContext());
            String sn = SocketConfig.instance().getSn();
            // Same uid parsing as in buildHeader: an absent or non-numeric uid gives 0.
            long userId = 0L;
            try {
                String uid = SocketConfig.instance().getUid();
                if (!TextUtils.isEmpty(uid)) {
                    userId = Long.parseLong(uid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MogoCommon.Client client = SocketConfig.instance().getClient();
            if (client == null) {
                client = MogoCommon.Client.car;
            }
            // Device fields come from android.os.Build; the version field is the fixed string
            // 1.0.1, independent of the app version.
            MogoConnsvr.ConnSvrUserInfoReq msg = MogoConnsvr.ConnSvrUserInfoReq.newBuilder()
                    .setUserId(userId)
                    .setDeviceType(MogoCommon.OS.ANDROID)
                    .setNettype(TextUtils.isEmpty(nettype) ? "" : nettype)
                    .setModel(Build.MODEL)
                    .setManufacturer(Build.MANUFACTURER)
                    .setBrand(Build.BRAND)
                    .setAppVersion(TextUtils.isEmpty(softwareVersion) ? "" : softwareVersion)
                    .setVersion("1.0.1")
                    .setClient(client)
                    .setSn(TextUtils.isEmpty(sn) ? "" : sn)
                    .build();

            ByteBuf byteBuf = Unpooled.buffer().writeBytes(msg.toByteArray());
            // 529: 用户信息上报
            return new MogoConnsvrPacket(buildHeader(MogoConnsvr.MsgType.mogoMsgTypeConnSvrAgentInfoReq_VALUE), byteBuf);
        }

        /**
         * 创建业务数据包
         */
        private static MogoConnsvrPacket buildPayloadData(int productLine, String appId, byte[] data, int msgType,
                boolean ack, long msgId) {
            // The caller's bytes are copied into a new buffer and sent unchanged as the body,
            // under a header with the caller's appId, productLine, msgType, ack and msgId.
            ByteBuf byteBuf = Unpooled.buffer().writeBytes(data);
            return new MogoConnsvrPacket(buildHeader(appId, productLine, msgType, ack, msgId), byteBuf);
        }
    }
}

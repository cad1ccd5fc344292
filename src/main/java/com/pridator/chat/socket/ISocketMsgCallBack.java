/*
 * Defines the callback the socket layer uses to report open, close, each message and each error,
 * and to fetch the handshake and heartbeat strings it sends.
 */
package com.pridator.chat.socket;

public interface ISocketMsgCallBack {

    /**
     * 连接成功
     */
    void onConnectOpen();

    /**
     * 连接关闭
     */
    void onConnectClose();

    /**
     * 获取需要发送的心跳包
     */
    String getHeartBeatMsg();

    /**
     * 处理接收到的消息
     */
    void handleMessage(String msg);

    /**
     * 发生错误
     */
    void handleError(Exception e);

    /**
     * 获取连接后需要发送的握手消息
     * @return String
     */
    String getHandShakeMsg();
}

/*
 * Routes between a single `WebSocketImpl` and at most one `ISocketMsgCallBack`. Control calls go
 * down to the socket, and socket events come up to the callback. `initSocketServer` must be called
 * before any control method, because each one dereferences the socket. Events arriving with no
 * callback set are dropped.
 */
package com.pridator.chat.socket;

/**
 * Socket 的核心类
 */
public class SocketProxy {

    private WebSocketImpl webSocket;

    private ISocketMsgCallBack callBack;


    /**
     * The holder idiom creates the singleton on the first `getInstance` call, relying on JVM class
     * initialisation for thread safety.
     */
    private static class Holder {
        public final static SocketProxy socketProxy = new SocketProxy();
    }

    private SocketProxy() {

    }

    public static SocketProxy getInstance() {
        return Holder.socketProxy;
    }

    public void initSocketServer(String serverUrl) {
        // Each call builds a new client with this proxy as its event sink and replaces the stored
        // reference.
        webSocket = new WebSocketImpl(this, serverUrl);
    }

    /**
     * 启动连接服务，此方法可以做网络连接的控制，配合webSocket.isOpen()
     */
    public void startConnect() {
        // An already open connection makes this a no-op; the socket's executor check guards repeat
        // starts.
        if (webSocket.isOpen()) {
            return;
        }

        webSocket.startConnect();
    }

    public void reConnect() {
        if (webSocket.isOpen()) {
            return;
        }
        webSocket.reConnect();
    }

    /**
     * 停止连接线程池
     */
    public void stop() {
        webSocket.stop();
    }

    public void disConnect() {
        webSocket.disConnect();
    }

    /**
     * 开启心跳模式
     */
    public void startHeartBeat() {
        webSocket.startHeartBeat();
    }

    /**
     * 关闭心跳模式
     */
    public void stopHeartBeat() {
        webSocket.stopHeartHeat();
    }


    /**
     * There is a single callback slot, so a later call replaces the earlier callback.
     */
    public void addISocketMsgCallBack(ISocketMsgCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * 消息分发
     */
    public void dispatchMsg(String msg) {
        if (callBack != null) {
            callBack.handleMessage(msg);
        }
    }

    /**
     * 记录错误信息
     */
    public void error(Exception exception) {
        if (callBack != null) {
            callBack.handleError(exception);
        }
    }

    /**
     * 连接成功
     */
    public void onConnectOpen() {
        if (callBack != null) {
            callBack.onConnectOpen();
        }
    }

    /**
     * 连接关闭
     */
    public void onConnectClose() {
        if (callBack != null) {
            callBack.onConnectClose();
        }
    }

    public String getHandShakeMsg() {
        if (callBack != null) {
            return callBack.getHandShakeMsg();
        }
        // Returning null makes `WebSocketImpl.handShake` send nothing.
        return null;
    }

    /**
     * 获取心跳消息，未设置回调时抛出异常
     */
    public String getHeartBeatMsg() throws Exception {

        if (callBack == null) {
            // The heartbeat task catches this and passes it to `error()`. That is itself a no-op
            // without a callback, so the net effect is one skipped beat.
            throw new Exception();
        }

        return callBack.getHeartBeatMsg();
    }
}

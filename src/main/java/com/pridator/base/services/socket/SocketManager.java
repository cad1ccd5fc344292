package com.pridator.base.services.socket;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.service.connection.IMogoMsgAckListener;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.service.connection.IMogoSocketManager;
import com.pridator.service.connection.MsgBody;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;
import com.zaltatro.ptech.connsvr.commom.protocol.MogoCommon;
import com.zaltatro.ptech.connsvr.protocol.MogoConnsvr;
import com.zaltatro.socket.Callback;
import com.zaltatro.socket.CallbackManager;
import com.zaltatro.socket.Environment;
import com.zaltatro.socket.SocketClient;
import com.zaltatro.socket.SocketConfig;
import com.zaltatro.socket.client.ClientSocketManager;
import com.zaltatro.socket.utils.LoginStatusUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The program's long connection (loaded by name by MogoSocketManager, route /socket/manager), on
 * the socket SDK's {@link SocketClient}. A push's payload is a {@link MogoConnsvr.Payload}: its
 * type picks the listeners, its content (JSON, or the bytes themselves for a ByteString target,
 * e.g. a protobuf message) becomes each listener's target class, handed over on the main thread;
 * content that gives no message is dropped. sendMsg sends a Payload upstream; the server's ACK of it reaches the ack
 * listener with the message id.
 */
public final class SocketManager implements IMogoSocketManager, Callback {

    private static final String TAG = "SocketManager";

    private static volatile SocketManager sInstance;

    private final ConcurrentMap<Integer, List<IMogoOnMessageListener<?>>> mListeners = new ConcurrentHashMap<>();
    private final Map<Long, IMogoMsgAckListener> mAckListeners = new ConcurrentHashMap<>();

    public static SocketManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SocketManager.class) {
                if (sInstance == null) {
                    sInstance = new SocketManager();
                }
            }
        }
        return sInstance;
    }

    private SocketManager() {
    }

    /**
     * Configures the socket SDK from the build settings and starts the connection.
     */
    @Override
    public void init(Context context) {
        SocketConfig.instance()
                .setAppContext(context)
                .setDebug(DebugConfig.isDebug())
                .setChannelId(DebugConfig.getSocketAppId())
                .setSecretKey(DebugConfig.getSocketSecretKey())
                .setEnvironment(Environment.get(DebugConfig.getNetMode()))
                .setClient(MogoCommon.Client.car);
        CallbackManager.getInstance().register(this);
        SocketClient.getInstance().start(context);
    }

    /**
     * Starts the connection as the given user.
     */
    @Override
    public void init(Context context, String userId) {
        SocketConfig.instance().setUid(userId);
        init(context);
    }

    @Override
    public <T> void sendMsg(MsgBody msgBody, IMogoMsgAckListener listener) {
        Object content = msgBody.getContent();
        String json = content == null ? "" : (content instanceof String ? (String) content : GsonUtil.jsonFromObject(content));
        byte[] payload = MogoConnsvr.Payload.newBuilder()
                .setType(msgBody.getMsgType())
                .setContent(ByteString.copyFrom(json, StandardCharsets.UTF_8))
                .build().toByteArray();
        if (msgBody.isAck() && listener != null) {
            mAckListeners.put(msgBody.getMsgId(), listener);
        }
        SocketClient.getInstance().sendData(SocketConfig.instance().getChannelId(), 0, payload,
                MogoConnsvr.MsgType.mogoMsgTypeAppUpstreamReq_VALUE, msgBody.isAck(), msgBody.getMsgId());
    }

    @Override
    public <T> void registerOnMessageListener(int msgType, IMogoOnMessageListener<T> listener) {
        if (listener == null) {
            return;
        }
        List<IMogoOnMessageListener<?>> list = mListeners.get(msgType);
        if (list == null) {
            mListeners.putIfAbsent(msgType, new CopyOnWriteArrayList<>());
            list = mListeners.get(msgType);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public void unregisterOnMessageListener(int msgType) {
        mListeners.remove(msgType);
    }

    @Override
    public <T> void unregisterOnMessageListener(int msgType, IMogoOnMessageListener<T> listener) {
        List<IMogoOnMessageListener<?>> list = mListeners.get(msgType);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public void stopSocket() {
        SocketClient.getInstance().stop();
    }

    /**
     * Connected and past the handshake.
     */
    @Override
    public boolean isConnected() {
        return ClientSocketManager.getInstance().isConnected() && LoginStatusUtil.isLogin();
    }

    /**
     * A push (socket thread).
     */
    @Override
    public void update(CallbackManager manager, byte[] payload, String appId, long msgId) {
        final MogoConnsvr.Payload message;
        try {
            message = MogoConnsvr.Payload.parseFrom(payload);
        } catch (Exception e) {
            Logger.e(TAG, "push %s: not a payload: %s", msgId, e);
            return;
        }
        List<IMogoOnMessageListener<?>> list = mListeners.get(message.getType());
        if (list == null || list.isEmpty()) {
            Logger.d(TAG, "push %s of type %s: no listener", msgId, message.getType());
            return;
        }
        final ByteString content = message.getContent();
        for (IMogoOnMessageListener<?> listener : new ArrayList<>(list)) {
            UiThreadHandler.post(() -> deliver(listener, content));
        }
    }

    private static <T> void deliver(IMogoOnMessageListener<T> listener, ByteString content) {
        T msg;
        try {
            msg = listener.target() == ByteString.class ? listener.target().cast(content)
                    : GsonUtil.objectFromJson(content.toStringUtf8(), listener.target());
        } catch (Exception e) {
            Logger.e(TAG, "push for %s: %s", listener.target(), e);
            return;
        }
        if (msg == null) {
            Logger.e(TAG, "push for %s: no message in %s", listener.target(), content.toStringUtf8());
            return;
        }
        listener.onMsgReceived(msg);
    }

    /**
     * The server's ACK of an upstream message: its header carries the message id.
     */
    @Override
    public void onAck(CallbackManager manager, byte[] content, byte[] key) {
        try {
            long msgId = MogoConnsvr.Header.parseFrom(key).getMsgId();
            IMogoMsgAckListener listener = mAckListeners.remove(msgId);
            if (listener != null) {
                listener.onAck(msgId);
            }
        } catch (Exception e) {
            Logger.e(TAG, "ack: %s", e);
        }
    }
}

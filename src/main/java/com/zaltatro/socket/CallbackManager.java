package com.zaltatro.socket;

import androidx.collection.ArraySet;

import com.zaltatro.socket.utils.SocketSdkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Hands the long connection's pushes and upstream ACKs to the registered {@link Callback}s.
 */
@SuppressWarnings("ALL")
public class CallbackManager {

    private static final class SingletonHolder {
        private static final CallbackManager INSTANCE = new CallbackManager();
    }

    public static CallbackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Set<Callback> observers = new ArraySet<>();

    private CallbackManager() {
    }

    public synchronized void register(Callback callback) {
        if (callback == null) {
            SocketSdkUtils.log("Can not register a callback that is null.");
            return;
        }
        observers.add(callback);
    }

    public synchronized void unregister(Callback callback) {
        observers.remove(callback);
    }

    private synchronized List<Callback> snapshot() {
        return new ArrayList<>(observers);
    }

    /**
     * A pushed payload, with the app id and message id of its header.
     */
    public void notify(byte[] payload, String appId, long msgId) {
        for (Callback callback : snapshot()) {
            callback.update(this, payload, appId, msgId);
        }
    }

    /**
     * The server's ACK of an upstream message: its header and payload bytes.
     */
    public void ack(byte[] header, byte[] payload) {
        for (Callback callback : snapshot()) {
            callback.onAck(this, payload, header);
        }
    }
}

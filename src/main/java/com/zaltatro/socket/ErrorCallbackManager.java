/*
 * Keeps a process-wide set of ErrorCallback instances and broadcasts each SDK error code and
 * message to all of them. The set is changed and copied under the singleton's lock, and onFailed
 * iterates that copy. A callback can therefore unregister itself while it is being notified.
 */
package com.zaltatro.socket;

import androidx.collection.ArraySet;

import com.zaltatro.socket.utils.SocketSdkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("ALL")
public class ErrorCallbackManager {

    private static final class SingletonHolder {
        private static final ErrorCallbackManager INSTANCE = new ErrorCallbackManager();
    }

    public static ErrorCallbackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Set<ErrorCallback> observers = new ArraySet<>();

    private ErrorCallbackManager() {
    }

    /**
     * A null callback is logged and ignored; registering one already in the set has no effect.
     */
    public synchronized void register(ErrorCallback callback) {
        if (callback == null) {
            SocketSdkUtils.log("Can not register a callback that is null.");
            return;
        }
        observers.add(callback);
    }

    public synchronized void unregister(ErrorCallback callback) {
        observers.remove(callback);
    }

    public synchronized void unregisterAll() {
        observers.clear();
    }

    private synchronized List<ErrorCallback> snapshot() {
        return new ArrayList<>(observers);
    }

    /**
     * Runs on the caller's thread; the lock is held only while copying the callbacks.
     */
    public void onFailed(int errorCode, String errorMsg) {
        // Callbacks run on the thread that reports the error, and an exception from one skips the
        // rest.
        for (ErrorCallback callback : snapshot()) {
            callback.onError(errorCode, errorMsg);
        }
    }
}

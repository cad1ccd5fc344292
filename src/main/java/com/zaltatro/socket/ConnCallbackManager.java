/*
 * Keeps a process-wide set of connection lifecycle listeners and fans each connect, failure or
 * lost event out to all of them. register, unregister, unregisterAll and snapshot synchronize on
 * the singleton. Dispatch iterates a copy without holding the lock, so a listener can register or
 * unregister during a callback without a concurrent-modification error, and the change applies
 * from the next event. Because listeners sit in a set, adding the same listener twice still gives
 * it one call per event.
 */
package com.zaltatro.socket;

import androidx.collection.ArraySet;

import com.zaltatro.socket.utils.SocketSdkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("ALL")
public class ConnCallbackManager {

    /**
     * The holder class creates the instance on the first getInstance call; JVM class
     * initialization makes that creation happen once.
     */
    private static final class SingletonHolder {
        private static final ConnCallbackManager INSTANCE = new ConnCallbackManager();
    }

    public static ConnCallbackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Set<ConnectionLifecycleListener> observers = new ArraySet<>();

    private ConnCallbackManager() {
    }

    public synchronized void register(ConnectionLifecycleListener callback) {
        // A null listener is logged and ignored instead of being stored.
        if (callback == null) {
            SocketSdkUtils.log("Can not register a callback that is null.");
            return;
        }
        observers.add(callback);
    }

    public synchronized void unregister(ConnectionLifecycleListener callback) {
        observers.remove(callback);
    }

    public synchronized void unregisterAll() {
        observers.clear();
    }

    /**
     * Dispatch iterates, on the caller's thread, a copy of the set taken under the lock that
     * register and unregister hold.
     */
    private synchronized List<ConnectionLifecycleListener> snapshot() {
        return new ArrayList<>(observers);
    }

    public void onConnectFailure() {
        // Listeners run on the calling thread in set order; an exception from one stops the rest
        // for this event.
        for (ConnectionLifecycleListener listener : snapshot()) {
            listener.onConnectFailure();
        }
    }

    public void onConnectSuccess() {
        for (ConnectionLifecycleListener listener : snapshot()) {
            listener.onConnectSuccess();
        }
    }

    public void onConnectLost(boolean reconnect) {
        for (ConnectionLifecycleListener listener : snapshot()) {
            listener.onConnectLost(reconnect);
        }
    }
}

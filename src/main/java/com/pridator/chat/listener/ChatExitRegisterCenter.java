/*
 * Singleton registry of chat-exit callbacks keyed by string, so each caller can later remove its
 * own entry. Callers read the registered callbacks back through getChatExitListeners.
 */
package com.pridator.chat.listener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 语音通话退出
 */
public class ChatExitRegisterCenter {

    private static volatile ChatExitRegisterCenter sInstance;

    /**
     * A plain HashMap: access is unsynchronized and iteration order is unspecified.
     */
    private Map<String, IChatExitListener> listeners;

    private ChatExitRegisterCenter() {
        listeners = new HashMap<>();
    }

    public static ChatExitRegisterCenter getInstance() {
        if (sInstance == null) {
            synchronized (ChatExitRegisterCenter.class) {
                if (sInstance == null) {
                    sInstance = new ChatExitRegisterCenter();
                }
            }
        }
        return sInstance;
    }
    /**
     * A second registration under the same key replaces the first.
     */
    public void registerChatExitListener(String key,IChatExitListener listener) {
        listeners.put(key,listener);
    }

    public void unregisterChatExitListener(String key) {
        listeners.remove(key);
    }

    /**
     * The iterator runs over the live map. If the map is changed while the iterator is in use,
     * other than through the iterator itself, the next step throws
     * ConcurrentModificationException.
     */
    public Iterator<IChatExitListener> getChatExitListeners() {
        return listeners.values().iterator();
    }
}

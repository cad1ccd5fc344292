/*
 * Keeps a process-wide registry of intent listeners keyed by app package name and hands an Intent
 * to each listener registered under that name. A lazily created singleton owns a concurrent map
 * from package name to a copy-on-write list: registration appends to the list, unregistration
 * removes from it, and invoke walks it on the calling thread. init does nothing, so no call has to
 * come before registering or invoking.
 */
package com.pridator.service.impl.intent;

import android.content.Context;
import android.content.Intent;

import com.pridator.service.intent.IMogoIntentListener;
import com.pridator.service.intent.IMogoIntentManager;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class IntentManager implements IMogoIntentManager {

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance that
     * another thread published.
     */
    private static volatile IntentManager sInstance = null;
    private ConcurrentMap<String, List<IMogoIntentListener>> mListeners = new ConcurrentHashMap<>();

    private IntentManager() {
    }

    public static IntentManager getInstance() {
        if (sInstance == null) {
            synchronized (IntentManager.class) {
                if (sInstance == null) {
                    sInstance = new IntentManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * After this, getInstance builds a fresh instance with an empty map, so listeners registered
     * on the old one are no longer reached through getInstance.
     */
    public synchronized void release() {
        sInstance = null;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void registerIntentListener(String appPkgName, IMogoIntentListener listener) {
        if (listener == null || appPkgName == null) {
            return;
        }
        // If two threads both pass containsKey, putIfAbsent keeps the first list, so get below
        // returns one shared list. Adding the same listener twice makes invoke call it twice.
        if (!mListeners.containsKey(appPkgName)) {
            mListeners.putIfAbsent(appPkgName, new CopyOnWriteArrayList<>());
        }
        mListeners.get(appPkgName).add(listener);
    }

    @Override
    public void unregisterIntentListener(String appPkgName, IMogoIntentListener listener) {

      // ConcurrentHashMap.containsKey throws NullPointerException for a null package name; there
      // is no null guard here.
      if(mListeners.containsKey(appPkgName)) {
          mListeners.get(appPkgName).remove(listener);
      }
    }

    @Override
    public void invoke(String appPkgName, Intent intent) {
        List<IMogoIntentListener> listeners = mListeners.get(appPkgName);
        if (listeners != null && !listeners.isEmpty()) {
            // Iteration already uses a copy-on-write snapshot; the lock only makes concurrent
            // invoke calls for the same package run one after another.
            synchronized (listeners) {
                for (IMogoIntentListener listener : listeners) {
                    if (listener != null) {
                        listener.onIntentReceived(appPkgName, intent);
                    }
                }
            }
        }
    }
}

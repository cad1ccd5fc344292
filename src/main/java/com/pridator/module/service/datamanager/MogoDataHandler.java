/*
 * Routes data updates from a named source to the listeners registered under that source's name.
 * Registration and the copy taken by listenersOf share the instance lock, while the three dispatch
 * methods run unlocked over that copy. syncData reaches every listener through onDataSetChanged.
 * addData2 and removeDataFrom reach only listeners that also implement IMogoDataChanged2Listener,
 * calling onDataAdded or onDataRemoved with the source name.
 */
package com.pridator.module.service.datamanager;

import android.content.Context;
import android.text.TextUtils;

import com.pridator.service.datamanager.IMogoDataChanged2Listener;
import com.pridator.service.datamanager.IMogoDataChangedListener;
import com.pridator.service.datamanager.IMogoDataManager;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MogoDataHandler implements IMogoDataManager {

    private static final String TAG = "MogoDataHandler";

    /**
     * This is a plain HashMap, so each structural change goes through a synchronized method.
     * Duplicate registrations are kept, and each one is notified.
     */
    private Map<String, List<IMogoDataChangedListener>> mListeners = new HashMap<>();

    private MogoDataHandler() {

    }

    public static MogoDataHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 只提供Mogo内部使用
     */
    private static final class InstanceHolder {
        private static final MogoDataHandler INSTANCE = new MogoDataHandler();
    }


    @Override
    public void init(Context context) {

    }

    @Override
    public synchronized void registerDataListener(String fromClass, IMogoDataChangedListener listener) {
        if (listener == null || TextUtils.isEmpty(fromClass)) {
            return;
        }

        // A key mapped to null gets a fresh list, the same as a missing key.
        if (!mListeners.containsKey(fromClass) || mListeners.get(fromClass) == null) {
            mListeners.put(fromClass, new ArrayList<IMogoDataChangedListener>());
        }

        mListeners.get(fromClass).add(listener);
    }

    @Override
    public synchronized void unregisterListener(String fromClass, IMogoDataChangedListener listener) {
        if (listener == null || TextUtils.isEmpty(fromClass)) {
            return;
        }

        // Removes only the first matching entry. A list emptied this way stays in the map, so
        // later dispatches still find the key.
        if (mListeners.containsKey(fromClass) && mListeners.get(fromClass) != null) {
            mListeners.get(fromClass).remove(listener);
        }
    }

    /**
     * @param fromClass
     * @param data
     * @see {@link IMogoDataChanged2Listener}
     */
    @Override
    public void removeDataFrom(String fromClass, Object data) {
        // A name with no list returns at once. An empty list gets past this check, and the loop
        // then does nothing.
        if (fromClass == null || mListeners.get(fromClass) == null) {
            return;
        }

        // The try wraps the whole loop, so an exception from one listener is logged and the
        // listeners after it are skipped for this call.
        try {
            for (IMogoDataChangedListener listener : listenersOf(fromClass)) {
                // Listeners that only implement IMogoDataChangedListener are passed over silently
                // here.
                if (listener instanceof IMogoDataChanged2Listener) {
                    ((IMogoDataChanged2Listener) listener).onDataRemoved(fromClass, data);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e, "error.");
        }
    }

    /**
     * @param fromClass
     * @param data
     * @see {@link IMogoDataChanged2Listener}
     */
    @Override
    public void addData2(String fromClass, Object data) {
        if (fromClass == null || mListeners.get(fromClass) == null) {
            return;
        }

        try {
            for (IMogoDataChangedListener listener : listenersOf(fromClass)) {
                if (listener instanceof IMogoDataChanged2Listener) {
                    ((IMogoDataChanged2Listener) listener).onDataAdded(fromClass, data);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e, "error.");
        }
    }

    /**
     * @param fromClass
     * @param data
     * @see {@link IMogoDataChangedListener#onDataSetChanged(Object)}
     */
    @Override
    public void syncData(String fromClass, Object data) {
        if (fromClass == null || mListeners.get(fromClass) == null) {
            return;
        }

        try {
            for (IMogoDataChangedListener listener : listenersOf(fromClass)) {
                // Unlike the add and remove paths, every non-null listener is told, whatever its
                // type.
                if (listener != null) {
                    listener.onDataSetChanged(data);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e, "error.");
        }
    }

    /**
     * A copy of the listeners of fromClass, so a listener may register or unregister while it is
     * told.
     */
    private synchronized List<IMogoDataChangedListener> listenersOf(String fromClass) {
        return new ArrayList<>(mListeners.get(fromClass));
    }

    /**
     * @param fromClass
     * @param data
     * @see {@link IMogoDataChangedListener#onDataSetChanged(Object)}
     */
    @Deprecated
    public void invoke(String fromClass, Object data) {
        // Behaves exactly as syncData with the same arguments.
        syncData(fromClass, data);

    }
}

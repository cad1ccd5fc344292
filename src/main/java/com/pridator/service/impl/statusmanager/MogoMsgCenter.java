/*
 * Routable through ARouter; broadcasts whether the message indicator should show, and its count,
 * to registered listeners. The listener list is static, so every instance shares it, and each
 * access holds the list's lock.
 */
package com.pridator.service.impl.statusmanager;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.service.statusmanager.IMogoMsgCenter;
import com.pridator.service.statusmanager.IMogoMsgCenterListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/msgcenter/api")
public class MogoMsgCenter implements IMogoMsgCenter {

    private static List<IMogoMsgCenterListener> sListeners = new ArrayList<>();

    @Override
    public void init(Context context) {

    }

    @Override
    public void setMsgStatus(boolean show, int messageCount) {
        synchronized (sListeners) {
            // Iterating a copy lets a listener register or unregister during its callback, since
            // the lock is reentrant on the same thread, without ConcurrentModificationException.
            // Callbacks run while the lock is held, so other threads that register wait for
            // delivery to finish.
            for (IMogoMsgCenterListener listener : new ArrayList<>(sListeners)) {
                if (listener != null) {
                    listener.onMsgChanged(show, messageCount);
                }
            }
        }
    }

    @Override
    public void registerMsgCenterListener(IMogoMsgCenterListener listener) {
        synchronized (sListeners) {
            // A listener that is already present, compared by equals, is not added again. A null
            // listener can be stored once and is skipped during delivery.
            if (!sListeners.contains(listener)) {
                sListeners.add(listener);
            }
        }
    }

    @Override
    public void unregisterMsgCenterListener(IMogoMsgCenterListener listener) {
        synchronized (sListeners) {
            sListeners.remove(listener);
        }
    }
}

/*
 * Keeps one process-wide registry that sends actions to listeners grouped under a string key, plus
 * a single slot for a business-action listener. Registering adds a listener to its key's list,
 * invoke walks that list calling onActionDone, and bizInvoke forwards to whatever listener the
 * slot holds. The map and its lists are concurrent, so registration and dispatch may run on
 * different threads.
 */
package com.pridator.module.service.actionmanager;

import android.content.Context;
import android.text.TextUtils;

import com.pridator.service.module.IMogoActionListener;
import com.pridator.service.module.IMogoActionManager;
import com.pridator.service.module.IMogoBizActionDoneListener;
import com.pridator.service.module.MogoAction;
import com.pridator.utils.logger.Logger;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MogoActionHandler implements IMogoActionManager {
    private static final String TAG = "MogoActionHandler";
    /**
     * The lists are CopyOnWriteArrayList, so invoke iterates a snapshot and a listener may
     * unregister itself during dispatch. The same listener registered twice is called twice.
     */
    private Map<String, List<IMogoActionListener>> mListeners = new ConcurrentHashMap<>();
    private IMogoBizActionDoneListener mBizActionDoneListener;

    private MogoActionHandler() {
    }
    
    public static MogoActionHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    private static final class InstanceHolder {
        private static final MogoActionHandler INSTANCE = new MogoActionHandler();
    }
    
    /**
     * If an instance is ever deserialized, this returns the singleton in its place, so only one
     * registry exists.
     */
    private Object readResolve() {
        return InstanceHolder.INSTANCE;
    }
    
    @Override
    public void init(Context context) {
    
    }
    
    @Override
    public void registerActionListener(String listener, IMogoActionListener actionListener) {
        if (TextUtils.isEmpty(listener) || actionListener == null) {
            return;
        }
        
        // The lock makes the check and the put atomic, so two threads registering the first
        // listener for a key cannot each install a list and lose one add.
        synchronized (mListeners) {
            if (!mListeners.containsKey(listener)) {
                mListeners.put(listener, new CopyOnWriteArrayList<IMogoActionListener>());
            }
        }
        
        mListeners.get(listener).add(actionListener);
    }
    
    @Override
    public void unregisterActionListener(String listener, IMogoActionListener actionListener) {
        if (TextUtils.isEmpty(listener) || actionListener == null) {
            return;
        }
        
        // Removes one occurrence, and a list emptied this way stays in the map.
        if (mListeners.containsKey(listener)) {
            mListeners.get(listener).remove(actionListener);
        }
    }

    @Override
    public void invoke(String listener, MogoAction action) {
        Logger.d(TAG, "dispatch action %s to %s", action, listener);
        if (!mListeners.containsKey(listener)) {
            return;
        }
        List<IMogoActionListener> ls = mListeners.get(listener);
        if (ls != null) {
            for (IMogoActionListener l : ls) {
                if (l != null) {
                    // Each listener has its own try, so an exception is printed and the remaining
                    // listeners still receive the action.
                    try {
                        l.onActionDone(action);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 注册业务动作监听器
     *
     * @param bizActionDoneListener
     */
    @Override
    public void registerBizActionDoneListener(IMogoBizActionDoneListener bizActionDoneListener) {
        mBizActionDoneListener = bizActionDoneListener;
    }

    /**
     * 取消注册业务动作监听器
     */
    @Override
    public void unregisterBizActionDoneListener() {
        mBizActionDoneListener = null;
    }

    /**
     * 业务动作监听器触发
     *
     * @param moduleName
     * @param business
     * @param any
     */
    @Override
    public void bizInvoke(String moduleName, int business, Object any) {
        // Reading the field once means a concurrent unregister cannot null it between the check
        // and the call. Exceptions from the listener are dropped silently.
        IMogoBizActionDoneListener listener = mBizActionDoneListener;
        if (listener != null) {
            try {
                listener.onBizActionDone(moduleName, business, any);
            } catch (Exception e) {
            }
        }
    }
}

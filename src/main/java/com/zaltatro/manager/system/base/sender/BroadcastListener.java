package com.zaltatro.manager.system.base.sender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens for the broadcasts of one action (registered while it has listeners) and hands each to
 * {@link #onProcessBroadcast(Intent)}, which tells the listeners.
 */
public abstract class BroadcastListener<T> {

    protected final Context mContext;
    private final String mAction;
    private final List<T> mListeners = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onProcessBroadcast(intent);
        }
    };

    public BroadcastListener(Context context, String action) {
        mContext = context.getApplicationContext();
        mAction = action;
    }

    public synchronized void addProcessListener(T listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        if (mListeners.isEmpty()) {
            IntentFilter filter = new IntentFilter(mAction);
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mReceiver, filter);
            }
        }
        mListeners.add(listener);
    }

    public synchronized void removeProcessListener(T listener) {
        if (mListeners.remove(listener) && mListeners.isEmpty()) {
            mContext.unregisterReceiver(mReceiver);
        }
    }

    protected List<T> getProcessListeners() {
        return mListeners;
    }

    public abstract void onProcessBroadcast(Intent intent);
}

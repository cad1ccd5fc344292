package com.zaltatro.manager.system.setter;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.zaltatro.manager.listener.OnListener;
import com.zaltatro.manager.system.state.IntState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A car setting whose int value stands for a state (e.g. BooleanState), kept under its key in the
 * system settings table. While it has listeners it watches the key and tells them each new state.
 */
public class SettingStateListener<S extends IntState<S>> extends SettingsIntListener {

    private final S mDefaultState;
    private final List<OnListener.OnChangedListener<S>> mListeners = new CopyOnWriteArrayList<>();
    private final ContentObserver mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            dispatchOnChanged(getState());
        }
    };

    public SettingStateListener(Context context, String key, S defaultState) {
        super(context, key);
        mDefaultState = defaultState;
    }

    /** The stored state, or the default state when none is stored. */
    public S getState() {
        return mDefaultState.translateValue(getValue(mDefaultState.getValue()));
    }

    public void setState(S state) {
        setValue(state.getValue());
    }

    public synchronized void registerOnChangedListener(OnListener.OnChangedListener<S> listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        if (mListeners.isEmpty()) {
            mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor(mKey), false, mObserver);
        }
        mListeners.add(listener);
    }

    public synchronized void unregisterOnChangedListener(OnListener.OnChangedListener<S> listener) {
        if (mListeners.remove(listener) && mListeners.isEmpty()) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
        }
    }

    protected void dispatchOnChanged(S state) {
        for (OnListener.OnChangedListener<S> listener : mListeners) {
            listener.onChanged(state);
        }
    }
}

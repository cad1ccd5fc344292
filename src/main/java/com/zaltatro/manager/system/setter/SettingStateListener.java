package com.zaltatro.manager.system.setter;

import android.content.Context;
import android.provider.Settings;

import com.draderix.systemsdk.setter.StateValueSetter;
import com.zaltatro.manager.listener.OnListener;
import com.zaltatro.manager.system.state.IntState;

/**
 * A car setting whose int value stands for a state (e.g. BooleanState), kept under its key in the
 * system settings table. While it has listeners it watches the key and tells them each new state.
 */
public class SettingStateListener<S extends IntState<S>> extends StateValueSetter<S> {

    public SettingStateListener(Context context, String key, S defaultState) {
        super(context, key, defaultState);
    }

    public void setState(S state) {
        Settings.System.putInt(getContentResolver(), mKey, state.getValue());
    }

    public void registerOnChangedListener(OnListener.OnChangedListener<S> listener) {
        registerOnChangedObserver(listener);
    }

    public void unregisterOnChangedListener(OnListener.OnChangedListener<S> listener) {
        unregisterOnChangedObserver(listener);
    }

    protected void dispatchOnChanged(S state) {
        dispatch(state);
    }
}

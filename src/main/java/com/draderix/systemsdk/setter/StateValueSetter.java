package com.draderix.systemsdk.setter;

import android.content.Context;
import android.provider.Settings;

import com.zaltatro.manager.system.state.IntState;

/**
 * A state kept as an int in the system settings provider under a key: the int is read back into
 * the state through {@link IntState#translateValue(int)}; a key that is not set gives the default.
 */
public class StateValueSetter<T extends IntState<T>> extends SystemProviderValueSetter<T> {

    private final T mDefaultState;

    public StateValueSetter(Context context, String key, T defaultState) {
        super(context, key);
        mDefaultState = defaultState;
    }

    @Override
    public T getValue() {
        try {
            return mDefaultState.translateValue(Settings.System.getInt(getContentResolver(), mKey));
        } catch (Settings.SettingNotFoundException e) {
            return mDefaultState;
        }
    }

    public T getState() {
        return getValue();
    }
}

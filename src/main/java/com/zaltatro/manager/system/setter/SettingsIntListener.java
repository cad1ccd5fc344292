package com.zaltatro.manager.system.setter;

import android.content.Context;
import android.provider.Settings;

import com.draderix.systemsdk.setter.SystemProviderIntegerValueSetter;

/**
 * One int car setting kept under its key in the system settings table.
 */
public class SettingsIntListener extends SystemProviderIntegerValueSetter {

    public SettingsIntListener(Context context, String key) {
        super(context, key);
    }

    /** The stored value, or defValue when none is stored. */
    public int getValue(int defValue) {
        return Settings.System.getInt(getContentResolver(), mKey, defValue);
    }
}

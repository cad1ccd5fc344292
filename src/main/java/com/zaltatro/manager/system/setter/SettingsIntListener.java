package com.zaltatro.manager.system.setter;

import android.content.Context;
import android.provider.Settings;

/**
 * One int car setting kept under its key in the system settings table.
 */
public class SettingsIntListener {

    protected final Context mContext;
    protected final String mKey;

    public SettingsIntListener(Context context, String key) {
        mContext = context.getApplicationContext();
        mKey = key;
    }

    public void setValue(int value) {
        Settings.System.putInt(mContext.getContentResolver(), mKey, value);
    }

    /** The stored value, or defValue when none is stored. */
    public int getValue(int defValue) {
        return Settings.System.getInt(mContext.getContentResolver(), mKey, defValue);
    }
}

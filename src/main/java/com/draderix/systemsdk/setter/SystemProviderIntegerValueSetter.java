package com.draderix.systemsdk.setter;

import android.content.Context;
import android.provider.Settings;

/**
 * An int kept in the system settings provider under a key (0 while the key is not set).
 */
public class SystemProviderIntegerValueSetter extends SystemProviderValueSetter<Integer> {

    public SystemProviderIntegerValueSetter(Context context, String key) {
        super(context, key);
    }

    @Override
    public Integer getValue() {
        return Settings.System.getInt(getContentResolver(), mKey, 0);
    }

    public void setValue(int value) {
        Settings.System.putInt(getContentResolver(), mKey, value);
    }
}

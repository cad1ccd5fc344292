package com.draderix.carcordersdk.setter;

import android.content.Context;
import android.provider.Settings;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.systemsdk.setter.SystemProviderValueSetter;

/**
 * The folder the dash cam records into, as the dash-cam app publishes it ("" until it does).
 */
public class RecordPathSetter extends SystemProviderValueSetter<String> {

    public RecordPathSetter(Context context) {
        super(context, CarcorderDef.RECORD_PATH);
    }

    @Override
    public String getValue() {
        String path = Settings.System.getString(getContentResolver(), mKey);
        return path == null ? "" : path;
    }
}

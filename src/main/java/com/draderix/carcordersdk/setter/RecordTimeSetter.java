package com.draderix.carcordersdk.setter;

import android.content.Context;
import android.provider.Settings;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.systemsdk.setter.SystemProviderValueSetter;

/**
 * How long the current recording has run, as the dash-cam app publishes it (-1 until it does).
 */
public class RecordTimeSetter extends SystemProviderValueSetter<Long> {

    public RecordTimeSetter(Context context) {
        super(context, CarcorderDef.RECORD_TIME);
    }

    @Override
    public Long getValue() {
        return Settings.System.getLong(getContentResolver(), mKey, -1L);
    }
}

package com.draderix.carcordersdk.setter;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.state.DeviceID;
import com.draderix.systemsdk.setter.StateValueSetter;

/**
 * Which cameras the dash cam has, as the dash-cam app publishes it (none until it does).
 */
public class DeviceStateSetter extends StateValueSetter<DeviceID> {

    public DeviceStateSetter(Context context) {
        super(context, CarcorderDef.DEVICE_VALID_ID, DeviceID.INVALID);
    }
}

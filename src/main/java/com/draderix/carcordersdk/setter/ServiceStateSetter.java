package com.draderix.carcordersdk.setter;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.zaltatro.manager.system.state.BooleanState;
import com.draderix.systemsdk.setter.StateValueSetter;

/**
 * Whether the dash-cam service is loaded, as the dash-cam app publishes it (UNKOWN until it does).
 */
public class ServiceStateSetter extends StateValueSetter<BooleanState> {

    public ServiceStateSetter(Context context) {
        super(context, CarcorderDef.SERVICE_STATE, BooleanState.UNKOWN);
    }
}

package com.draderix.carcordersdk.setter;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.zaltatro.manager.system.state.BooleanState;
import com.draderix.systemsdk.setter.StateValueSetter;

/**
 * Whether HDR is on, as the dash-cam app publishes it (UNKOWN until it does).
 */
public class HdrStateSetter extends StateValueSetter<BooleanState> {

    public HdrStateSetter(Context context) {
        super(context, CarcorderDef.HDR_STATE, BooleanState.UNKOWN);
    }
}

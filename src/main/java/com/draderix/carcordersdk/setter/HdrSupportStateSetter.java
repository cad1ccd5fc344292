package com.draderix.carcordersdk.setter;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.zaltatro.manager.system.state.BooleanState;
import com.draderix.systemsdk.setter.StateValueSetter;

/**
 * Whether the dash cam supports HDR, as the dash-cam app publishes it (UNKOWN until it does).
 */
public class HdrSupportStateSetter extends StateValueSetter<BooleanState> {

    public HdrSupportStateSetter(Context context) {
        super(context, CarcorderDef.HDR_SUPPORT_STATE, BooleanState.UNKOWN);
    }
}

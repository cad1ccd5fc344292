package com.draderix.carcordersdk.setter;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.zaltatro.manager.system.state.BooleanState;
import com.draderix.systemsdk.setter.StateValueSetter;

/**
 * Whether the reverse view is on, as the dash-cam app publishes it (UNKOWN until it does).
 */
public class ReverseStateSetter extends StateValueSetter<BooleanState> {

    public ReverseStateSetter(Context context) {
        super(context, CarcorderDef.REVERSE_STATE, BooleanState.UNKOWN);
    }
}

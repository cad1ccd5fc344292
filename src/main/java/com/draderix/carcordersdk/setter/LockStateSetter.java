package com.draderix.carcordersdk.setter;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.zaltatro.manager.system.state.BooleanState;
import com.draderix.systemsdk.setter.StateValueSetter;

/**
 * Whether the current recording is locked, as the dash-cam app publishes it (UNKOWN until it does).
 */
public class LockStateSetter extends StateValueSetter<BooleanState> {

    public LockStateSetter(Context context) {
        super(context, CarcorderDef.LOCK_STATE, BooleanState.UNKOWN);
    }
}

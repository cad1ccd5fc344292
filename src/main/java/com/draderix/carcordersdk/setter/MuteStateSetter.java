package com.draderix.carcordersdk.setter;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.zaltatro.manager.system.state.BooleanState;
import com.draderix.systemsdk.setter.StateValueSetter;

/**
 * Whether the recording is muted, as the dash-cam app publishes it (UNKOWN until it does).
 */
public class MuteStateSetter extends StateValueSetter<BooleanState> {

    public MuteStateSetter(Context context) {
        super(context, CarcorderDef.MUTE_STATE, BooleanState.UNKOWN);
    }
}

package com.draderix.carcordersdk.setter;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.zaltatro.manager.system.state.BooleanState;
import com.draderix.systemsdk.setter.StateValueSetter;

/**
 * Whether the dash cam records, as the dash-cam app publishes it (UNKOWN until it does).
 */
public class RecordStateSetter extends StateValueSetter<BooleanState> {

    public RecordStateSetter(Context context) {
        super(context, CarcorderDef.RECORD_STATE, BooleanState.UNKOWN);
    }
}

package com.draderix.carcordersdk.setter;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.state.CollisionState;
import com.draderix.systemsdk.setter.StateValueSetter;

/**
 * The collision sensitivity while driving, as the dash-cam app publishes it.
 */
public class NormalCollisionSetter extends StateValueSetter<CollisionState> {

    public NormalCollisionSetter(Context context) {
        super(context, CarcorderDef.NORMAL_COLLISION_STATE, CollisionState.OFF);
    }
}

package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.state.CollisionState;
import com.draderix.systemsdk.controller.StateController;
import com.draderix.systemsdk.setter.StateValueSetter;

/**
 * The collision sensitivity of the parked (suspend) watch, as the dash-cam app publishes it.
 */
public class SuspendCollisonController extends StateController<CollisionState> {

    public SuspendCollisonController(Context context) {
        super(context);
    }

    @Override
    protected StateValueSetter<CollisionState> createValueSetter(Context context) {
        return new StateValueSetter<>(context, CarcorderDef.SUSPEND_COLLISION_STATE, CollisionState.OFF);
    }
}

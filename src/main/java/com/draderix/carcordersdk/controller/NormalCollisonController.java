/*
 * Tracks the normal collision state through the StateController base, whose setter is the
 * NormalCollisionSetter from createValueSetter. New collision values are pushed out through a
 * broadcast sender.
 */
package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.ictrl.ICollisionCtrl;
import com.draderix.carcordersdk.sender.NormalCollisionControllerBroadcastSender;
import com.draderix.carcordersdk.setter.NormalCollisionSetter;
import com.draderix.carcordersdk.state.CollisionState;
import com.draderix.systemsdk.controller.StateController;
import com.draderix.systemsdk.setter.StateValueSetter;

public class NormalCollisonController extends StateController<CollisionState> implements ICollisionCtrl{
    private NormalCollisionControllerBroadcastSender mNormalCollisionControllerBroadcastSender = null;

    public NormalCollisonController(Context context){
        super(context);
        mNormalCollisionControllerBroadcastSender = new NormalCollisionControllerBroadcastSender(context);
    }

    @Override
    protected StateValueSetter<CollisionState> createValueSetter(Context context){
        return new NormalCollisionSetter(context);
    }

    @Override
    public void setCollision(CollisionState collision){
        // Only forwards the value, null included; the base's held state is not written here, and
        // no null check guards the sender.
        mNormalCollisionControllerBroadcastSender.setCollision(collision);
    }
}

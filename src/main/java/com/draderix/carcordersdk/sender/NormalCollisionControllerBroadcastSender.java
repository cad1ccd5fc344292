package com.draderix.carcordersdk.sender;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.state.CollisionState;

/**
 * Sends the sensitivity of the dash cam's collision detection while driving.
 */
public class NormalCollisionControllerBroadcastSender extends CarcorderCtrlBroadcastSender {

    public NormalCollisionControllerBroadcastSender(Context context) {
        super(context, CarcorderDef.NORMAL_COLLISION_CTRL);
    }

    public void setCollision(CollisionState collision) {
        sendCtrl(collision.getValue(), null);
    }
}

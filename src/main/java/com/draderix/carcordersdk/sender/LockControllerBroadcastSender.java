package com.draderix.carcordersdk.sender;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.ctrlcode.LockCtrlCode;

/**
 * Sends recording-lock commands to the dash cam.
 */
public class LockControllerBroadcastSender extends CarcorderCtrlBroadcastSender {

    public LockControllerBroadcastSender(Context context) {
        super(context, CarcorderDef.LOCK_CTRL);
    }

    public void executeCtrl(LockCtrlCode code) {
        sendCtrl(code.getValue(), null);
    }
}

package com.draderix.carcordersdk.sender;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.ctrlcode.ReverseCtrlCode;

/**
 * Sends reverse-gear commands to the dash cam.
 */
public class ReverseControllerBroadcastSender extends CarcorderCtrlBroadcastSender {

    public ReverseControllerBroadcastSender(Context context) {
        super(context, CarcorderDef.REVERSE_CTRL);
    }

    public void executeCtrl(ReverseCtrlCode code) {
        sendCtrl(code.getValue(), null);
    }
}

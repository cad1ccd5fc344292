package com.draderix.carcordersdk.sender;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.ctrlcode.ActivityCtrlCode;

/**
 * Sends the dash cam's activity commands (start or stop its screen).
 */
public class ActivityControllerBroadcastSender extends CarcorderCtrlBroadcastSender {

    public ActivityControllerBroadcastSender(Context context) {
        super(context, CarcorderDef.ACTIVITY_CTRL);
    }

    public void executeCtrl(ActivityCtrlCode code) {
        sendCtrl(code.getValue(), null);
    }
}

package com.draderix.carcordersdk.sender;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.ctrlcode.MuteCtrlCode;

/**
 * Sends recording-sound commands to the dash cam.
 */
public class MuteControllerBroadcastSender extends CarcorderCtrlBroadcastSender {

    public MuteControllerBroadcastSender(Context context) {
        super(context, CarcorderDef.MUTE_CTRL);
    }

    public void executeCtrl(MuteCtrlCode code) {
        sendCtrl(code.getValue(), null);
    }
}

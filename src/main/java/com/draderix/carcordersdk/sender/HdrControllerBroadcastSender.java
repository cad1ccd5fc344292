package com.draderix.carcordersdk.sender;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.ctrlcode.HdrCtrlCode;

/**
 * Sends HDR on/off commands to the dash cam.
 */
public class HdrControllerBroadcastSender extends CarcorderCtrlBroadcastSender {

    public HdrControllerBroadcastSender(Context context) {
        super(context, CarcorderDef.HDR_CTRL);
    }

    public void executeCtrl(HdrCtrlCode code) {
        sendCtrl(code.getValue(), null);
    }
}

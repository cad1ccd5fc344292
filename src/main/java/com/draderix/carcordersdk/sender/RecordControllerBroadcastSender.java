package com.draderix.carcordersdk.sender;

import android.content.Context;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.ctrlcode.RecordCtrlCode;

/**
 * Sends recording commands to the dash cam.
 */
public class RecordControllerBroadcastSender extends CarcorderCtrlBroadcastSender {

    public RecordControllerBroadcastSender(Context context) {
        super(context, CarcorderDef.RECORD_CTRL);
    }

    public void executeCtrl(RecordCtrlCode code) {
        sendCtrl(code.getValue(), null);
    }
}

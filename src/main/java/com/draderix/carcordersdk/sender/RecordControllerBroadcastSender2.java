package com.draderix.carcordersdk.sender;

import android.content.Context;
import android.os.Bundle;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.ctrlcode.RecordCtrlCode;

/**
 * Sends recording commands that carry a recording time (seconds, under
 * {@link CarcorderDef#RECORD_NEED_TIME}); a null time sends the command without it.
 */
public class RecordControllerBroadcastSender2 extends CarcorderCtrlBroadcastSender {

    public RecordControllerBroadcastSender2(Context context) {
        super(context, CarcorderDef.RECORD_CTRL2);
    }

    public void executeCtrl(RecordCtrlCode code, Integer param) {
        Bundle extras = new Bundle();
        if (param != null) {
            extras.putInt(CarcorderDef.RECORD_NEED_TIME, param);
        }
        sendCtrl(code.getValue(), extras);
    }
}

package com.draderix.carcordersdk.sender;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draderix.carcordersdk.CarcorderDef;
import com.zaltatro.manager.system.base.sender.BroadcastSender;

/**
 * Sends one kind of dash-cam command: the broadcast {@link CarcorderDef#CONTROLLER_ACTION} with
 * the kind under {@link CarcorderDef#CONTROLLER_CTRL_TYPE}, the code under
 * {@link CarcorderDef#CARCORDER_CTRL_CODE} and any further extras of the command. The dash-cam app
 * carries it out and publishes the resulting state.
 */
public class CarcorderCtrlBroadcastSender extends BroadcastSender {

    private final String mCtrlType;

    public CarcorderCtrlBroadcastSender(Context context, String ctrlType) {
        super(context, CarcorderDef.CONTROLLER_ACTION);
        mCtrlType = ctrlType;
    }

    public void sendCtrl(int code, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putString(CarcorderDef.CONTROLLER_CTRL_TYPE, mCtrlType);
        bundle.putInt(CarcorderDef.CARCORDER_CTRL_CODE, code);
        if (extras != null) {
            bundle.putAll(extras);
        }
        send(bundle);
    }

    /** Commands get no answer broadcast; states come back through the setters. */
    @Override
    public void onProcessBroadcast(Intent intent) {

    }
}

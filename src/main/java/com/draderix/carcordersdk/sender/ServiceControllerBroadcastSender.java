package com.draderix.carcordersdk.sender;

import android.content.Context;
import android.os.Bundle;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.ctrlcode.ServiceCtrlCode;
import com.draderix.carcordersdk.state.ActionReason;

/**
 * Sends dash-cam service commands with their reason (under {@link CarcorderDef#SERVICE_CTRL_REASON}).
 */
public class ServiceControllerBroadcastSender extends CarcorderCtrlBroadcastSender {

    public ServiceControllerBroadcastSender(Context context) {
        super(context, CarcorderDef.SERVICE_CTRL);
    }

    public void executeCtrl(ServiceCtrlCode code, ActionReason reason) {
        Bundle extras = new Bundle();
        extras.putInt(CarcorderDef.SERVICE_CTRL_REASON, (reason == null ? ActionReason.UNKNOWN : reason).getValue());
        sendCtrl(code.getValue(), extras);
    }
}

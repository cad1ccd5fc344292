package com.draderix.carcordersdk.sender;

import android.content.Context;
import android.content.Intent;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.ctrlcode.ActivityCtrlCode;
import com.draderix.carcordersdk.ictrl.IActivityCtrl;
import com.zaltatro.manager.system.base.sender.BroadcastListener;

/**
 * The activity commands seen from the client side: sends them like
 * {@link ActivityControllerBroadcastSender}, and hands every activity command broadcast (from this
 * or another process) to the registered observers.
 */
public class ActivityClientBroadcastSender extends CarcorderCtrlBroadcastSender {

    private final BroadcastListener<IActivityCtrl> mListener;

    public ActivityClientBroadcastSender(Context context) {
        super(context, CarcorderDef.ACTIVITY_CTRL);
        mListener = new BroadcastListener<IActivityCtrl>(context, CarcorderDef.CONTROLLER_ACTION) {
            @Override
            public void onProcessBroadcast(Intent intent) {
                if (!CarcorderDef.ACTIVITY_CTRL.equals(intent.getStringExtra(CarcorderDef.CONTROLLER_CTRL_TYPE))) {
                    return;
                }
                int value = intent.getIntExtra(CarcorderDef.CARCORDER_CTRL_CODE, -1);
                for (ActivityCtrlCode code : ActivityCtrlCode.values()) {
                    if (code.getValue() == value) {
                        for (IActivityCtrl observer : getProcessListeners()) {
                            observer.executeCtrl(code);
                        }
                    }
                }
            }
        };
    }

    public void executeCtrl(ActivityCtrlCode code) {
        sendCtrl(code.getValue(), null);
    }

    public void registerBroadcastObserver(IActivityCtrl observer) {
        mListener.addProcessListener(observer);
    }

    public void unregisterBroadcastObserver(IActivityCtrl observer) {
        mListener.removeProcessListener(observer);
    }
}

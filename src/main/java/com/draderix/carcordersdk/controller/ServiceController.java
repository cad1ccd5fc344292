/*
 * Loads, releases or queries the service by sending a ServiceCtrlCode with an ActionReason through
 * a broadcast sender. The running flag is held by the StateController base through the
 * ServiceStateSetter from createValueSetter.
 */
package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.ctrlcode.ServiceCtrlCode;
import com.draderix.carcordersdk.ictrl.IServiceCtrl;
import com.draderix.carcordersdk.sender.ServiceControllerBroadcastSender;
import com.draderix.carcordersdk.setter.ServiceStateSetter;
import com.draderix.carcordersdk.state.ActionReason;
import com.draderix.systemsdk.controller.StateController;
import com.draderix.systemsdk.setter.StateValueSetter;
import com.zaltatro.manager.system.state.BooleanState;

public class ServiceController extends StateController<BooleanState> implements IServiceCtrl {
    private ServiceControllerBroadcastSender mServiceControllerBroadcastSender = null;

    public ServiceController(Context context){
        super(context);
        mServiceControllerBroadcastSender = new ServiceControllerBroadcastSender(context);
    }

    @Override
    protected StateValueSetter<BooleanState> createValueSetter(Context context){
        return new ServiceStateSetter(context);
    }

    @Override
    public void executeCtrl(ServiceCtrlCode code, ActionReason reason){
        // Because the sender is assigned after super(context), this check turns a call made during
        // base construction into a no-op instead of a NullPointerException.
        if (mServiceControllerBroadcastSender != null) {
            mServiceControllerBroadcastSender.executeCtrl(code,reason);
        }
    }

    public void startService(ActionReason reason){
        executeCtrl(ServiceCtrlCode.LOAD,reason);
    }

    public void stopService(ActionReason reason){
        executeCtrl(ServiceCtrlCode.RELEASE,reason);
    }

    public void queryServiceStart(){
        // QUERY takes no caller reason, so UNKNOWN is sent; the method returns nothing.
        executeCtrl(ServiceCtrlCode.QUERY,ActionReason.UNKNOWN);
    }
}

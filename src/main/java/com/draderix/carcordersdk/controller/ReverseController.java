/*
 * Starts or stops reversing by sending REVERSE or UNREVERSE codes through a broadcast sender. The
 * reverse flag is held by the StateController base through the ReverseStateSetter from
 * createValueSetter, and sending a code does not write that flag.
 */
package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.ctrlcode.ReverseCtrlCode;
import com.draderix.carcordersdk.ictrl.IReverseCtrl;
import com.draderix.carcordersdk.sender.ReverseControllerBroadcastSender;
import com.draderix.carcordersdk.setter.ReverseStateSetter;
import com.draderix.systemsdk.controller.StateController;
import com.draderix.systemsdk.setter.StateValueSetter;
import com.zaltatro.manager.system.state.BooleanState;

public class ReverseController extends StateController<BooleanState> implements IReverseCtrl{
    private ReverseControllerBroadcastSender mReverseControllerBroadcastSender = null;

    public ReverseController(Context context){
        super(context);
        // Assigned after super(context), so executeCtrl must not be reached from the base
        // constructor, where this field is still null.
        mReverseControllerBroadcastSender = new ReverseControllerBroadcastSender(context);
    }

    /**
     * Start reverse.
     */
    public void startReverse(){
        executeCtrl(ReverseCtrlCode.REVERSE);
    }

    /**
     * Stop reverse.
     */
    public void stopReverse(){
        executeCtrl(ReverseCtrlCode.UNREVERSE);
    }

    /**
     * Create new reverse value setter.
     *
     * @param context
     * @return Reverse value setter.
     */
    @Override
    protected StateValueSetter<BooleanState> createValueSetter(Context context){
        return new ReverseStateSetter(context);
    }

    @Override
    public void executeCtrl(ReverseCtrlCode code) {
        // There is no null check here, unlike ServiceController; codes are forwarded unchanged.
        mReverseControllerBroadcastSender.executeCtrl(code);
    }
}

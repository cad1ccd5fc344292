/*
 * Locks, unlocks or toggles the current record by sending a LockCtrlCode through a broadcast
 * sender. The lock flag itself is held by the StateController base through the LockStateSetter
 * from createValueSetter, and sending a code does not write that state.
 */
package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.ctrlcode.LockCtrlCode;
import com.draderix.carcordersdk.ictrl.ILockCtrl;
import com.draderix.carcordersdk.sender.LockControllerBroadcastSender;
import com.draderix.carcordersdk.setter.LockStateSetter;
import com.draderix.systemsdk.controller.StateController;
import com.draderix.systemsdk.setter.StateValueSetter;
import com.zaltatro.manager.system.state.BooleanState;

public class LockController extends StateController<BooleanState> implements ILockCtrl {
    private LockControllerBroadcastSender mLockControllerBroadcastSender = null;

    public LockController(Context context){
        super(context);
        // Assigned only after super(context) returns, so executeCtrl must not be reached from the
        // base constructor, where this field is still null.
        mLockControllerBroadcastSender = new LockControllerBroadcastSender(context);
    }

    /**
     * Lock current record.
     */
    public void lock() {
        executeCtrl(LockCtrlCode.LOCK);
    }

    /**
     * Unlock current record.
     */
    public void unLock(){
        executeCtrl(LockCtrlCode.UNLOCK);
    }

    @Override
    protected StateValueSetter<BooleanState> createValueSetter(Context context){
        return new LockStateSetter(context);
    }

    /**
     *  Toggle current record state :lock or unlock.
     */
    public void toggleLock(){
        // TOGGLE is sent as is; the current state is not read here to pick LOCK or UNLOCK.
        executeCtrl(LockCtrlCode.TOGGLE);
    }

    @Override
    public void executeCtrl(LockCtrlCode code) {
        mLockControllerBroadcastSender.executeCtrl(code);
    }
}

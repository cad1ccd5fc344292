/*
 * Mutes, unmutes or toggles the volume by sending a MuteCtrlCode through a broadcast sender. The
 * mute flag itself is held by the StateController base through the MuteStateSetter from
 * createValueSetter, and sending a code does not write that state.
 */
package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.ctrlcode.MuteCtrlCode;
import com.draderix.carcordersdk.ictrl.IMuteCtrl;
import com.draderix.carcordersdk.sender.MuteControllerBroadcastSender;
import com.draderix.carcordersdk.setter.MuteStateSetter;
import com.draderix.systemsdk.controller.StateController;
import com.draderix.systemsdk.setter.StateValueSetter;
import com.zaltatro.manager.system.state.BooleanState;

public class MuteController extends StateController<BooleanState> implements IMuteCtrl {
    private MuteControllerBroadcastSender mMuteControllerBroadcastSender = null;

    public MuteController(Context context){
        super(context);
        // Assigned after super(context), so nothing the base constructor runs may reach
        // executeCtrl, where this field would still be null.
        mMuteControllerBroadcastSender = new MuteControllerBroadcastSender(context);
    }

    /**
     * Mute set,mute volume.
     */
    public void mute() {
        executeCtrl(MuteCtrlCode.MUTE);
    }

    /**
     * UnMute set, undo mute volume.
     */
    public void unMute(){
        executeCtrl(MuteCtrlCode.UNMUTE);
    }

    @Override
    protected StateValueSetter<BooleanState> createValueSetter(Context context){
        return new MuteStateSetter(context);
    }

    /**
     *  Toggle current mute state :mute or unmute.
     */
    public void toggleMute(){
        // TOGGLE is forwarded without reading the current flag, so no MUTE or UNMUTE is chosen
        // here.
        executeCtrl(MuteCtrlCode.TOGGLE);
    }

    @Override
    public void executeCtrl(MuteCtrlCode code) {
        mMuteControllerBroadcastSender.executeCtrl(code);
    }
}

package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.ctrlcode.HdrCtrlCode;
import com.draderix.carcordersdk.ictrl.IHdrCtrl;
import com.draderix.carcordersdk.sender.HdrControllerBroadcastSender;
import com.draderix.carcordersdk.setter.HdrStateSetter;
import com.draderix.carcordersdk.setter.HdrSupportStateSetter;
import com.draderix.systemsdk.controller.Controller;
import com.draderix.systemsdk.interf.IObserverContainer;
import com.zaltatro.manager.system.state.BooleanState;

/**
 * Keeps two separate states: whether HDR is supported and whether it is on. openHdr and closeHdr
 * only send a broadcast and never update mHdrStateSetter, so getHdrState reports only what that
 * setter holds.
 */
public class HdrController implements Controller,IHdrCtrl {
    private HdrControllerBroadcastSender mHdrControllerBroadcastSender = null;
    private HdrStateSetter mHdrStateSetter = null;
    private HdrSupportStateSetter mHdrSupportStateSetter = null;

    public HdrController(Context context) {
        mHdrControllerBroadcastSender = new HdrControllerBroadcastSender(context);
        mHdrStateSetter = new HdrStateSetter(context);
        mHdrSupportStateSetter = new HdrSupportStateSetter(context);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Get current hdr support state.
     *
     * @return Current state of hdr support.
     */
    public BooleanState getHdrSupport(){
        return mHdrSupportStateSetter.getState();
    }

    /**
     * Get current hdr state.
     *
     * @return Current state of hdr.
     */
    public BooleanState getHdrState(){
        return mHdrStateSetter.getState();
    }

    /**
     * Open hdr
     */
    public void openHdr(){
        executeCtrl(HdrCtrlCode.OPEN);
    }

    /**
     * Close hdr.
     */
    public void closeHdr(){
        executeCtrl(HdrCtrlCode.CLOSE);
    }

    /**
     * Execute hdr ctrl, such as open or close.
     *
     * @param code
     */
    @Override
    public void executeCtrl(HdrCtrlCode code){
        // The sender is always set in the constructor; the check guards the field only.
        if (mHdrControllerBroadcastSender !=null){
            mHdrControllerBroadcastSender.executeCtrl(code);
        }
    }

    /**
     * Register hdr state changed observer.
     *
     * @param observer State obverser.
     */
    public void registerHdrStateChangedObserver(IObserverContainer.OnChangedObserver<BooleanState> observer){
        // Observers attach only to the on/off state. This class offers no way to watch the support
        // state.
        mHdrStateSetter.registerOnChangedObserver(observer);
    }

    /**
     * Unregister hdr state changed observer.
     *
     * @param observer State obverser.
     */
    public void unregisterHdrStateChangedObserver(IObserverContainer.OnChangedObserver<BooleanState> observer){
        mHdrStateSetter.unregisterOnChangedObserver(observer);
    }
}

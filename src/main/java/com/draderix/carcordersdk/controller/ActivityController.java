/*
 * Sends activity start and stop codes through a broadcast sender created from the given context.
 * Unlike ActivityClientController it offers no way to register observers, and its empty lifecycle
 * callbacks never release the sender.
 */
package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.ctrlcode.ActivityCtrlCode;
import com.draderix.carcordersdk.ictrl.IActivityCtrl;
import com.draderix.carcordersdk.sender.ActivityControllerBroadcastSender;
import com.draderix.systemsdk.controller.Controller;

public class ActivityController implements Controller, IActivityCtrl {
    private ActivityControllerBroadcastSender mActivityControllerBroadcastSender = null;

    public ActivityController(Context context){
        mActivityControllerBroadcastSender = new ActivityControllerBroadcastSender(context);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    public void startActivity(){
        executeCtrl(ActivityCtrlCode.ACTIVITY_START);
    }

    public void stopActivity(){
        executeCtrl(ActivityCtrlCode.ACTIVITY_STOP);
    }

    @Override
    public void executeCtrl(ActivityCtrlCode code) {
        // Both startActivity and stopActivity pass through here, so the code is forwarded
        // unchanged and nothing is returned to the caller.
        if (mActivityControllerBroadcastSender !=null) {
            mActivityControllerBroadcastSender.executeCtrl(code);
        }
    }
}

/*
 * Turns activity start and stop requests into ActivityCtrlCode values and hands them to a
 * broadcast sender built from the given context. It also lets callers add or remove IActivityCtrl
 * observers on that same sender. The lifecycle callbacks are empty, so nothing here releases the
 * sender or its observers.
 */
package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.ctrlcode.ActivityCtrlCode;
import com.draderix.carcordersdk.ictrl.IActivityCtrl;
import com.draderix.carcordersdk.sender.ActivityClientBroadcastSender;
import com.draderix.systemsdk.controller.Controller;

public class ActivityClientController implements Controller, IActivityCtrl {
    private ActivityClientBroadcastSender mActivityClientBroadcastSender = null;

    public ActivityClientController(Context context){
        mActivityClientBroadcastSender = new ActivityClientBroadcastSender(context);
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
    /**
     * Observers are registered with the sender; remove one by passing the same instance to
     * resetActivityCtrlObserver.
     */
    public void setActivityCtrlObserver(IActivityCtrl activityCtrl){
        mActivityClientBroadcastSender.registerBroadcastObserver(activityCtrl);
    }
    public void resetActivityCtrlObserver(IActivityCtrl activityCtrl){
        mActivityClientBroadcastSender.unregisterBroadcastObserver(activityCtrl);
    }

    @Override
    public void executeCtrl(ActivityCtrlCode code) {
        if (mActivityClientBroadcastSender!=null) {
            mActivityClientBroadcastSender.executeCtrl(code);
        }
    }
}

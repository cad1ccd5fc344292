/*
 * Sends an int under the PARAM_SCREEN_OFF key on whatever action the constructor was given,
 * through the inherited send(Bundle). Subclasses fix the action and the value, and incoming
 * broadcasts are left unhandled.
 */
package com.zaltatro.manager.system.thrpart.draderix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.manager.system.base.sender.BroadcastSender;

public class PVTPowerBroadcastSender extends BroadcastSender {
    /** 关闭屏幕控制广播  */
    public static final String ACTION_SCREEN_OFF = "draderix.intent.action.ctrl.keygurad.disp";

    public static final String PARAM_SCREEN_OFF = "visibilityCtrl";


    public PVTPowerBroadcastSender(Context context, String actionName) {
        super(context, actionName);
    }

    private void doSend(int value){
        // A new Bundle is built on each call holding only this one key.
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_SCREEN_OFF, value);
        send(bundle);
    }

    public void sendValue(int value){
        doSend(value);
    }


    @Override
    public void onProcessBroadcast(Intent intent) {

    }
}

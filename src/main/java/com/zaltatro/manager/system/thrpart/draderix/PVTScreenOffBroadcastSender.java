/*
 * Fixes the sender to ACTION_SCREEN_OFF, and setScreenOff sends the value 1 under the inherited
 * key.
 */
package com.zaltatro.manager.system.thrpart.draderix;

import android.content.Context;

public class PVTScreenOffBroadcastSender extends PVTPowerBroadcastSender {

    public PVTScreenOffBroadcastSender(Context context) {
        super(context, ACTION_SCREEN_OFF);
    }

    public void setScreenOff(){
        sendValue(1);
    }
}

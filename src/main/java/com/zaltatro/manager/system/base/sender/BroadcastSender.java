package com.zaltatro.manager.system.base.sender;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sends a car setting as a broadcast of its action, the values as extras; a subclass may also
 * handle the broadcast's answer.
 */
public abstract class BroadcastSender {

    protected final Context mContext;
    private final String mAction;

    public BroadcastSender(Context context, String action) {
        mContext = context.getApplicationContext();
        mAction = action;
    }

    public void send(Bundle extras) {
        Intent intent = new Intent(mAction);
        if (extras != null) {
            intent.putExtras(extras);
        }
        mContext.sendBroadcast(intent);
    }

    public abstract void onProcessBroadcast(Intent intent);
}

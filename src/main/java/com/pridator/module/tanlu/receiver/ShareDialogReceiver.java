/*
 * Relays a broadcast that carries the share-dialog action to EventBus subscribers as a new
 * SharedialogEvent. Broadcasts with any other action are ignored.
 */
package com.pridator.module.tanlu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridator.module.tanlu.model.event.SharedialogEvent;

import org.greenrobot.eventbus.EventBus;

public class ShareDialogReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.zaltatro.sharedialog".equals(intent.getAction())) {
            EventBus.getDefault().post(new SharedialogEvent());
        }
    }
}

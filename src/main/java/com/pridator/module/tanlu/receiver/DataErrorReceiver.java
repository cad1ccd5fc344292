/*
 * Turns a data-error broadcast into a DataErrorInfo event on the default EventBus. It copies the
 * id, type and updateType string extras into that event and logs each step.
 */
package com.pridator.module.tanlu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pridator.module.tanlu.model.event.DataErrorInfo;

import org.greenrobot.eventbus.EventBus;

public class DataErrorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("DataErrorReceiver", "intent.getAction() = " + intent.getAction());
        // Any other action is only logged and then ignored. A missing extra comes back from
        // getStringExtra as null and is passed into the event unchanged.
        if ("com.zaltatro.tanlu.dataerror".equals(intent.getAction())) {
            String id = intent.getStringExtra("id");
            // The extra named type becomes the event's poiType field.
            String poiType = intent.getStringExtra("type");
            String updateType = intent.getStringExtra("updateType");
            Log.d("DataErrorReceiver", "id = " + id + " >>> poiType = " + poiType + " >>updateType = " + updateType);
            EventBus.getDefault().post(new DataErrorInfo(id, poiType, updateType));
        }
    }
}

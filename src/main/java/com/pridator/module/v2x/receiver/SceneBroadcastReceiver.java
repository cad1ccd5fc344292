/*
 * Receives a broadcast carrying a serialized V2X message, logs it as JSON and hands it to the
 * shared scenario manager. Any failure, such as a wrong extra type, is caught and printed.
 */
package com.pridator.module.v2x.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

public class SceneBroadcastReceiver extends BroadcastReceiver {

    private final static String TAG = "V2X_UI_SceneBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            // A missing extra yields null, which the manager logs and then ignores.
            V2XMessageEntity v2XMessageEntity = (V2XMessageEntity) intent.getSerializableExtra("V2XMessageEntity");

            Logger.d(TAG, "v2XMessageEntity:" + GsonUtil.jsonFromObject(v2XMessageEntity));

            V2XScenarioManager.getInstance().handlerMessage(v2XMessageEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}

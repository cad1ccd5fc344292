/*
 * Gives spoken and toast confirmation of road-condition feedback, then hands the report id, type
 * and action to the V2X refresh model.
 */
package com.pridator.module.v2x.utils;

import com.pridator.commons.voice.AIAssist;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.utils.TipToast;

public class RoadConditionUtils {

    public static void sendShareReceiverInfo(String dbid,
                                             String reportType, int action) {
        // The confirmation is issued before the request is made, not after a response.
        showTip();
        V2XServiceManager.getV2XRefreshModel().addPoiInfoFabulous(null, dbid,
                reportType, action);
    }


    private static void showTip() {
        AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("已反馈", null);
        TipToast.tip("已反馈");
    }
}

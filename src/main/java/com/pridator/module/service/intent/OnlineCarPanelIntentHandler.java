/*
 * Handles a request for the online-car panel. If no navigation target is stored, it says so by
 * voice and stops. Otherwise it announces the query, then shows the panel directly when the main
 * page is resumed, or opens it through a launcher deep link.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pridator.commons.storage.SpStorage;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.service.MarkerServiceHandler;

public class OnlineCarPanelIntentHandler implements IntentHandler {
    @Override
    public void handle(Context context, Intent intent) {
        // A null or empty stored target is treated as no destination; the panel is never opened in
        // that case.
        if (TextUtils.isEmpty(SpStorage.getNavigationTarget())) {
            AIAssist.getInstance(context).speakTTSVoice("没有导航目的地");
            return;
        }
        AIAssist.getInstance(context).speakTTSVoice("正在查询");
        if (MarkerServiceHandler.getMogoStatusManager().isMainPageOnResume()) {
            MarkerServiceHandler.getApis().getOnlineCarPanelApi().showPanel();
        } else {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from the non-Activity Context a
            // handler may receive. The data URI asks the launcher's main page to open the panel
            // itself.
            Intent intentObj = new Intent(Intent.ACTION_VIEW);
            intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentObj.setData(Uri.parse("mogo://launcher/main/switch2?type=showOnlineCarPanel"));
            context.startActivity(intentObj);
        }
    }
}

/*
 * Switches the map to show mode 1, unless the search UI is on screen.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;

import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.utils.UiThreadHandler;

public class MyLocationHandler implements IntentHandler {

    @Override
    public void handle(Context context, Intent intent) {

        if (MarkerServiceHandler.getMogoStatusManager().isSearchUIShow()) {
            // 如果搜索栏UI显示中, 那么不应该操作
            return;
        }

        // When the main page is not resumed, the same call is posted to the UI thread 2000 ms
        // later. The delayed task does not recheck the search UI or the page state before it runs.
        if (MarkerServiceHandler.getMogoStatusManager().isMainPageOnResume()) {
            MarkerServiceHandler.getMapUIController().setShowMode(1);
        } else {
            UiThreadHandler.postDelayed(() ->
                    MarkerServiceHandler.getMapUIController().setShowMode(1), 2000);
        }
    }
}

/*
 * Forwards an optimal-route result to the scene handler by local broadcast, marked to be shown. It
 * does so only when the result carries a non-empty locus list.
 */
package com.pridator.module.v2x.listener;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XOptimalRouteDataRes;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

public class V2XMessageListener_402000 implements IMogoOnMessageListener<V2XOptimalRouteDataRes> {
    @Override
    public Class<V2XOptimalRouteDataRes> target() {
        return V2XOptimalRouteDataRes.class;
    }

    @Override
    public void onMsgReceived(V2XOptimalRouteDataRes msg) {
        // The check runs before logging, so null or empty route data leaves no log line at all.
        if (msg == null || msg.getGd_locus_list() == null || msg.getGd_locus_list().isEmpty()) {
            return;
        }
        Logger.i("V2X_UI", "V2XMessageListener_402000：" + GsonUtil.jsonFromObject(msg));
        V2XMessageEntity messageEntity = new V2XMessageEntity();
        // The type is set as the raw number 2000, not through the enum setter the other listeners
        // use.
        messageEntity.setType(2000);
        messageEntity.setContent(msg);
        // The show state is set to true so the receiving scene treats the route as one to display.
        messageEntity.setShowState(true);
        Intent messageIntent = new Intent("com.v2x.scene_handler_broadcast");
        messageIntent.putExtra("V2XMessageEntity", messageEntity);
        LocalBroadcastManager.getInstance(V2XUtils.getApp()).sendBroadcast(messageIntent);
    }
}

/*
 * Wraps an incoming warning entity in a scene message and sends it as a local broadcast on the
 * scene-handler action. The receiver decides whether to handle it. A null message is ignored
 * before anything is logged or sent.
 */
package com.pridator.module.v2x.listener;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XWarningEntity;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoOnMessageListener;

public class V2XMessageListener_401018 implements IMogoOnMessageListener<V2XWarningEntity> {
    @Override
    public Class<V2XWarningEntity> target() {
        return V2XWarningEntity.class;
    }

    private static final String tagName = "401018_event";

    @Override
    public void onMsgReceived(V2XWarningEntity msg) {
        if (msg == null) {
            return;
        }
        Log.d(tagName, "V2XMessageListener_401018  onMsgReceived ---11---> " + msg);

        V2XMessageEntity messageEntity = new V2XMessageEntity();
        messageEntity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_THE_FRONT_WEAKNESS);
        messageEntity.setContent(msg);
        //发送广播，判断是否处理
        Log.d(tagName, "V2XMessageListener_401018  onMsgReceived --22--> ");
        // This uses the same action string and the same "V2XMessageEntity" extra key as the
        // road-event and route listeners, so one registration for this action sees all of them.
        Intent messageIntent = new Intent("com.v2x.scene_handler_broadcast");
        messageIntent.putExtra("V2XMessageEntity", messageEntity);
        LocalBroadcastManager.getInstance(V2XUtils.getApp()).sendBroadcast(messageIntent);
    }
}

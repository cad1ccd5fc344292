/*
 * Speaks a speed-limit message's content at once, preempting current speech. Each uid is spoken
 * only once per listener instance, and null messages are skipped.
 */
package com.pridator.module.v2x.listener;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.module.v2x.entity.V2XSpeedLimitEntity;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;

/**
 * @Description: 路限速
 */
public class V2XMessageListener_503003 implements IMogoOnMessageListener<V2XSpeedLimitEntity> {
    @Override
    public Class<V2XSpeedLimitEntity> target() {
        return V2XSpeedLimitEntity.class;
    }

    private static final String tagName = "503003_event";
    ArrayList<String> mAlertRoadEventList = new ArrayList<>();

    @Override
    public void onMsgReceived(V2XSpeedLimitEntity msg) {
        Logger.d(tagName, "V2XMessageListener_503003==V2X服务端下发：\n" + msg);
        if (msg != null) {
            try {
                // The uid is recorded before speaking, so if the speech call throws, that uid is
                // still never spoken later. Nothing in this class clears the list.
                if (!mAlertRoadEventList.contains(msg.uid)) {
                    mAlertRoadEventList.add(msg.uid);
                    AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice(msg.content, VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Speaks the text-to-speech string of an incoming alarm event at once, preempting other speech. It
 * then reports a "v2x_warning" analytics event with a fixed warning id. A null message is ignored.
 * Any exception, such as a missing result or alarm info, is caught and printed.
 */
package com.pridator.module.v2x.listener;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.module.v2x.entity.net.V2XAlarmEventRes;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 数字警告通知
 */
public class V2XMessageListener_401007 implements IMogoOnMessageListener<V2XAlarmEventRes> {
    @Override
    public Class<V2XAlarmEventRes> target() {
        return V2XAlarmEventRes.class;
    }

    @Override
    public void onMsgReceived(V2XAlarmEventRes msg) {

        Logger.i("V2X_UI", "V2XMessageListener_401007：" + msg);
        if (msg != null) {
            try {
                // A null result or alarm info throws here, and the catch below absorbs it, so
                // neither speech nor tracking happens.
                V2XAlarmEventRes.AlarmInfo alarmInfo = msg.getResult().getAlarmInfo();
                //播报语音
                AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice(alarmInfo.getTts(), VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, null);
                //语音埋点上报
                Map<String, Object> map = new HashMap<>();
                // The id is the same constant for every alarm, so the tracked event does not tell
                // alarms apart.
                map.put("warning_id", "99998");
                MarkerServiceHandler.getMogoAnalytics().track("v2x_warning", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

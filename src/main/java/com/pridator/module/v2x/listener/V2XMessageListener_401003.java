/*
 * Receives V2X push messages as V2XPushMessageEntity, logs each one as JSON and handles it on the
 * UI thread. A positive zoom scale first flags user interaction and resets the map zoom. The scene
 * id then picks what happens: one of three alert types forwarded to the scenario manager, a toast
 * plus speech, speech alone, or nothing. Exceptions thrown while handling are caught inside the
 * UI-thread task.
 */
package com.pridator.module.v2x.listener;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.TipToast;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

/**
 * V2X报警信息监听器
 */
public class V2XMessageListener_401003 implements IMogoOnMessageListener<V2XPushMessageEntity> {
    public V2XMessageListener_401003() {
    }


    /**
     * Reports V2XPushMessageEntity as the payload type this listener accepts.
     */
    @Override
    public Class<V2XPushMessageEntity> target() {
        return V2XPushMessageEntity.class;
    }

    @Override
    public void onMsgReceived(V2XPushMessageEntity v2xPushMessageEntity) {
        Logger.i("V2X_UI", "V2XMessageListener_401003：" + GsonUtil.jsonFromObject(v2xPushMessageEntity));
        // Handling is posted to the UI thread. The try inside the task keeps a bad message from
        // throwing out of it.
        V2XUtils.runOnUiThread(() -> {
            try {
                handlerV2XAlarm(v2xPushMessageEntity);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

    }

    /**
     * 处理V2X服务推送消息
     */
    private void handlerV2XAlarm(V2XPushMessageEntity v2xPushMessageEntity) {
        // todo 缩放地图
        if (v2xPushMessageEntity.getZoomScale() > 0) {
            // Zooming happens only for a scale above 0; a scale of 0 or below leaves the map
            // unchanged.
            V2XServiceManager.getMoGoStatusManager().setUserInteractionStatus("V2X_UI",
                    true,
                    true);
            MarkerUtils.resetMapZoom(v2xPushMessageEntity.getZoomScale());
        }
        // One entity is created before the switch, and only the three alert groups fill it with
        // the push content, show state on, and send it.
        V2XMessageEntity v2XMessageEntity = new V2XMessageEntity();
        // A switch on a String throws NullPointerException when the scene id is null; the
        // UI-thread task catches it.
        switch (v2xPushMessageEntity.getSceneId()) {
            // Ids 100000 and 100001 get no handling beyond the zoom step above.
            case "100000":
            case "100001":
                // 不做处理
                break;
            case "100002":
            case "100003":
            case "100009":
            case "100010":
            case "100004":
            case "100011":
                // Example: scene 100009 reaches this group and is forwarded as
                // ALERT_PUSH_LIVE_CAR_WARNING.
                v2XMessageEntity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_PUSH_LIVE_CAR_WARNING);
                v2XMessageEntity.setContent(v2xPushMessageEntity);
                v2XMessageEntity.setShowState(true);
                V2XScenarioManager.getInstance().handlerMessage(v2XMessageEntity);
                break;
            case "100005":
            case "100006":
            case "100007":
            case "100008":
            case "100012":
            case "100013":
                // Ids 100005 to 100008, 100012 and 100013 are forwarded as
                // ALERT_ANIMATION_WARNING.
                v2XMessageEntity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_ANIMATION_WARNING);
                v2XMessageEntity.setContent(v2xPushMessageEntity);
                v2XMessageEntity.setShowState(true);
                V2XScenarioManager.getInstance().handlerMessage(v2XMessageEntity);
                break;
            case "100015":
            case "100016":
            case "100017":
                // Ids 100015 to 100017 are forwarded as ALERT_PUSH_WINDOW_WARNING.
                v2XMessageEntity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_PUSH_WINDOW_WARNING);
                v2XMessageEntity.setContent(v2xPushMessageEntity);
                v2XMessageEntity.setShowState(true);
                V2XScenarioManager.getInstance().handlerMessage(v2XMessageEntity);
                break;
            // The tts text is shown as a toast and also spoken, preempting other speech
            // immediately.
            case "100014":
                // 提示并播报
                showTip(v2xPushMessageEntity.getTts());
                AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice(
                        v2xPushMessageEntity.getTts(),
                        VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, null);
                break;
            // Any id not listed above only speaks the tts text, with the same immediate
            // preemption.
            default:
                AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice(
                        v2xPushMessageEntity.getTts(),
                        VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, null);
                break;
        }
    }

    private void showTip(String msg) {
        TipToast.tip(msg);
    }
}

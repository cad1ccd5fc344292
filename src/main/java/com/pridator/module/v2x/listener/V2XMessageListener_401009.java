/*
 * Speaks the message's result text at once, preempting current speech, and shows the same text as
 * a toast.
 */
package com.pridator.module.v2x.listener;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.module.v2x.entity.net.V2XGiveLike;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.TipToast;
import com.pridator.utils.logger.Logger;

/**
 * @Description: 有用，收到后直接播报
 */
public class V2XMessageListener_401009 implements IMogoOnMessageListener<V2XGiveLike> {
    @Override
    public Class<V2XGiveLike> target() {
        return V2XGiveLike.class;
    }

    @Override
    public void onMsgReceived(V2XGiveLike msg) {
        Logger.i("V2X_UI", "V2XMessageListener_401009：" + msg);
        try {
            //播报语音
            AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice(msg.getResult(), VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, null);
            TipToast.tip(msg.getResult());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

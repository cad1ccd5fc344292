/*
 * Base class for V2X scenarios, holding the window, button, marker and current message that
 * subclasses drive from init. It provides the shared close sequence, TTS playback,
 * duplicate-message matching by equals and a guarded local-history save. Subclasses decide how
 * each part is shown and cleared.
 */
package com.pridator.module.v2x.scenario.impl;

import android.text.TextUtils;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.manager.IMoGoV2XStatusManager;
import com.pridator.module.v2x.scenario.IV2XScenario;
import com.pridator.module.v2x.scenario.view.IV2XButton;
import com.pridator.module.v2x.scenario.view.IV2XMarker;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.utils.V2XSQLiteUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.utils.logger.Logger;

public abstract class AbsV2XScenario<T> implements IV2XScenario {

    protected String TAG = "AbsV2XScenario";

    private IV2XWindow mV2XWindow;
    private IV2XButton mV2XButton;
    private IV2XMarker mV2XMarker;
    private V2XMessageEntity<T> mV2XMessageEntity;
    private IMoGoV2XStatusManager mV2XStatusManager;

    protected AbsV2XScenario() {
        mV2XStatusManager = V2XServiceManager.getMoGoV2XStatusManager();
    }

    /**
     * Called by the scenario manager for every message of a matching type; implementations decide
     * whether to show, replace or drop it.
     */
    public abstract void init(V2XMessageEntity<T> entity);

    @Override
    public void close() {
        // Button, then window, then POI; the animation subclass clears the stored message in
        // clearPOI, so a message must be stored after close, not before.
        closeButton();
        closeWindow();
        clearPOI();
    }

    @Override
    public void speakTTSVoice(String tts, IMogoVoiceCmdCallBack callBack) {
        // Null or empty text is skipped; otherwise playback is requested with the immediate
        // preempt type.
        if (!TextUtils.isEmpty(tts)) {
            Logger.w("V2X_UI", "调用TTS播放语音：" + tts);
            AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice(tts, VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, callBack);
        }
    }

    public IV2XWindow getV2XWindow() {
        return mV2XWindow;
    }

    public void setV2XWindow(IV2XWindow v2XWindow) {
        this.mV2XWindow = v2XWindow;
    }

    public IV2XMarker getV2XMarker() {
        return mV2XMarker;
    }

    public IV2XButton getV2XButton() {
        return mV2XButton;
    }

    public void setV2XButton(IV2XButton mV2XButton) {
        this.mV2XButton = mV2XButton;
    }

    public void setV2XMarker(IV2XMarker v2XMarker) {
        this.mV2XMarker = v2XMarker;
    }

    public void setV2XMessageEntity(V2XMessageEntity<T> v2xMessageEntity) {
        this.mV2XMessageEntity = v2xMessageEntity;
    }

    public V2XMessageEntity<T> getV2XMessageEntity() {
        return mV2XMessageEntity;
    }

    @Override
    public boolean isSameScenario(V2XMessageEntity msgEntity) {

        // With no stored message nothing matches; otherwise the result rests on the entity class's
        // equals.
        if (mV2XMessageEntity == null) return false;

        return mV2XMessageEntity.equals(msgEntity);

    }

    public void saveLocalStory(int type, Object content) {

        // Storage failures are printed and swallowed so the scenario keeps running.
        try {

            V2XSQLiteUtils.saveLocalStory(type, content);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}

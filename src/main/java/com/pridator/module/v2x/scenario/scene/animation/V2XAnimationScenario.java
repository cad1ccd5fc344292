/*
 * Plays a vehicle animation for animation-type V2X messages through one shared V2XAnimationWindow.
 * init shows a message only if it differs from the stored one and the main page is launched,
 * closing any running animation first. When playback starts the message TTS is spoken; when it
 * ends the window is closed and the stored message cleared, so a repeat counts as new.
 */
package com.pridator.module.v2x.scenario.scene.animation;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.utils.logger.Logger;

public class V2XAnimationScenario extends AbsV2XScenario<V2XPushMessageEntity> {

    private static V2XAnimationScenario mV2XAnimationScenario;

    private V2XAnimationScenario() {

    }


    /**
     * The window is attached once here, so every animation message reuses the same view.
     */
    public static V2XAnimationScenario getInstance() {
        if (mV2XAnimationScenario == null) {
            synchronized (V2XAnimationScenario.class) {
                if (mV2XAnimationScenario == null) {
                    mV2XAnimationScenario = new V2XAnimationScenario();
                    mV2XAnimationScenario.setV2XWindow(new V2XAnimationWindow());
                }
            }
        }
        return mV2XAnimationScenario;
    }


    @Override
    public void init(V2XMessageEntity<V2XPushMessageEntity> entity) {

        if (!isSameScenario(entity) && V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
            if (V2XServiceManager.getMoGoV2XStatusManager().isV2XAnimationShow()) {
                // close clears the stored message through clearPOI, so the new one is set only
                // afterwards.
                close();
            }
            setV2XMessageEntity(entity);
            show();
        } else {
            // Otherwise the message is stored but not shown; when the main page is not launched,
            // that stored message makes a later identical one match and be dropped too.
            setV2XMessageEntity(entity);
            Logger.w("V2X_UI", "要处理的场景已经存在，丢弃这次初始化");
        }
    }

    @Override
    public void show() {
        showWindow();
    }

    @Override
    public void showWindow() {

        if (getV2XWindow() != null) {

            // The listener is set before show because the window calls onViewShow from inside
            // show.
            getV2XWindow().setWindowStatusListener(new V2XWindowStatusListener() {
                @Override
                public void onViewShow() {
                        AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice(getV2XMessageEntity().getContent().getTts(), VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, null);

                }

                @Override
                public void onViewClose() {
                    closeWindow();
                    clearPOI();
                }
            });

            // show starts playback and fires onViewShow before the view is added on the next line,
            // so speech can begin before the window is attached.
            getV2XWindow().show(getV2XMessageEntity().getContent());
            V2XServiceManager.getIMogoWindowManager().addView(getV2XWindow().getView(), 0, 0, false);
            V2XServiceManager.getMoGoV2XStatusManager().setV2XAnimationWindowShow(TAG, true);
        }
    }

    @Override
    public void closeWindow() {
        if (getV2XWindow() != null) {
            getV2XWindow().close();
        }
        V2XServiceManager.getMoGoV2XStatusManager().setV2XAnimationWindowShow(TAG, false);
    }

    @Override
    public void showButton() {
        if (getV2XButton() != null) {
            getV2XButton().show();
        }
    }

    @Override
    public void closeButton() {
        if (getV2XButton() != null) {
            getV2XButton().close();
        }
    }

    @Override
    public void drawPOI() {
        if (getV2XMarker() != null) {
            getV2XMarker().drawPOI(getV2XMessageEntity().getContent());
        }

    }


    @Override
    public void clearPOI() {
        setV2XMessageEntity(null);
        if (getV2XMarker() != null) {
            getV2XMarker().clearPOI();
        }
    }
}

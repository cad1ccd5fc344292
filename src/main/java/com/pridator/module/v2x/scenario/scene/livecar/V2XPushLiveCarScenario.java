/*
 * Drives the owner live-stream popup through one lazily created instance that owns a single
 * V2XPushLiveCarWindow. init decides whether an incoming push message is only stored or is shown.
 * show adds the window to the top-view manager and registers this object as its status listener.
 * The manager then calls back here: after the add animation the message's TTS is spoken, and when
 * removal starts the stored message is cleared. The shared live-car status flag is set under TAG
 * whenever the window is shown or closed, so other code can ask whether this popup is visible.
 */
package com.pridator.module.v2x.scenario.scene.livecar;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.TipToast;
import com.pridator.utils.logger.Logger;

/**
 * 车主直播
 */
public class V2XPushLiveCarScenario extends AbsV2XScenario<V2XPushMessageEntity> implements IMogoTopViewStatusListener {
    /**
     * The single instance. It is created on the first getInstance call and never replaced.
     */
    private static V2XPushLiveCarScenario mV2XLiveCarScenario;

    private V2XPushLiveCarScenario() {}

    /**
     * Uses double-checked locking. The window is attached only once, at creation, so every later
     * show reuses the same view.
     */
    public static V2XPushLiveCarScenario getInstance() {
        if (mV2XLiveCarScenario == null) {
            synchronized (V2XPushLiveCarScenario.class) {
                if (mV2XLiveCarScenario == null) {
                    mV2XLiveCarScenario = new V2XPushLiveCarScenario();
                    mV2XLiveCarScenario.setV2XWindow(new V2XPushLiveCarWindow());
                }
            }
        }
        return mV2XLiveCarScenario;
    }

    @Override
    public void init(V2XMessageEntity<V2XPushMessageEntity> v2XMessageEntity) {

        // If this scenario is already showing, or the main page has not launched, the message only
        // replaces the stored entity. That keeps callbacks such as onViewAdded reading the newest
        // content, and nothing new is displayed.
        if (isSameScenario(v2XMessageEntity) || !V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
            setV2XMessageEntity(v2XMessageEntity);
            Logger.w("V2X_UI","要处理的场景已经存在，丢弃这次初始化");
            return;
        }

        /**
         * 直接将上一个直播关闭，上一个直播已经消失，重置动作
         */
        if (V2XServiceManager.getMoGoV2XStatusManager().isLeftLiveVideoShow()) {
            // A previous live video that is still reported as showing is closed before the new
            // message is stored.
            close();
        }

        // The message is stored before it is checked, so an unusable message still replaces the
        // old one.
        setV2XMessageEntity(v2XMessageEntity);
        // A stream needs either a video serial or a non-empty URL. The serial is only tested for
        // null. When both are missing, a short toast tells the user no nearby car can stream, and
        // nothing is shown.
        if (v2XMessageEntity == null || (v2XMessageEntity.getContent().getVideoSn() == null && TextUtils.isEmpty(v2XMessageEntity.getContent().getVideoUrl()))) {
            TipToast.shortTip("附近没有可直播车机");
            Logger.e("V2X_UI","直播地址为null");
            return;
        }
        show();
    }

    @Override
    public void show() {
        showWindow();
    }

    @Override
    public void showWindow() {
        if (getV2XWindow() == null) {
            return;
        }
        // Full width. The height comes from the module's event-window dimension resource.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) V2XUtils.getApp().getResources().getDimension(R.dimen.module_v2x_event_window_height));
        // Passing this as listener is what routes the add and remove animation callbacks below to
        // this scenario.
        V2XServiceManager.getMogoTopViewManager().addView(getV2XWindow().getView(), layoutParams, this);
        // Runs after addView. It expects a stored message whose content is non-null.
        getV2XWindow().show(getV2XMessageEntity().getContent());
        V2XServiceManager.getMoGoV2XStatusManager().setLiveCarWindowShow(TAG, true);
    }

    @Override
    public void closeWindow() {
        if (getV2XWindow() != null) {
            getV2XWindow().close();
        }
        // The flag is cleared even when there is no window to close.
        V2XServiceManager.getMoGoV2XStatusManager().setLiveCarWindowShow(TAG, false);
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
        if (getV2XMarker() != null) {
            getV2XMarker().clearPOI();
        }
    }

    @Override
    public void onViewAdded(View view) {
        Logger.d("V2X_UI","展示 Window 动画结束");
        // Speech waits until the add animation has finished, and it pre-empts other speech
        // immediately.
        AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice(getV2XMessageEntity().getContent().getTts(), VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, null);
    }

    @Override
    public void onViewRemoved(View view) {
        Logger.d("V2X_UI","关闭 Window 动画结束");
    }

    @Override
    public void beforeViewAddAnim(View view) {
        Logger.d("V2X_UI","展示 Window 开始");
    }

    @Override
    public void beforeViewRemoveAnim(View view) {
        Logger.d("V2X_UI","关闭 Window 开始");
        // Removal can start from the window itself, because its timer calls the window's close
        // rather than closeWindow. So the message and the flag are reset here as well.
        setV2XMessageEntity(null);

        V2XServiceManager.getMoGoV2XStatusManager().setLiveCarWindowShow(TAG,false);
    }

}

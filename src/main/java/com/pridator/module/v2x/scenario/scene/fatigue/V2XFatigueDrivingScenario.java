/*
 * Shows a fatigue-driving alert as a full-width window in the top view layer and lets a voice
 * command start navigation to the event's coordinates. One lazily created instance owns one
 * window. init stores the message, registers the navigation voice commands, and shows the window
 * only when the message asks to be shown and the main page has launched. The instance is also the
 * top-view listener for that window. When the removal animation starts, it clears the message,
 * drops the voice commands and resets the fatigue-window status flag, so every shown window ends
 * in that same teardown.
 */
package com.pridator.module.v2x.scenario.scene.fatigue;

import android.view.View;
import android.view.ViewGroup;

import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.logger.Logger;

/**
 * @Description 疲劳驾驶场景
 */
public class V2XFatigueDrivingScenario extends AbsV2XScenario<V2XPushMessageEntity> implements IMogoTopViewStatusListener {

    private V2XFatigueDrivingScenario() {
    }

    /**
     * Double-checked locking; the window is attached inside the lock, so the instance is handed
     * out with its window already set.
     */
    public static V2XFatigueDrivingScenario getInstance() {
        if (mV2XTiredScenario == null) {
            synchronized (V2XFatigueDrivingScenario.class) {
                if (mV2XTiredScenario == null) {
                    mV2XTiredScenario = new V2XFatigueDrivingScenario();
                    mV2XTiredScenario.setV2XWindow(new V2XFatigueDrivingWindow());
                }
            }
        }
        return mV2XTiredScenario;
    }

    private static V2XFatigueDrivingScenario mV2XTiredScenario;

    @Override
    public void init(V2XMessageEntity<V2XPushMessageEntity> v2xData) {
        // A message that matches the current scenario still replaces the stored one but skips
        // voice registration and showing; a null message clears the stored one and stops before
        // any registration.
        if (!isSameScenario(v2xData)) {
            setV2XMessageEntity(v2xData);
            if (v2xData == null) return;

            // The wake command and the unwake voice both route to mNaviCb, so either one ends in
            // startNavi.
            V2XVoiceManager.INSTANCE
                    .registerWakeCmd("com.zaltatro.navi", mNaviCb)
                    .registerUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP", mNaviCb);

            // Both conditions must hold; otherwise the message is stored and the commands are live
            // but nothing is drawn.
            if (v2xData.isShowState() && V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
                show();
            }
        } else {
            setV2XMessageEntity(v2xData);
            Logger.w("V2X_UI", "疲劳驾驶场景，要处理的场景已经存在，丢弃这次初始化");
        }
    }

    @Override
    public void show() {
        showWindow();
    }

    @Override
    public void showWindow() {
        if (getV2XWindow() != null) {
            // getDimension returns pixels as a float, and the cast truncates it, so a height of
            // 120.7px becomes 120.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) V2XUtils.getApp().getResources().getDimension(R.dimen.module_v2x_fatigue_driving_window_height_ground));

            // Passing this as the listener is what routes the add and remove callbacks below to
            // this scenario.
            V2XServiceManager.getMogoTopViewManager().addView(getV2XWindow().getView(), params, this);
            // The window's show also starts its expiry countdown, so the window closes itself
            // after the message's expire time.
            getV2XWindow().show(getV2XMessageEntity().getContent());

            // This status flag stays true until beforeViewRemoveAnim sets it back to false.
            V2XServiceManager.getMoGoV2XStatusManager().setFatigueDrivingWindowShow(TAG, true);
        }
    }

    @Override
    public void closeWindow() {
        // The window's close removes its view from the top view manager, which leads to
        // beforeViewRemoveAnim, where the scenario state is reset.
        if (getV2XWindow() != null) {
            getV2XWindow().close();
        }
    }

    @Override
    public void clearPOI() {
    }

    @Override
    public void drawPOI() {
    }

    @Override
    public void showButton() {

    }

    @Override
    public void closeButton() {

    }

    @Override
    public void onViewAdded(View view) {
        Logger.d("V2X_UI", "疲劳驾驶场景 展示 Window 动画结束");
    }

    @Override
    public void onViewRemoved(View view) {
        Logger.d("V2X_UI", "疲劳驾驶场景 关闭 Window 动画结束");
    }

    @Override
    public void beforeViewAddAnim(View view) {
        Logger.d("V2X_UI", "疲劳驾驶场景 展示 Window 开始");
    }

    @Override
    public void beforeViewRemoveAnim(View view) {
        Logger.d("V2X_UI", "疲劳驾驶场景 关闭 Window 开始");
        // Once the message is null, startNavi does nothing, so a late voice command after the
        // window starts closing cannot start navigation.
        setV2XMessageEntity(null);
        V2XVoiceManager.INSTANCE
                .unRegisterWakeCmd("com.zaltatro.navi")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP");
        V2XServiceManager.getMoGoV2XStatusManager().setFatigueDrivingWindowShow(TAG, false);
    }

    /**
     * A single callback instance is registered for both commands and ignores the command and text
     * it receives.
     */
    private V2XVoiceCallbackListener mNaviCb = (command, str) -> {
        startNavi();
    };

    private void startNavi() {
        // The commands are unregistered before navigating, so a repeated voice command cannot
        // start a second navigation; close then ends the scenario and removes the window.
        if (getV2XMessageEntity() != null && getV2XMessageEntity().getContent() != null) {
            V2XVoiceManager.INSTANCE
                    .unRegisterWakeCmd("com.zaltatro.navi")
                    .unRegisterUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP");

            // 导航到事件位置
            MogoLatLng end = new MogoLatLng(getV2XMessageEntity().getContent().getLat(), getV2XMessageEntity().getContent().getLon());
            V2XServiceManager.getNavi().naviTo(end);

            // 关闭场景
            close();
        }
    }
}

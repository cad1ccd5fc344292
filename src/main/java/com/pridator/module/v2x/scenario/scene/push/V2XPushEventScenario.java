/*
 * Runs a singleton scenario that turns a push message into spoken TTS, a map POI and a floating
 * card at the top of the screen. init stores every message it gets, but calls show only when the
 * message is not the current scenario and the main page is launched. show speaks the TTS, draws
 * the POI through V2XPushEventMarker, and adds V2XPushEventWindow to the top view manager with
 * this scenario as its status listener. When removal of that view begins, the scenario drops its
 * message, clears the POI and marks the push window and push POI as hidden in the V2X status
 * manager.
 */
package com.pridator.module.v2x.scenario.scene.push;

import android.view.View;
import android.view.ViewGroup;

import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

/**
 * 推送消息场景
 * 1. 接收 TTS 播报 -》旁边的一个推送卡片浮窗
 */

public class V2XPushEventScenario extends AbsV2XScenario<V2XPushMessageEntity> implements IMogoTopViewStatusListener {

    private static volatile V2XPushEventScenario mV2XPushEventScenario;

    private V2XPushEventScenario() {
    }

    public static V2XPushEventScenario getInstance() {
        if (mV2XPushEventScenario == null) {
            synchronized (V2XPushEventScenario.class) {
                if (mV2XPushEventScenario == null) {
                    // The scenario is fully built, with its marker and window, before it is
                    // assigned to the volatile field. A thread that sees a non-null instance
                    // outside the lock therefore also sees its parts.
                    V2XPushEventScenario scenario = new V2XPushEventScenario();
                    scenario.setV2XMarker(new V2XPushEventMarker());
                    scenario.setV2XWindow(new V2XPushEventWindow());
                    mV2XPushEventScenario = scenario;
                }
            }
        }
        return mV2XPushEventScenario;
    }

    @Override
    public void init(V2XMessageEntity<V2XPushMessageEntity> message) {

        Logger.w("V2X_UI", "处理推送场景：" + GsonUtil.jsonFromObject(message));
        
        // In both cases the stored message is still replaced, so the newest message is kept.
        // Nothing is spoken, drawn or shown for it now.
        if (isSameScenario(message) || !V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
            setV2XMessageEntity(message);
            Logger.w("V2X_UI", "要处理的场景已经存在，丢弃这次初始化");
            return;
        }

        // 设置消息实体
        setV2XMessageEntity(message);
        // 场景展示逻辑
        show();

    }

    /**
     * 展示场景
     */
    @Override
    public void show() {

        // Protects against a message that beforeViewRemoveAnim has already set to null, or one
        // that has no content.
        if (getV2XMessageEntity() == null || getV2XMessageEntity().getContent() == null) {
            return;
        }

        //播报场景 TTS
        speakTTSVoice(getV2XMessageEntity().getContent().getTts(), null);

        // 绘制扩展 POI
        drawPOI();

        // 展示扩展窗口
        showWindow();

    }

    /**
     * 扩展窗口
     */
    @Override
    public void showWindow() {

        if (null != getV2XWindow()) {

            // The card spans the full width. Its height comes from a dimension resource;
            // getDimension returns pixels as a float, and the cast truncates them.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) V2XUtils.getApp().getResources().getDimension(R.dimen.module_v2x_event_window_height_ground)
            );

            //展示View
            V2XServiceManager.getMogoTopViewManager()
                    .addView(
                            getV2XWindow().getView(),
                            params,
                            this
                    );

            // The view is added to the top view manager first, then filled with content, which
            // also starts its countdown and voice commands.
            getV2XWindow().show(getV2XMessageEntity().getContent());

            V2XServiceManager.getMoGoV2XStatusManager().setPushWindowShow(TAG, true);

        }

    }

    /**
     * 关闭扩展窗口
     */
    @Override
    public void closeWindow() {

        // The flag is cleared before the null check, so it turns false even when there is no
        // window to close.
        V2XServiceManager.getMoGoV2XStatusManager().setPushWindowShow(TAG, false);

        if (null != getV2XWindow()) {
            getV2XWindow().close();
        }

    }

    /**
     * 显示按钮
     */
    @Override
    public void showButton() {

        if (null != getV2XButton()) {
            getV2XButton().show();
        }

    }

    /**
     * 关闭按钮
     */
    @Override
    public void closeButton() {

        if (null != getV2XButton()) {
            getV2XButton().close();
        }

    }

    /**
     * 绘制场景 POI
     */
    @Override
    public void drawPOI() {
        if (null != getV2XMarker()) {
            getV2XMarker().drawPOI(getV2XMessageEntity().getContent());
            // The flag is set only when a marker exists. clearPOI resets it whether or not a
            // marker exists.
            V2XServiceManager.getMoGoV2XStatusManager().setPushPOIShow(TAG, true);
        }
    }

    /**
     * 清空场景 POI
     */
    @Override
    public void clearPOI() {
        if (null != getV2XMarker()) {
            getV2XMarker().clearPOI();
        }
        V2XServiceManager.getMoGoV2XStatusManager().setPushPOIShow(TAG, false);
    }

    @Override
    public void onViewAdded(View view) {
        Logger.d("V2X_UI", "展示 Window 动画结束");
    }

    @Override
    public void onViewRemoved(View view) {
        Logger.d("V2X_UI", "关闭 Window 动画结束");
    }

    @Override
    public void beforeViewAddAnim(View view) {
        Logger.d("V2X_UI", "展示 Window 开始");
    }

    @Override
    public void beforeViewRemoveAnim(View view) {

        Logger.d("V2X_UI", "关闭 Window 开始");

        // Whatever removed the window (its timeout, a voice command or closeWindow), the message,
        // the POI and the window flag are all reset here.
        V2XServiceManager.getMoGoV2XStatusManager().setPushWindowShow(TAG, false);

        //动画开始，清空场景
        setV2XMessageEntity(null);

        //清空所有POI面线
        clearPOI();

    }

}

/*
 * Runs the help-request scenario as a lazily created singleton that is wired to its window and its
 * marker. init announces the request by voice and copies the first entry into a push-message
 * entity that expires after 20 seconds. It stores that entity locally and shows the window only
 * when the main page is launched and no help window is already showing. The window is added
 * through the top-view manager with this object as its status listener. onViewAdded sets the shown
 * flag and draws the markers. beforeViewRemoveAnim clears the flag, the message and the markers.
 */
package com.pridator.module.v2x.scenario.scene.seek;

import android.view.View;
import android.view.ViewGroup;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes.V2XMarkerEntity;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.logger.Logger;

import java.util.List;

/**
 * 道路故障求助
 */
public class V2XSeekHelpScenario extends AbsV2XScenario<List<V2XMarkerEntity>> implements IMogoTopViewStatusListener {

    /**
     * Marked volatile so the double-checked locking in getInstance publishes the assigned
     * reference safely across threads.
     */
    private static volatile V2XSeekHelpScenario mV2XSeekHelpScenario;

    private V2XSeekHelpScenario() {

    }

    public static V2XSeekHelpScenario getInstance() {
        if (mV2XSeekHelpScenario == null) {
            synchronized (V2XSeekHelpScenario.class) {
                if (mV2XSeekHelpScenario == null) {
                    mV2XSeekHelpScenario = new V2XSeekHelpScenario();
                    mV2XSeekHelpScenario.setV2XWindow(new V2XSeekHelpWindow());
                    mV2XSeekHelpScenario.setV2XMarker(new V2XSeekHelpMarker());
                }
            }
        }
        return mV2XSeekHelpScenario;
    }

    /**
     * Holds the content from the last init; showWindow and drawPOI do nothing while it is null.
     */
    private List<V2XMarkerEntity> mMarkerEntity;
    private V2XPushMessageEntity mV2XPushMessageEntity;

    @Override
    public void init(V2XMessageEntity<List<V2XMarkerEntity>> v2XMessageEntity) {
        try {
            setV2XMessageEntity(v2XMessageEntity);
            AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("发现其他车主的求助信息", VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, null);
            //  故障求助
            mMarkerEntity = getV2XMessageEntity().getContent();
            // Only the first entry feeds the window. An empty list throws here, and the catch
            // below ends init, so nothing is saved or shown.
            V2XMarkerEntity v2XMarkerEntity = mMarkerEntity.get(0);

            mV2XPushMessageEntity = new V2XPushMessageEntity();
            mV2XPushMessageEntity.setLon(v2XMarkerEntity.getLon());
            mV2XPushMessageEntity.setLat(v2XMarkerEntity.getLat());
            mV2XPushMessageEntity.setDisplayName(v2XMarkerEntity.getUserInfo().getDisplayName());
            mV2XPushMessageEntity.setHeadImgUrl(v2XMarkerEntity.getUserInfo().getHeadImgUrl());
            mV2XPushMessageEntity.setSex(v2XMarkerEntity.getUserInfo().getSex());
            mV2XPushMessageEntity.setSn(v2XMarkerEntity.getUserInfo().getSn());
            mV2XPushMessageEntity.setCreateTime(v2XMarkerEntity.getCreateTime());
            mV2XPushMessageEntity.setDistance(v2XMarkerEntity.getDistance());
            // The expiry is in milliseconds: 20 * 1000 = 20000. The window uses it as its
            // auto-close delay.
            mV2XPushMessageEntity.setExpireTime(20 * 1000);
            //保存故障求助信息
            saveLocalStory(1001, mV2XPushMessageEntity);

            if (V2XServiceManager.getMoGoStatusManager().isMainPageLaunched() && getV2XMessageEntity() != null) {
                // 首页已启动才显示
                // 求助窗口未展示时才显示
                if (!V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpWindowShow()) {
                    //显示
                    show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        showWindow();
    }

    @Override
    public void showWindow() {
        // Needs both a window and content from init, so a call made before init adds nothing.
        if (getV2XWindow() != null && mMarkerEntity != null) {

            Logger.d("V2X_UI", "添加window= " + getV2XWindow().getView());
            // The width fills the parent, and the height comes from a dimension resource.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) V2XUtils.getApp().getResources().getDimension(R.dimen.module_v2x_fatigue_driving_window_height_ground));
            // Passing this registers the scenario for the add and remove callbacks below, which
            // set the shown flag and draw or clear the markers.
            V2XServiceManager.getMogoTopViewManager().addView(getV2XWindow().getView(), layoutParams, this);
            getV2XWindow().show(mV2XPushMessageEntity);

        }
    }

    @Override
    public void closeWindow() {
        // Acts only when the flag says a window is showing. The flag is cleared before close is
        // called.
        if (V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpWindowShow()) {
            Logger.d("V2X_UI", "关闭求助车辆的Window!");
            V2XServiceManager.getMoGoV2XStatusManager().setOtherSeekHelpWindowShow(TAG, false);
            if (getV2XWindow() != null) {
                Logger.d("V2X_UI", "移除window= " + getV2XWindow().getView());
                getV2XWindow().close();
            }
        }
    }

    @Override
    public void drawPOI() {
        if (getV2XMarker() != null && mMarkerEntity != null) {
            getV2XMarker().drawPOI(mMarkerEntity);
        }
    }

    @Override
    public void clearPOI() {
        if (getV2XMarker() != null) {
            getV2XMarker().clearPOI();
        }
    }

    @Override
    public void showButton() {

    }

    @Override
    public void closeButton() {

    }

    @Override
    public void onViewAdded(View v) {
        Logger.d("V2X_UI", "展示 Window 动画结束");
        // The flag is set only after the add animation ends, and the markers are drawn at the same
        // moment.
        V2XServiceManager.getMoGoV2XStatusManager().setOtherSeekHelpWindowShow(TAG, true);
        drawPOI();
    }

    @Override
    public void onViewRemoved(View v) {
        Logger.d("V2X_UI", "关闭 Window 动画结束");
    }

    @Override
    public void beforeViewAddAnim(View v) {
        Logger.d("V2X_UI", "展示 Window 开始");
    }

    @Override
    public void beforeViewRemoveAnim(View v) {
        Logger.d("V2X_UI", "关闭 Window 开始");
        V2XServiceManager.getMoGoV2XStatusManager().setOtherSeekHelpWindowShow(TAG, false);
        // Clearing the message and the markers when the removal animation starts means they are
        // gone before the view is removed.
        setV2XMessageEntity(null);
        clearPOI();
    }
}

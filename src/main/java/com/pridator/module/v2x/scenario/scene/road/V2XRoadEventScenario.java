/*
 * Coordinates one road-event alert as a process-wide singleton that owns a button, a map marker
 * and a top window. init() decides from the message whether to show, refresh or close. show()
 * speaks the prompt unless the message is only-show, saves the story, and opens the window only
 * when the main page has launched. It then reports a tracking event. Top-view callbacks close the
 * loop: the end of the add animation draws the POI, and the start of the remove animation clears
 * the show flag, the stored message and the button. Window and button visibility are also mirrored
 * into the V2X status manager flags.
 */
package com.pridator.module.v2x.scenario.scene.road;

import android.view.View;
import android.view.ViewGroup;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.scenario.scene.livecar.V2XRoadLiveCarScenario;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：道路事件场景
 */
public class V2XRoadEventScenario extends AbsV2XScenario<V2XRoadEventEntity> implements IMogoTopViewStatusListener {

    private static final String TAG = "V2XRoadEventScenario";

    private V2XRoadEventScenario() {
    }

    private static V2XRoadEventScenario mV2XRoadEventScenario;

    /**
     * Double-checked creation; the button, marker and window are attached once, so every caller
     * shares the same three components.
     */
    public static V2XRoadEventScenario getInstance() {
        if (mV2XRoadEventScenario == null) {
            synchronized (V2XRoadEventScenario.class) {
                if (mV2XRoadEventScenario == null) {
                    mV2XRoadEventScenario = new V2XRoadEventScenario();
                    mV2XRoadEventScenario.setV2XButton(new V2XRoadEventButton());
                    mV2XRoadEventScenario.setV2XMarker(new V2XRoadEventMarker());
                    mV2XRoadEventScenario.setV2XWindow(new V2XRoadEventWindow());
                }
            }
        }
        return mV2XRoadEventScenario;
    }

    @Override
    public void init(V2XMessageEntity<V2XRoadEventEntity> v2XMessageEntity) {
        try {
            Logger.d("V2X_UI", "v2XMessageEntity:" + GsonUtil.jsonFromObject(v2XMessageEntity));
            // A message without content is ignored entirely: nothing is shown and nothing is
            // closed.
            if (!(v2XMessageEntity.getContent() != null)) {
                return;
            }
            if (v2XMessageEntity.isShowState()) {
                // For the same scenario the stored message is still replaced, so a later
                // showWindow or drawPOI uses the newest data, but show() is not rerun, which means
                // no TTS, story or tracking.
                boolean sameScenario = this.isSameScenario(v2XMessageEntity);
                if (!sameScenario) {
                    this.setV2XMessageEntity(v2XMessageEntity);
                    this.show();
                } else {
                    this.setV2XMessageEntity(v2XMessageEntity);
                    Logger.w("V2X_UI", "要处理的场景已经存在，丢弃这次初始化");
                }
            } else {
                // showState false closes both the button and the window.
                this.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            if (getV2XMessageEntity() != null && getV2XMessageEntity().getContent() != null) {
                // Only-show messages, such as those built from a marker tap, skip the spoken
                // prompt.
                if (!getV2XMessageEntity().isOnlyShow()) {
                    AIAssist.getInstance(V2XUtils.getApp())
                        .speakTTSVoice(
                            getV2XMessageEntity().getContent().getTts(false),
                            VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, null);
                }
                saveLocalStory(
                    1000,
                    getV2XMessageEntity().getContent().getNoveltyInfo());
                // When the main page is not launched, no window appears, but the story is still
                // saved and the tracking event is still sent.
                if (V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
                    //只有主页启动了才显示小窗口
                    showWindow();
                }
                //埋点
                String poiType = getV2XMessageEntity().getContent().getPoiType();
                String lat =
                    String.valueOf(getV2XMessageEntity().getContent().getLocation().getLat());
                String lng =
                    String.valueOf(getV2XMessageEntity().getContent().getLocation().getLon());
                String dbid = getV2XMessageEntity().getContent().getNoveltyInfo().getInfoId();
                String style;
                // style is "1" when the main page is resumed and "2" otherwise; for example, a
                // launched but backgrounded main page gives "2".
                if (V2XServiceManager.getMoGoStatusManager().isMainPageOnResume()) {
                    style = "1";
                } else {
                    style = "2";
                }
                Map<String, Object> param = new HashMap<>();
                param.put("dbid", dbid);
                param.put("type", poiType);
                param.put("lng", lng);
                param.put("lat", lat);
                param.put("style", style);
                V2XServiceManager.getMogoAnalytics().track("v2x_road_show", param);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void showWindow() {
        if (getV2XWindow() != null) {
            try {
                // The live-car window is removed from the top view first so the two windows never
                // stack; a failure there is printed and the road-event window is still shown.
                IV2XWindow liveCarWindow =
                    V2XRoadLiveCarScenario.getInstance().getV2XWindow();
                if (liveCarWindow != null) {
                    V2XServiceManager.getMogoTopViewManager().removeSubView(liveCarWindow.getView());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //判断视图是否展示，如果展示则直接进行更新
            if (V2XServiceManager.getMoGoV2XStatusManager()
                .isRoadEventWindowShow()) {
                ((V2XRoadEventWindow) getV2XWindow()).updateTopWindowInfo(
                    getV2XMessageEntity().getContent());
            } else {
                // The window spans the full width at a height read from a dimension resource;
                // passing this as the status listener routes the add and remove animation
                // callbacks to this class.
                int height = (int) V2XUtils.getApp()
                    .getResources()
                    .getDimension(R.dimen.module_v2x_event_window_height);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                V2XServiceManager.getMogoTopViewManager().addView(getV2XWindow().getView(), params, this);
                getV2XWindow().show(getV2XMessageEntity().getContent());
            }
            // The show flag is set in both branches, so after this call the status manager always
            // reports the window as shown.
            V2XServiceManager.getMoGoV2XStatusManager().setRoadEventWindowShow(
                "V2XRoadEventScenario", true);
        }
    }

    @Override
    public void closeWindow() {
        if (getV2XWindow() != null) {
            getV2XWindow().close();
        }
        // The flag is cleared even when no window is attached.
        V2XServiceManager.getMoGoV2XStatusManager().setRoadEventWindowShow(
            "V2XRoadEventScenario", false);
    }

    @Override
    public void showButton() {
        if (getV2XButton() != null) {
            // The button's action reopens the window, so after the window auto-closes the user can
            // bring it back with the same message.
            getV2XButton().setOnActionListener(() -> showWindow());
            getV2XButton().show();
            V2XServiceManager.getMoGoV2XStatusManager().setRoadEventButtonShow(
                "V2XRoadEventScenario", true);
        }
    }

    @Override
    public void closeButton() {
        if (getV2XButton() != null) {
            getV2XButton().close();
        }
        V2XServiceManager.getMoGoV2XStatusManager().setRoadEventButtonShow(
            "V2XRoadEventScenario", false);
    }

    @Override
    public void drawPOI() {
        if (getV2XMarker() != null) {
            // The alarm info is recorded before drawing so the status manager holds the same
            // content as the map; the stored message must be non-null here.
            V2XServiceManager.getV2XStatusManager()
                .setAlarmInfo(getV2XMessageEntity().getContent());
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
        Logger.d("V2X_UI", "展示 Window 动画结束");
        // The POI is drawn only after the add animation ends, only with the main page launched,
        // and only when the message asks for a line.
        if (V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()
            && getV2XMessageEntity() != null
            && getV2XMessageEntity().isNeedAddLine()) {
            drawPOI();
        }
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
        // Clearing the stored message means later showWindow or drawPOI calls need a new init; the
        // button is closed together with the window.
        V2XServiceManager.getMoGoV2XStatusManager()
                .setRoadEventWindowShow("V2XRoadEventScenario", false);
        setV2XMessageEntity(null);
        closeButton();
    }

    @Override
    public void close() {
        // Closing tears down the button first, then the window.
        closeButton();
        closeWindow();
    }
}

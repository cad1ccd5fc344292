/*
 * Holds the road-event live window as a singleton. init either shows a new window for a list of
 * event entities or closes when the message's show state is off. Each shown message gets a freshly
 * built V2XRoadLiveCarWindow, added as a sub view of the top-view manager with this scenario as
 * listener. Show and close toggle the road live-car status flag. When removal begins, the
 * road-event window's countdown restarts, the stored message is dropped and POIs are cleared.
 */
package com.pridator.module.v2x.scenario.scene.livecar;

import android.view.View;

import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XEventShowEntity;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.scenario.scene.road.V2XRoadEventScenario;
import com.pridator.module.v2x.scenario.scene.road.V2XRoadEventWindow;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.logger.Logger;

import java.util.List;

/**
 * 道路直播Scenario
 */
public class V2XRoadLiveCarScenario extends AbsV2XScenario<List<V2XEventShowEntity>> implements IMogoTopViewStatusListener {

    private static final String TAG = "V2XRoadEventScenario";
    /**
     * Unlike the push scenario, no window is attached here. getV2XWindow stays null until the
     * first init that shows.
     */
    private static V2XRoadLiveCarScenario mV2XRoadLiveCarScenario;

    private V2XRoadLiveCarScenario() {
    }

    public static V2XRoadLiveCarScenario getInstance() {
        if (mV2XRoadLiveCarScenario == null) {
            synchronized (V2XRoadLiveCarScenario.class) {
                if (mV2XRoadLiveCarScenario == null) {
                    mV2XRoadLiveCarScenario = new V2XRoadLiveCarScenario();
                }
            }
        }
        return mV2XRoadLiveCarScenario;
    }

    @Override
    public void init(V2XMessageEntity<List<V2XEventShowEntity>> v2XMessageEntity) {
        // Any exception in init, including one from a null message, is printed and not rethrown.
        try {
            // Null content is ignored entirely, even when the message asks to hide.
            if (v2XMessageEntity.getContent() == null) {
                return;
            }

            // A true show state displays the list. A false one closes whatever is showing.
            if (v2XMessageEntity.isShowState()) {

                // A repeat of the current scenario, or a message arriving before the main page
                // launches, only replaces the stored entity.
                if (isSameScenario(v2XMessageEntity) || !V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
                    setV2XMessageEntity(v2XMessageEntity);
                    Logger.w("V2X_UI","要处理的场景已经存在，丢弃这次初始化");
                    return;
                }

                // Builds a new window for every shown message. The field used here refers to this
                // same instance.
                mV2XRoadLiveCarScenario.setV2XWindow(new V2XRoadLiveCarWindow());
                setV2XMessageEntity(v2XMessageEntity);
                show();
            } else {
                close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show() {
        // Without content there is nothing for the window to render.
        if (getV2XMessageEntity() == null || getV2XMessageEntity().getContent() == null) {
            return;
        }
        showWindow();

    }

    @Override
    public void showWindow() {

        // The window is null until an init has created one.
        if (getV2XWindow() == null) {
            return;
        }

        // Registers this scenario as listener for the add and remove callbacks below.
        V2XServiceManager.getMogoTopViewManager().addSubView(getV2XWindow().getView(), this);
        getV2XWindow().show(getV2XMessageEntity().getContent());
        V2XServiceManager.getMoGoV2XStatusManager().setRoadLiveCarWindowShow(TAG, true);
    }

    @Override
    public void closeWindow() {
        if (getV2XWindow() != null) {
            getV2XWindow().close();
        }
        // The flag is cleared even when no window exists.
        V2XServiceManager.getMoGoV2XStatusManager().setRoadLiveCarWindowShow(TAG, false);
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
        // The window's own close paths (the tap, voice commands and its countdown) remove the view
        // without calling closeWindow. So the flag is reset here too.
        V2XServiceManager.getMoGoV2XStatusManager().setRoadLiveCarWindowShow(TAG, false);
        ((V2XRoadEventWindow) V2XRoadEventScenario.getInstance().getV2XWindow()).startCountDown();
        setV2XMessageEntity(null);
        // The message is already null at this point, and clearPOI only needs the marker.
        clearPOI();
    }
}

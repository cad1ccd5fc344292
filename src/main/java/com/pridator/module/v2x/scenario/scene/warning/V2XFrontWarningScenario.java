/*
 * A front-warning scenario that turns a V2XWarningEntity message into a card at the top of the
 * screen. init stores the message content and calls show only when content is present and the main
 * page is resumed. show goes straight to showWindow, which sizes the card, adds the window's view
 * to the top view manager with this scenario as the status listener, and then fills the window.
 * The window is attached once, when the singleton is first built, and the entity stays in
 * mMarkerEntity for later calls such as drawPOI. Apart from drawPOI, the remaining overrides and
 * view-status callbacks only log.
 */
package com.pridator.module.v2x.scenario.scene.warning;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XWarningEntity;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.scenario.scene.fatigue.V2XFatigueDrivingScenario;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.windowview.IMogoTopViewStatusListener;

public class V2XFrontWarningScenario extends AbsV2XScenario<V2XWarningEntity> implements IMogoTopViewStatusListener {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully set-up instance.
     */
    private volatile static V2XFrontWarningScenario mV2XFrontWarningScenario;

    public static V2XFrontWarningScenario getInstance() {
        if(mV2XFrontWarningScenario == null) {
            synchronized (V2XFatigueDrivingScenario.class) {
                if(mV2XFrontWarningScenario == null) {
                    // The window is set before the instance is stored in the field, so no caller
                    // can get a scenario without a window.
                    V2XFrontWarningScenario scenario = new V2XFrontWarningScenario();
                    scenario.setV2XWindow(new V2XWarningWindow());
                    mV2XFrontWarningScenario = scenario;
                }
            }
        }
        return mV2XFrontWarningScenario;
    }

    private static final String TAG = "V2XWarningMarker";
    private V2XWarningEntity mMarkerEntity;

    @Override
    public void init(V2XMessageEntity<V2XWarningEntity> v2XMessageEntity) {
        Log.d(TAG, "----- init -----:\n" + (v2XMessageEntity == null ? "null" : v2XMessageEntity.toString()));
        try {
            // A null message throws at getContent and ends in the catch. When the main page is not
            // resumed, the content is not stored, so mMarkerEntity keeps the previous entity.
            if (v2XMessageEntity.getContent() != null && V2XServiceManager.getMoGoStatusManager().isMainPageOnResume()) {
                mMarkerEntity = v2XMessageEntity.getContent();
                show();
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
        Log.d(TAG, "----- showWindow --- 1 --:\n" + (mMarkerEntity == null ? "null" : mMarkerEntity.toString()));
        if (getV2XWindow() == null || mMarkerEntity == null) {
            return;
        }
        Log.d(TAG, "----- showWindow --- 2 --:\n" + mMarkerEntity);
        // The card spans the full width, with its height taken from the fatigue-driving window
        // dimension resource.
        ViewGroup.LayoutParams rootParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) V2XUtils.getApp().getResources().getDimension(R.dimen.module_v2x_fatigue_driving_window_height_ground));
        // The view is added before show(...) fills it and starts its countdown, and the window
        // itself removes the view when that countdown ends.
        V2XServiceManager.getMogoTopViewManager().addView(getV2XWindow().getView(), rootParam, this);
        getV2XWindow().show(mMarkerEntity);



    }

    @Override
    public void closeWindow() {
        Log.d(TAG, "----- closeWindow -----:\n" + (mMarkerEntity == null ? "null" : mMarkerEntity.toString()));
    }

    @Override
    public void showButton() {
        Log.d(TAG, "----- showButton -----:\n" + (mMarkerEntity == null ? "null" : mMarkerEntity.toString()));
    }

    @Override
    public void closeButton() {
        Log.d(TAG, "----- closeButton -----:\n" + (mMarkerEntity == null ? "null" : mMarkerEntity.toString()));
    }

    @Override
    public void drawPOI() {
        // Does nothing unless a marker has been set on this scenario.
        if (getV2XMarker() == null) {
            return;
        }
        getV2XMarker().drawPOI(mMarkerEntity);
        Log.d(TAG, "drawPOI");
    }

    @Override
    public void clearPOI() {
        Log.d(TAG, "----- clearPOI -----");
    }

    @Override
    public void onViewAdded(View view) {
        Log.d(TAG, "----- onViewAdded -----");
    }

    @Override
    public void onViewRemoved(View view) {
        Log.d(TAG, "----- onViewRemoved -----");
    }

    @Override
    public void beforeViewAddAnim(View view) {
        Log.d(TAG, "----- beforeViewAddAnim -----");
    }

    @Override
    public void beforeViewRemoveAnim(View view) {
        Log.d(TAG, "----- beforeViewRemoveAnim -----");
    }
}

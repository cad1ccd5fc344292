/*
 * Traffic-light scenario, kept as a lazy singleton, that passes each light message to a
 * V2XRoadLightMarker. init draws the light, clearPOI removes markers that are now far away, and
 * onDestroy unregisters the marker's fence receiver. The other window and view callbacks only log
 * or do nothing.
 */
package com.pridator.module.v2x.scenario.scene.light;

import android.util.Log;
import android.view.View;

import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XRoadLightPb;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.scenario.scene.fatigue.V2XFatigueDrivingScenario;
import com.pridator.service.windowview.IMogoTopViewStatusListener;

/**
 * 红绿灯场景
 */
public class V2XRoadLightScenario extends AbsV2XScenario<V2XRoadLightPb.LightData> implements IMogoTopViewStatusListener {
    private static volatile V2XRoadLightScenario mV2XRoadLightScenario;
    private static final String TAG = "V2XRoadLightScenario";

    /**
     * Double-checked locking on a volatile field. The marker is attached before the instance is
     * published, so no caller sees a scenario without a marker, and only one receiver is
     * registered.
     */
    public static V2XRoadLightScenario getInstance() {
        if (mV2XRoadLightScenario == null) {
            synchronized (V2XFatigueDrivingScenario.class) {
                if (mV2XRoadLightScenario == null) {
                    V2XRoadLightScenario scenario = new V2XRoadLightScenario();
                    scenario.setV2XMarker(new V2XRoadLightMarker());
                    mV2XRoadLightScenario = scenario;
                }
            }
        }
        return mV2XRoadLightScenario;
    }

    @Override
    public void init(V2XMessageEntity<V2XRoadLightPb.LightData> entity) {
        Log.d(TAG, "----- init -----:\n" + (entity == null ? "null" : entity.toString()));
        if (entity != null) {
            getV2XMarker().drawPOI(entity.getContent());
        }
    }
    @Override
    public void onViewAdded(View view) {
        Log.d(TAG, "----- onViewAdded -----");
    }

    @Override
    public void show() {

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

    @Override
    public void closeWindow() {

    }

    @Override
    public void showWindow() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void closeButton() {

    }

    @Override
    public void drawPOI() {

    }

    @Override
    public void clearPOI() {
        if (getV2XMarker() != null) {
            getV2XMarker().clearPOI();
        }
    }

    /**
     * Must be called to release the receiver registered in the marker's constructor; the cast
     * assumes the marker set in getInstance.
     */
    public void onDestroy(){
        if(getV2XMarker()!=null){
            ((V2XRoadLightMarker)getV2XMarker()).unRegisterGeoFenceReceiver();
        }
    }

}

/*
 * Gives empty implementations of the map callbacks from onMapLoaded through onTouch, so a subclass
 * overrides only the events it needs and the rest do nothing. Because the class is abstract, it
 * can only be used through a subclass, often an anonymous one.
 */
package com.pridator.module.common.adapter;

import android.view.MotionEvent;

import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.model.MogoPoi;

public abstract class MogoMapListenerAdapter implements IMogoMapListener {
    /**
     * 地图加载完成回调
     */
    @Override
    public void onMapLoaded() {

    }

    /**
     * 地图状态回调
     *
     * @param latLng      当前地图中心点经纬度
     * @param mapLevel    地图缩放级别
     * @param tilt        地图3D视图倾斜度
     * @param mapRotation 地图顺时针角度
     */
    @Override
    public void onMapChanged(MogoLatLng latLng, float mapLevel, float tilt, float mapRotation) {

    }

    /**
     * 地图点击事件
     */
    @Override
    public void onMapClick(MogoLatLng latLng) {

    }

    /**
     * POI点击事件
     */
    @Override
    public void onPOIClick(MogoPoi poi) {

    }

    /**
     * 锁定地图模式
     */
    @Override
    public void onLockMap(boolean isLock) {

    }

    /**
     * 地图模式
     *
     * @param mapMode 地图模式
     */
    @Override
    public void onNaviMapMode(int mapMode) {

    }

    /**
     * Raw touch events on the map are ignored by default. A subclass overrides this method to
     * handle them.
     */
    @Override
    public void onTouch(MotionEvent event) {

    }


}

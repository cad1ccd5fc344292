package com.pridator.service.map.listener;

import android.view.MotionEvent;

import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.model.MogoPoi;

/**
 * 地图事件监听。每个回调默认不做任何事，实现方只覆盖需要的事件。
 */
public interface IMogoMapListener {
    /**
     * 地图加载完成回调
     */
    default void onMapLoaded() {}

    /**
     * 地图状态回调
     *
     * @param latLng      当前地图中心点经纬度
     * @param zoom        地图缩放级别
     * @param tilt        地图3D视图倾斜度
     * @param bearing     地图顺时针角度
     */
    default void onMapChanged(MogoLatLng latLng, float zoom, float tilt, float bearing) {}

    /**
     * 地图点击事件
     */
    default void onMapClick(MogoLatLng latLng) {}

    /**
     * POI点击事件
     */
    default void onPOIClick(MogoPoi poi) {}

    /**
     * 锁定地图模式
     */
    default void onLockMap(boolean isLock) {}

    /**
     * 地图模式
     *
     * @param naviMapMode 地图模式
     */
    default void onNaviMapMode(int naviMapMode) {}

    /**
     * 地图触摸事件
     */
    default void onTouch(MotionEvent event) {}
}

/*
 * Receives the callbacks of the AMap navigation view and logs each one. Only the map-mode change,
 * the lock-state change and the view-loaded event are passed on to the shared
 * MogoMapListenerHandler singleton. Every other callback is only logged.
 */
package com.pridator.map.mapview;

import android.os.Trace;
import android.util.Log;

import com.amap.api.navi.AMapNaviViewListener;
import com.pridator.service.map.listener.MogoMapListenerHandler;

public class MapNaviViewListener implements AMapNaviViewListener {
    private String TAG = "MapNaviViewListener";

    /**
     * 设置按钮的点击回调
     */
    @Override
    public void onNaviSetting() {
        Log.d(TAG, "onNaviSetting()");
    }

    /**
     * 导航界面左下角关闭按钮的点击回调
     */
    @Override
    public void onNaviCancel() {
        Log.d(TAG, "onNaviCancel()");
    }

    /**
     * 当点击back按钮时回调
     *
     * @return 返回true 代表消费掉了 按键，返回false 代表externalListener 没有进行消费
     */
    @Override
    public boolean onNaviBackClick() {
        Log.d(TAG, "onNaviBackClick()");
        // Returning false leaves the back press unconsumed, so whoever raised the callback handles
        // it.
        return false;
    }

    /**
     * 设置完成之后的回调
     */
    @Override
    public void onNaviMapMode(int naviMode) {
        Log.d(TAG, "onNaviMapMode()" + naviMode);
        MogoMapListenerHandler.getInstance().onNaviMapMode(naviMode);
    }

    /**
     * 左侧转向图标的点击回调
     */
    @Override
    public void onNaviTurnClick() {
        Log.d(TAG, "onNaviTurnClick()");
    }

    /**
     * 下一个道路信息View的点击回调
     */
    @Override
    public void onNextRoadClick() {
        Log.d(TAG, "onNextRoadClick()");
    }

    /**
     * 全览按钮的点击回调
     */
    @Override
    public void onScanViewButtonClick() {
        Log.d(TAG, "onScanViewButtonClick()");
    }

    /**
     * 开始地图地图移动回调
     */
    @Override
    public void onLockMap(boolean isLock) {
        Log.d(TAG, "onLockMap()" + isLock);
        // The forwarded call is wrapped in an Android trace section so its cost appears in system
        // traces. beginSection and endSection must stay paired on the same thread.
        Trace.beginSection("timer.onCameraChangeFinish");
        MogoMapListenerHandler.getInstance().onLockMap(isLock);
        Trace.endSection();
    }

    /**
     * 地图加载完毕回调接口
     */
    @Override
    public void onNaviViewLoaded() {
        Log.d(TAG, "onNaviViewLoaded()");
        // The navigation view's loaded event is passed on as the general map-loaded event.
        MogoMapListenerHandler.getInstance().onMapLoaded();
    }

    @Override
    public void onMapTypeChanged(int i) {
        Log.d(TAG, "onMapTypeChanged()" + i);
    }

    @Override
    public void onNaviViewShowMode(int i) {
        Log.d(TAG, "onNaviViewShowMode()" + i);
    }
}

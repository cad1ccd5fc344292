/*
 * Refreshes V2X road event markers on a 60 second timer. startAutoRefresh registers the shared
 * location listener under the module name and posts a runnable. The runnable queries a snapshot
 * around the last car location and reposts itself. Results come to onSuccess, which forwards the
 * MarkerResponse to the socket manager's 401011 listener when one is set. stopAutoRefresh
 * unregisters the listener and cancels the runnable. getInstance must first be called with a
 * context, since that call creates the refresh model.
 */
package com.pridator.module.v2x;

import android.content.Context;
import android.os.Handler;

import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.v2x.listener.V2XLocationListener;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.network.V2XRefreshModel;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.logger.Logger;

/**
 * 刷新V2X地图事件气泡定时服务类
 */
public class V2XMarkerService implements V2XRefreshCallback<MarkerResponse> {
    private final String TAG = "V2XMarkerService";

    private static V2XMarkerService mV2XMarkerService;


    /**
     * Null while stopped; startAutoRefresh builds it when absent and stopAutoRefresh clears it.
     */
    private Runnable refreshRunnable;
    /**
     * Created on the first start, bound to the Looper of the thread that calls startAutoRefresh.
     */
    private Handler refreshHandler;
    private final int refreshTime = 60 * 1000;
    private V2XRefreshModel mV2XRefreshModel;

    /**
     * The context is used only by the call that creates the instance; later calls ignore it.
     */
    public static synchronized V2XMarkerService getInstance(Context context) {
        if (mV2XMarkerService == null) {
            mV2XMarkerService = new V2XMarkerService();
            mV2XMarkerService.init(context);
        }
        return mV2XMarkerService;
    }


    private void init(Context context) {
        mV2XRefreshModel = V2XRefreshModel.getInstance(context);
    }


    /**
     * 返回此服务类使用的刷新数据模型
     */
    public V2XRefreshModel getV2XRefreshModel() {
        return mV2XRefreshModel;
    }


    /**
     * 刷新地图事件气泡
     */
    public void refreshMarkerData(MogoLocation location) {
        try {
            if (mV2XRefreshModel != null && location != null) {
                Logger.d(V2XConst.MODULE_NAME, "V2X道路事件：执行气泡刷新操作。");
                // The query passes the fixed width 1000 from getMapCameraFactWidth as an int,
                // together with the literal 999, and names this object as the callback.
                mV2XRefreshModel.querySnapshotSync(new MogoLatLng(location.getLatitude(), location.getLongitude()), (int) getMapCameraFactWidth(), 999, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float getMapCameraFactWidth() {
        // Always 1000, whatever the map camera shows.
        return 1000;
    }

    /**
     * 关闭自动刷新
     */
    public void stopAutoRefresh() {
        //注销定位监听类
        Logger.w(V2XConst.MODULE_NAME, "V2X道路事件：关闭V2X地图气泡自动刷新。");
        V2XServiceManager.getMogoRegisterCenter().unregisterMogoLocationListener(V2XConst.MODULE_NAME);
        if (refreshHandler != null) {
            // The pending post is removed before the runnable is dropped; the next start then
            // builds a fresh one.
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        refreshRunnable = null;
    }


    /**
     * 开启自动刷新
     */
    public void startAutoRefresh() {
        //注册定位监听类
        V2XServiceManager.getMogoRegisterCenter().registerMogoLocationListener(V2XConst.MODULE_NAME, V2XLocationListener.getInstance());
        Logger.d(V2XConst.MODULE_NAME, "V2X道路事件：开启V2X地图气泡自动绘制。");
        if (refreshHandler == null) {
            refreshHandler = new Handler();
        }
        if (refreshRunnable == null) {
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    refreshMarkerData(V2XLocationListener.getInstance().getLastCarLocation());
                    // Reposting from inside run keeps the chain going until removeCallbacks in
                    // stopAutoRefresh.
                    refreshHandler.postDelayed(this, refreshTime);
                }
            };
        }
        // post queues the first refresh to run soon on the handler's thread rather than inside
        // this call.
        refreshHandler.post(refreshRunnable);
    }

    @Override
    public void onSuccess(MarkerResponse markerResponse) {
        // When no 401011 listener is set, the response is dropped.
        if (V2XSocketManager.getInstance().getV2XMessageListener_401011() != null) {
            V2XSocketManager.getInstance().getV2XMessageListener_401011().onMsgReceived(markerResponse);
        }
    }

    @Override
    public void onFail(String msg) {
        // Failure is only logged; the timer keeps running, so the next tick retries.
        Logger.e(TAG, "刷新V2X道路事件异常请检查参数");
    }
}

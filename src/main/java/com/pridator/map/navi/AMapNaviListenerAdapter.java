/*
 * Receives navigation SDK callbacks and passes them on to the app's own handlers. Lifecycle events
 * go to the MogoNaviListenerHandler singleton, locations, navigation info and calculated routes go
 * to NaviOverlayHelper, and camera info reaches CameraOverlay while NaviClient reports an active
 * navigation. The two end-of-navigation callbacks clear that flag, stop navigation and then notify
 * after a five-second delay. mLastSpeakWord holds the latest broadcast text, and the delayed task
 * reads it to avoid a second "end" announcement. Many callbacks only log or do nothing.
 */
package com.pridator.map.navi;

import android.content.Context;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.voice.AIAssist;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.map.overlay.CameraOverlay;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.navi.MogoNaviListenerHandler;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.logger.Logger;

public class AMapNaviListenerAdapter implements AMapNaviListener {

    private static final String TAG = "AMapNaviListenerAdapter";
    private Context mContext;
    /**
     * Latest text from the single-argument onGetNavigationText; stopNaviDelay checks it for "结束"
     * and then resets it to "".
     */
    protected String mLastSpeakWord;

    public AMapNaviListenerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onInitNaviFailure() {
        Log.d(TAG, "onInitNaviFailure()");
        MogoNaviListenerHandler.getInstance().onInitNaviFailure();
    }

    @Override
    public void onInitNaviSuccess() {
        Log.d(TAG, "onInitNaviSuccess()");
        MogoNaviListenerHandler.getInstance().onInitNaviSuccess();
        // The handler is told about the successful init before aimless mode is started on
        // NaviClient.
        NaviClient.getInstance(mContext).startAimlessMode();
    }

    @Override
    public void onTrafficStatusUpdate() {
        Log.d(TAG, "onTrafficStatusUpdate()");
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // The trace section brackets only the overlay update, so it shows up as one named slice in
        // a system trace.
        Trace.beginSection("NaviListenerAdapter.onLocationChange");
        NaviOverlayHelper.getInstance(mContext).handlePassedLocation(location);
        Trace.endSection();
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        Log.d(TAG, "NavigationText------>" + text);
        // The text reaches AIAssist only when custom TTS is enabled; otherwise it is only logged.
        if (DebugConfig.isCustomTTS()) {
            AIAssist.getInstance(mContext).speakNaviTTSVoice(text);
        }
    }

    @Override
    public void onGetNavigationText(String text) {
        // The text is stored but not spoken, so stopNaviDelay can tell whether an ending phrase
        // was already broadcast.
        mLastSpeakWord = text;
    }

    /**
     * 模拟导航结束
     */
    @Override
    public void onEndEmulatorNavi() {
        Log.d(TAG, "onEndEmulatorNavi()");
        // The flag is cleared first so that later updateCameraInfo calls stop drawing cameras; the
        // handler is notified only after the delay.
        NaviClient.getInstance(mContext).setNaviing(false);
        NaviClient.getInstance(mContext).stopNavi();
        stopNaviDelay(() -> MogoNaviListenerHandler.getInstance().onEndEmulatorNavi());
    }

    /**
     * Posts to the UI thread with a 5000 ms delay. If the last stored text is null, empty or lacks
     * "结束", it speaks a fixed arrival sentence; otherwise nothing extra is said. It then clears
     * the stored text and runs the runnable, which may be null. Example: if the last text ended
     * with "导航结束", only the runnable runs.
     */
    private void stopNaviDelay(Runnable runnable) {
        UiThreadHandler.postDelayed(() -> {
            if (TextUtils.isEmpty(mLastSpeakWord) || !mLastSpeakWord.contains("结束")) {
                AIAssist.getInstance(mContext).speakNaviTTSVoice("到达目的地附近，本次导航结束");
            }
            mLastSpeakWord = "";
            if (runnable != null) {
                runnable.run();
            }
        }, 5000);
    }


    /**
     * 导航到达某个途经点
     */
    @Override
    public void onArrivedWayPoint(int i) {
        Log.d(TAG, "onArrivedWayPoint()" + i);
    }

    /**
     * GPS开关状态回调
     */
    @Override
    public void onGpsOpenStatus(boolean enabled) {
        Log.d(TAG, "onGpsOpenStatus()" + enabled);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        Trace.beginSection("NaviListenerAdapter.onNaviInfoUpdate");
        // The handler gets a copy converted by ObjectUtils.fromAMap, while the overlay helper gets
        // the raw NaviInfo.
        MogoNaviListenerHandler.getInstance().onNaviInfoUpdate(ObjectUtils.fromAMap(mContext, naviInfo));
        NaviOverlayHelper.getInstance(mContext).handleNaviInfoUpdate(naviInfo);
        Trace.endSection();
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        // Camera updates that arrive when navigation is not active are dropped and nothing is
        // drawn.
        if (NaviClient.getInstance(mContext).isNaviing()) {
            CameraOverlay.getInstance(mContext).draw(
                    AMapNaviViewHandler.getInstance().getAMap(),
                    aMapNaviCameraInfos
            );
        }
    }

    /**
     * 距离下一个摄像头的距离提示
     * @param aMapNaviCameraInfo 当前最近的一个摄像头的信息，可能为null
     * @param aMapNaviCameraInfo1 下一个最近的一个摄像头的信息，可能为null
     * @param i 状态
     */
    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
        // Either camera may be null, so each is logged on its own with the same status value.
        if(aMapNaviCameraInfo != null){
            Logger.i(TAG, "current camera speed: %d, status = %d", aMapNaviCameraInfo.getCameraSpeed(), i);
        }
        if(aMapNaviCameraInfo1 != null){
            Logger.i(TAG, "current camera speed: %d, status = %d", aMapNaviCameraInfo1.getCameraSpeed(), i);
        }
    }

    /**
     * AimLess模式-统计信息更新
     */
    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    /**
     * AimLess模式-路况信息更新
     */
    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
        Log.d(TAG, "onServiceAreaUpdate()" + aMapServiceAreaInfos.length);
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        Log.d(TAG, "showCross()");
    }

    @Override
    public void hideCross() {
        Log.d(TAG, "hideCross()");
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        Log.d(TAG, "showModeCross()");
    }

    @Override
    public void hideModeCross() {
        Log.d(TAG, "hideModeCross()");
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        Log.d(TAG, "showLaneInfo()");
    }

    @Override
    public void hideLaneInfo() {
        Log.d(TAG, "hideLaneInfo()");
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    }


    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void notifyParallelRoad(int i) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void onPlayRing(int i) {
        Log.d(TAG, "onPlayRing()" + i);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        Log.d(TAG, "onCalculateRouteSuccess()");
        // The success notification is passed as a callback, so showCalculatedPaths decides when
        // listeners hear about the new route.
        NaviOverlayHelper
                .getInstance(mContext)
                .showCalculatedPaths(() -> {
                    MogoNaviListenerHandler.getInstance().onCalculateSuccess();
                });
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // Details are logged only for a non-null result, but the failure notification is sent in
        // every case.
        if (aMapCalcRouteResult != null) {
            Log.d(TAG, "onCalculateRouteFailure()" + aMapCalcRouteResult.getErrorCode() + aMapCalcRouteResult.getErrorDetail());
        }
        MogoNaviListenerHandler.getInstance().onoCalculateFailed();
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfoArray) {
    }

    @Override
    public void onGpsSignalWeak(boolean b) {
        Log.d(TAG, "onGpsSignalWeak()" + b);
    }

    /**
     * 导航到达目的地
     */
    @Override
    public void onArriveDestination() {
        Log.d(TAG, "onArriveDestination()");
        // Same sequence as the emulator end, except the delayed callback reports arrival at the
        // destination.
        NaviClient.getInstance(mContext).setNaviing(false);
        NaviClient.getInstance(mContext).stopNavi();
        stopNaviDelay(() -> MogoNaviListenerHandler.getInstance().onArriveDestination());
    }

    /**
     * 启动导航
     */
    @Override
    public void onStartNavi(int i) {
        Log.d(TAG, String.format("onStartNavi type = %s", i));
        // Any type other than 3 notifies the handler and sets view show mode 1; type 3 is only
        // logged.
        if (i != 3) {
            MogoNaviListenerHandler.getInstance().onStartNavi();
            AMapNaviViewHandler.getInstance().setShowMode(1);
        }
    }

    @Override
    public void onReCalculateRouteForYaw() {
        Log.d(TAG, "onReCalculateRouteForYaw()");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        Log.d(TAG, "onReCalculateRouteForTrafficJam()");
    }

}

/*
 * Wraps the AMap navigation engine as a process-wide singleton behind IMogoNavi, covering route
 * planning, starting and stopping guidance, route selection, cruise (aimless) mode and TTS. Every
 * naviTo overload funnels into the four-argument one, which stops any running guidance, stores the
 * config, turns its flags into an AMap strategy and requests a drive route. Display and selection
 * of calculated routes are delegated to NaviOverlayHelper, while this class keeps the engine's
 * selected route in step with it. Cruise mode depends on a persisted user preference and on the
 * navigating flag, and startNavi stops cruise before guidance begins.
 */
package com.pridator.map.navi;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.map.overlay.CameraOverlay;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.navi.IMogoNavi;
import com.pridator.service.map.navi.MogoCalculatePath;
import com.pridator.service.map.navi.MogoNaviConfig;
import com.pridator.service.map.navi.MogoNaviListenerHandler;
import com.pridator.service.map.navi.OnCalculatePathItemClickInteraction;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.storage.SharedPrefsMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 高德导航客户端
 */
public class NaviClient implements IMogoNavi {

    private static final String TAG = "NaviClient";

    private final Context mContext;
    /**
     * Stays null if AMapNavi.getInstance throws in initAMapNavi, which is why several methods call
     * checkAMapNavi first.
     */
    private AMapNavi mAMapNavi;
    private AMapNaviListenerAdapter mAMapNaviListener;
    private AimlessModeListenerAdapter mAimlessModeListener;
    /**
     * Set from the result of startNavi and cleared by stopNavi; setNaviing is public, so callers
     * outside this class can also change it.
     */
    private boolean isNaviing = false;
    /**
     * The user's cruise preference, persisted under KEY_AIMLESS_STATUS, as opposed to
     * mAimlessStatus below.
     */
    private boolean mAimlessModeStatus;
    /**
     * True only while startAimlessMode has actually started cruise and stopAimlessMode has not
     * been called since.
     */
    private boolean mAimlessStatus;
    /**
     * Replaced by each call to the four-argument naviTo, and reused by the overloads that take no
     * config.
     */
    private MogoNaviConfig mMogoNaviConfig = new MogoNaviConfig();

    private LocationSource.OnLocationChangedListener mOnLocationChangedListener;
    private static volatile NaviClient sInstance;
    public static final String KEY_AIMLESS_STATUS = "KEY_AIMLESS_STATUS";
    private boolean mIsRealNavi;

    private NaviClient(Context context) {
        // Keeps the application context, so the singleton outlives none of the callers'
        // activities.
        mContext = context.getApplicationContext();
        initAMapNavi();
    }

    /**
     * 初始化<strong>导航服务</strong>
     */
    private void initAMapNavi() {
        // Makes the method a no-op once an engine instance exists.
        if (mAMapNavi != null)
            return;

        try {
            mAMapNavi = AMapNavi.getInstance(mContext);
            // This speed applies to emulated guidance, started by startNavi(false).
            mAMapNavi.setEmulatorNaviSpeed(120);
            // Built-in voice is turned off when a custom TTS is configured in DebugConfig.
            mAMapNavi.setUseInnerVoice(!DebugConfig.isCustomTTS(), false);
            mAMapNaviListener = new AMapNaviListenerAdapter(mContext);
            mAimlessModeListener = new AimlessModeListenerAdapter();
            mAMapNavi.addAMapNaviListener(mAMapNaviListener);
            mAMapNavi.addAimlessModeListener(mAimlessModeListener);
            // Restores the cruise preference saved by setAimlessModeStatus; if getInstance threw
            // above, this line is skipped and the default false remains.
            mAimlessModeStatus = SharedPrefsMgr.getInstance(mContext).getBoolean(KEY_AIMLESS_STATUS, false);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking on the volatile field; the context argument is only used when the
     * instance is first created.
     */
    public static NaviClient getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NaviClient.class) {
                if (sInstance == null) {
                    sInstance = new NaviClient(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public synchronized void release() {
        // Listeners are removed and the engine destroyed, then clearing sInstance makes the next
        // getInstance build a fresh client and engine.
        destroyAMapNavi();
        CameraOverlay.getInstance(mContext).destroy();
        sInstance = null;
    }

    /**
     * 导航到指定目标
     *
     * @param endPoint 目标点
     */
    @Override
    public void naviTo(MogoLatLng endPoint) {
        // Uses the config stored by the most recent full naviTo call, or a default one.
        naviTo(endPoint, mMogoNaviConfig);
    }


    /**
     * 导航到指定目标（设置参数）
     *
     * @param endPoint        目标点
     * @param mogoNaviConfig 导航参数
     */
    @Override
    public void naviTo(MogoLatLng endPoint, MogoNaviConfig mogoNaviConfig) {
        naviTo(endPoint, null, mogoNaviConfig);
    }

    /**
     * 导航到指定目标（途径点）
     *
     * @param endPoint     目标点
     * @param passPoints   途径点（可空）
     */
    @Override
    public void naviTo(MogoLatLng endPoint, List<MogoLatLng> passPoints) {
        naviTo(endPoint, passPoints, mMogoNaviConfig);
    }

    /**
     * 导航到指定目标（设置参数 & 途径点）
     *
     * @param endPoint     目标点
     * @param passPoints   途径点（可空）
     * @param mogoNaviConfig 导航参数
     */
    @Override
    public void naviTo(MogoLatLng endPoint, List<MogoLatLng> passPoints, MogoNaviConfig mogoNaviConfig) {
       // Without an engine the request is silently dropped.
       if(!checkAMapNavi()){
           return;
       }
        // 如果正在导航，则先关闭当前导航
        if (isNaviing()) {
            Log.d(TAG, "关闭当前正在进行的导航");
            // stopNavi also clears drawn routes, notifies MogoNaviListenerHandler and removes
            // cameras, so the new plan starts from an empty map.
            stopNavi();
        }

        // 开始规划路径
        Log.d(TAG, "开始规划路径");
        this.mMogoNaviConfig = mogoNaviConfig;
        // A null config falls back to defaults instead of reaching the strategy conversion.
        if (this.mMogoNaviConfig == null)
            this.mMogoNaviConfig = new MogoNaviConfig();

        // Combines the five config flags into the single strategy int that calculateDriveRoute
        // expects.
        int strategy = mAMapNavi.strategyConvert(
                this.mMogoNaviConfig.isCongestion(),
                this.mMogoNaviConfig.isAvoidSpeed(),
                this.mMogoNaviConfig.isCost(),
                this.mMogoNaviConfig.isHighSpeed(),
                this.mMogoNaviConfig.isMultipleRoute());
        List<NaviLatLng> naviPassPoints;
        // Null and empty input both produce an empty list, so the engine never receives null pass
        // points.
        if (passPoints == null || passPoints.isEmpty()) {
            naviPassPoints = new ArrayList<>();
        } else {
            naviPassPoints = new ArrayList<>(passPoints.size());
            for (MogoLatLng passPoint : passPoints) {
                naviPassPoints.add(ObjectUtils.fromMogoAsNavi(passPoint));
            }
        }

        // The end point becomes a one-element list; the planning result arrives later through the
        // navi listeners registered in initAMapNavi.
        mAMapNavi.calculateDriveRoute(
                new ArrayList<>(Arrays.asList(ObjectUtils.fromMogoAsNavi(endPoint))),
                naviPassPoints, strategy);
    }

    /**
     * 停止导航
     */
    @Override
    public void stopNavi() {
        // Order matters: the engine stops first, then the flag, overlays, outer listeners and
        // camera markers are cleared.
        stopAMapNavi();
        setNaviing(false);
        //清理已经计算好的路线
        NaviOverlayHelper.getInstance(mContext).clearCalculatedOverlay();
        //通知外层停止导航
        MogoNaviListenerHandler.getInstance().onStopNavi();
        CameraOverlay.getInstance(mContext).removeAllCamera();
    }

    public void stopAMapNavi() {
        if (mAMapNavi != null)
            mAMapNavi.stopNavi();
    }

    /**
     * Tells the engine which calculated route to follow; ignored when no engine exists.
     */
    public void selectAMapRouteId(int routeId) {
        if (mAMapNavi != null) {
            mAMapNavi.selectRouteId(routeId);
        }
    }

    /**
     * 获取规划好的路径：选择路线之后，可以获得路线信息
     * @return map: key: routeId     value: route details
     */
    public Map<Integer, AMapNaviPath> getAMapNaviPaths() {
        // Keys are route ids as used by selectAMapRouteId; null when no engine exists.
        if (mAMapNavi != null) {
            return mAMapNavi.getNaviPaths();
        }
        return null;
    }

    @Override
    public void startNavi(boolean realNavi) {
        mIsRealNavi = realNavi;
        // Cruise is stopped first, and startAimlessMode refuses to start while the navigating flag
        // is true.
        stopAimlessMode();
        // 1: 实时导航, 2: 模拟导航
        boolean ok = mAMapNavi.startNavi(realNavi ? 1 : 2);
        // The flag mirrors the engine's answer, so a failed start also clears an earlier true
        // value.
        setNaviing(ok);
        if (isNaviing() && !ok) {
            MogoNaviListenerHandler.getInstance().onStartNavi();
        }
        Logger.d(TAG, "start navi status: %s", ok);
    }

    @Override
    public boolean isNaviing() {
        return isNaviing;
    }

    @Override
    public void setNaviing(boolean naving) {
        isNaviing = naving;
    }

    @Override
    public List<MogoCalculatePath> getCalculatedStrategies() {
        return NaviOverlayHelper.getInstance(mContext).getCalculateStrategies();
    }

    @Override
    public OnCalculatePathItemClickInteraction getItemClickInteraction() {
        return NaviOverlayHelper.getInstance(mContext).getItemClickInteraction();
    }

    @Override
    public void setLineClickInteraction(OnCalculatePathItemClickInteraction interaction) {
        NaviOverlayHelper.getInstance(mContext).setLineClickInteraction(interaction);
    }

    @Override
    public void clearCalculatePaths() {
        NaviOverlayHelper.getInstance(mContext).clearCalculatedOverlay();
    }

    @Override
    public void setCalculatePathDisplayBounds(Rect padding) {
        NaviOverlayHelper.getInstance(mContext).setCalculatePathDisplayBounds(padding);
    }

    @Override
    public MogoNaviConfig getNaviConfig() {
        return mMogoNaviConfig;
    }

    @Override
    public boolean setBroadcastMode(int broadcastMode) {
        // Reports false when there is no engine, otherwise the engine's own result.
        return !checkAMapNavi() ? false : mAMapNavi.setBroadcastMode(broadcastMode);
    }

    private boolean checkAMapNavi() {
        if (mAMapNavi == null) {
            Logger.e(TAG, "高德导航实例为空！！！");
            return false;
        }
        return true;
    }

    /**
     * The overlay helper updates its selection first, the engine is then switched to that route
     * id, and the camera is refit last, so each step sees the previous step's state.
     */
    public void handleClickedPolyline(Polyline polyline) {
        // 地图线条被点击
        NaviOverlayHelper.getInstance(mContext).handleClickedPolyline(polyline, isNaviing());
        // 刷新导航路线
        this.selectAMapRouteId(NaviOverlayHelper.getInstance(mContext).getSelectedPathId());
        // 调整界面展示
        NaviOverlayHelper.getInstance(mContext).showBoundsWithSettingBounds();
    }

    @Override
    public void startAimlessMode() {
        if (!checkAMapNavi()) return;
        // Cruise starts only when the preference is on and no guidance is running; in every other
        // case mAimlessStatus is reset to false.
        if (mAimlessModeStatus && !isNaviing()) {
            // 3: 电子眼与特殊道路设施检测
            mAMapNavi.startAimlessMode(3);
            mAimlessStatus = true;
            Logger.d(TAG, "开启巡航成功");
        } else {
            mAimlessStatus = false;
            Logger.d(TAG, "开启巡航失败");
        }
    }

    @Override
    public void stopAimlessMode() {
        if (!checkAMapNavi()) return;
        // Called unconditionally on the engine, so it also runs when cruise was never started.
        mAMapNavi.stopAimlessMode();
        mAimlessStatus = false;
        Logger.d(TAG, "关闭巡航成功");
    }

    @Override
    public void setAimlessModeStatus(boolean status) {
        // The preference is saved before acting; for example, turning it on while cruise is off
        // calls startAimlessMode, which still declines if guidance is running.
        mAimlessModeStatus = status;
        SharedPrefsMgr.getInstance(mContext).putBoolean(KEY_AIMLESS_STATUS, status);
        if (mAimlessModeStatus) {
            if (!mAimlessStatus)
                startAimlessMode();
        } else {
            if(mAimlessStatus)
               stopAimlessMode();
        }
    }

    @Override
    public void displayOverview(Rect padding) {
        NaviOverlayHelper.getInstance(mContext).displayOverview(padding);
    }

    /**
     * Listeners are detached from the instance before the static destroy call releases the engine.
     */
    private void destroyAMapNavi() {
        if(mAMapNavi != null) {
            mAMapNavi.removeAMapNaviListener(mAMapNaviListener);
            mAMapNavi.removeAimlessModeListener(mAimlessModeListener);
            AMapNavi.destroy();
        }
    }

    @Override
    public void playTTS(String speech, boolean modal) {
        // Unlike most methods here, this one does not call checkAMapNavi first.
        mAMapNavi.playTTS(speech, modal);
    }

    @Override
    public boolean isTtsPlaying() {
        // Queries AMapNavi statically, so it does not depend on this client's engine field.
        return AMapNavi.isTtsPlaying();
    }
}

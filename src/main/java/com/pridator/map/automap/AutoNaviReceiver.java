/*
 * Listens for the AUTONAVI_STANDARD_BROADCAST_SEND broadcast and turns it into navigation events
 * on MogoNaviListenerHandler. register creates a receiver and registers it on the given context.
 * unregister removes it, logging instead of throwing if removal fails. onReceive reads KEY_TYPE
 * and dispatches on it. Map state changes update MapState and fire start, stop or arrival events.
 * Guidance broadcasts refresh a shared MogoNaviInfo and MogoTraffic. Next-destination broadcasts
 * store the road info. MapState's naving flag stops start and stop events from firing twice for
 * one session.
 */
package com.pridator.map.automap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.pridator.commons.storage.SpStorage;
import com.pridator.map.utils.IconTypeUtils;
import com.pridator.service.map.navi.MogoNaviInfo;
import com.pridator.service.map.navi.MogoNaviListenerHandler;
import com.pridator.service.map.navi.MogoTraffic;
import com.pridator.utils.logger.Logger;

public class AutoNaviReceiver extends BroadcastReceiver {

    private static final String TAG = "AutoNaviReceiver";
    /**
     * Set by register. Until register has run, unregister does nothing.
     */
    private static boolean sRegisterFlag = false;
    /**
     * Static so that unregister can reach the instance that register created.
     */
    private static AutoNaviReceiver autoNaviReceiver;

    public static final String ACTION_AUTONAVI_SEND = "AUTONAVI_STANDARD_BROADCAST_SEND";

    /**
     * Reused across broadcasts and changed in place, so listeners receive the same object on every
     * update.
     */
    private static MogoNaviInfo sNaviInfo;
    private static MogoTraffic sTraffic;

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_AUTONAVI_SEND);
        autoNaviReceiver = new AutoNaviReceiver();
        context.registerReceiver(autoNaviReceiver, filter);
        sRegisterFlag = true;
    }

    public static void unregister(Context context) {
        if (autoNaviReceiver != null && sRegisterFlag) {
            try {
                context.unregisterReceiver(autoNaviReceiver);
            } catch (Exception e) {
                Logger.e(TAG, e, "error. ");
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TextUtils.equals(ACTION_AUTONAVI_SEND, intent.getAction())) {
            return;
        }
        int keyType = intent.getIntExtra("KEY_TYPE", 0); //设备返回值，作为不同状态判断依据
        Logger.d(TAG, "receive: keyType = %d", keyType);
        switch (keyType) {
            case 10019: { //地图状态变化
                // A value of -1 marks a missing EXTRA_STATE; handleMapStatusChanged ignores it.
                int mapStatus = intent.getIntExtra("EXTRA_STATE", -1);
                handleMapStatusChanged(mapStatus);
            }
            break;
            case 10001: { //诱导信息
                handleAutoNaviInfo(context, intent);
            }
            break;
            case 10056: { //下一目的地
                String nextNaviInfo = intent.getStringExtra("EXTRA_ROAD_INFO");
                SpStorage.setNavigationTarget(nextNaviInfo);
                Logger.d(TAG, nextNaviInfo);
            }
            break;
        }
    }

    private void handleAutoNaviInfo(Context context, Intent intent) {
        int iconType = intent.getIntExtra("TYPE", -1);
        int limitedSpeed = intent.getIntExtra("CAMERA_SPEED", 0);
        int remainDistance = intent.getIntExtra("CAMERA_DIST", 0);
        int cameraType = intent.getIntExtra("CAMERA_TYPE", 0);

        // Guidance fields are copied only when TYPE is 0 or 1. Any other type, including the -1
        // default when TYPE is absent, goes straight to the traffic update.
        if (iconType == 0 || iconType == 1) {
            // A guidance broadcast can start navigation when no start-state broadcast came first,
            // but only if a delegate listener is attached. Otherwise naving stays false and the
            // next guidance broadcast tries again.
            if (!MapState.getInstance().isNaving() && MogoNaviListenerHandler.getInstance().hasDelegateListener()) {
                MapState.getInstance().setNaving(true);
                MogoNaviListenerHandler.getInstance().onStartNavi();
            }

            if (sNaviInfo == null) {
                sNaviInfo = new MogoNaviInfo();
            }

            sNaviInfo.setCurrentLimitSpeed(limitedSpeed);
            sNaviInfo.setCurrentRoadName(intent.getStringExtra("CUR_ROAD_NAME")); // 设备字段
            sNaviInfo.setCurrentSpeed(intent.getIntExtra("CUR_SPEED", 0)); // 设备字段
            sNaviInfo.setCurStepRetainDistance(intent.getIntExtra("SEG_REMAIN_DIS", 0)); // 设备字段
            sNaviInfo.setCurStepRetainTime(intent.getIntExtra("SEG_REMAIN_TIME", 0)); // 设备字段

            sNaviInfo.setIconResId(IconTypeUtils.getResIdByIconType(context, intent.getIntExtra("NEW_ICON", 0)));
            sNaviInfo.setNextRoadName(intent.getStringExtra("NEXT_ROAD_NAME"));
            // 路线剩余距离
            sNaviInfo.setPathRetainDistance(intent.getIntExtra("ROUTE_REMAIN_DIS", 0));
            // 路线剩余时间
            sNaviInfo.setPathRetainTime(intent.getIntExtra("ROUTE_REMAIN_TIME", 0));

            MogoNaviListenerHandler.getInstance().onNaviInfoUpdate(sNaviInfo);
        }

        // sync traffic
        if (sTraffic == null) {
            sTraffic = new MogoTraffic(MapState.getInstance().isAimless() ? MogoTraffic.TYPE_AIM : MogoTraffic.TYPE_NAVI);
        }
        // fromType is set again on every call because the aimless flag can change after the object
        // is first built. For example, after STOP_AIMLESS_NAVI it becomes TYPE_NAVI.
        sTraffic.setFromType(MapState.getInstance().isAimless() ? MogoTraffic.TYPE_AIM : MogoTraffic.TYPE_NAVI);
        // Camera distance, speed limit and camera type are sent on every guidance broadcast, even
        // when TYPE skipped the block above. Missing extras fall back to 0.
        sTraffic.setDistance(remainDistance);
        sTraffic.setSpeedLimit(limitedSpeed);
        sTraffic.setTrafficType(cameraType);

        MogoNaviListenerHandler.getInstance().onUpdateTraffic2(sTraffic);
    }

    private void handleMapStatusChanged(int mapStatus) {
        if (mapStatus == -1) {
            return;
        }

        Logger.d(TAG, "map status: state = %d", mapStatus);
        switch (mapStatus) {
            // A start that arrives while already naving only logs a warning, so repeated start
            // broadcasts fire onStartNavi once.
            case MapStateValue.START_NAVI:
            case MapStateValue.START_EMULATOR_NAVI:
                if (MapState.getInstance().isNaving()) {
                    Logger.w(TAG, "naving...");
                    return;
                }
                MapState.getInstance().setNaving(true);
                MogoNaviListenerHandler.getInstance().onStartNavi();
                break;
            case MapStateValue.EXIT_APP:
                break;
            // APP_START is handled like a stop: it closes a session left open, and onStopNavi
            // fires only if naving was true.
            case MapStateValue.APP_START:
            case MapStateValue.STOP_NAVI:
            case MapStateValue.STOP_EMULATOR_NAVI:
                if (MapState.getInstance().isNaving()) {
                    MapState.getInstance().setNaving(false);
                    MogoNaviListenerHandler.getInstance().onStopNavi();
                }
                break;
            // Arrival fires on every DESTINATION broadcast and leaves the naving flag set;
            // clearing it is left to the stop states.
            case MapStateValue.DESTINATION:
                MogoNaviListenerHandler.getInstance().onArriveDestination();
                break;
            // Aimless mode only flips the flag that the traffic update reads; it fires no listener
            // event.
            case MapStateValue.START_AIMLESS_NAVI:
                MapState.getInstance().setAimless(true);
                break;
            case MapStateValue.STOP_AIMLESS_NAVI:
                MapState.getInstance().setAimless(false);
                break;
            default:
                return;
        }
    }
}

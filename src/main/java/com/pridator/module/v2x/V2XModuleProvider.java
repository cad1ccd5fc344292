/*
 * Hooks the V2X module into the host on init: it starts the module's services, subscribes to map,
 * status and marker click events, and registers a local broadcast receiver. ACC status changes are
 * stored in shared preferences and either restart the fatigue-driving clock or record the ACC-off
 * time. Seek-help changes become alert messages for the scenario manager. Strategy config and the
 * car's own help status come back through asynchronous callbacks and are stored or dispatched only
 * on success. init must run before the status and map callbacks, since it sets the context and
 * initialises V2XServiceManager, whose getters return null until then.
 */
package com.pridator.module.v2x;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.net.V2XSeekHelpRes;
import com.pridator.module.v2x.entity.net.V2XStrategyPushRes;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.receiver.SceneBroadcastReceiver;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.module.v2x.scenario.scene.light.V2XRoadLightScenario;
import com.pridator.module.v2x.scenario.scene.park.V2XIllegalParkScenario;
import com.pridator.module.v2x.scenario.scene.park.V2XIllegalParkWindow;
import com.pridator.module.v2x.utils.FatigueDrivingUtils;
import com.pridator.module.v2x.utils.TimeUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.model.MogoPoi;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoModuleProvider;
import com.pridator.service.statusmanager.IMogoStatusChangedListener;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;
import com.pridator.utils.storage.SharedPrefsMgr;

@Route(path = "/v2x/ui")
public class V2XModuleProvider implements IMogoModuleProvider, IMogoStatusChangedListener, IMogoMapListener {
    private final String TAG = "V2XMocduleProvider";
    /**
     * Set in init; isAccOn dereferences it, so calling that before init throws a
     * NullPointerException.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        Logger.e("V2X_UI", "V2X 模块初始化。。。。");
        // The order matters here. mContext must be set before initData, because initData calls
        // isAccOn. V2XServiceManager.init must run before registerListener and initData, because
        // both use its getters.
        mContext = context;
        V2XUtils.init(context);
        V2XServiceManager.init(context);
        V2XVoiceManager.INSTANCE.init(context);
        registerListener();
        initData();
        // The receiver is created last, so if an earlier step throws, localReceiver stays null and
        // onDestroy skips the unregister. Through LocalBroadcastManager it only gets in-process
        // broadcasts with this action.
        localReceiver = new SceneBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.v2x.scene_handler_broadcast");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(localReceiver, intentFilter);
    }

    /**
     * Records the current ACC state under the same key that onStatusChanged uses. Then either
     * restarts the fatigue clock and fetches strategy config, or stores the ACC-off time.
     * Exceptions in that block are printed and swallowed, so the strategy fetch and map-loaded
     * check below still run.
     */
    private void initData() {
        try {
            SharedPrefsMgr.getInstance(V2XUtils.getApp()).putBoolean("descriptor_ACC_STATUS",
                    isAccOn());
            if (isAccOn()) {
                FatigueDrivingUtils.refreshAccOnTime();
                refreshStrategyConfig();
            } else {
                SharedPrefsMgr.getInstance(V2XUtils.getApp()).putString(
                        "v2x_acc_off_time_str", TimeUtils.getNowString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshStrategyConfig();
        // The help query is made here only if the map is already loaded; otherwise onMapLoaded
        // issues it.
        if (V2XServiceManager.getMoGoStatusManager().isMapLoaded()) {
            initCarForHelpStatus();
        }
    }

    /**
     * On success the result bean replaces the JSON stored under v2x_strategy_push. A null bean or
     * a failure leaves the stored value unchanged.
     */
    private void refreshStrategyConfig() {
        V2XServiceManager.getV2XRefreshModel().getStrategyPush(new V2XRefreshCallback<V2XStrategyPushRes>() {
            @Override
            public void onSuccess(V2XStrategyPushRes result) {
                Logger.w("V2X_UI", "V2X疲劳驾驶配置数据更新：" + GsonUtil.jsonFromObject(result));
                V2XStrategyPushRes.ResultBean resultBean = result.getResult();
                if (resultBean != null) {
                    SharedPrefsMgr.getInstance(V2XUtils.getApp()).putString("v2x_strategy_push",
                            GsonUtil.jsonFromObject(resultBean));
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }


    SceneBroadcastReceiver localReceiver;

    /**
     * Registers every subscription under the module name and installs the marker click handler.
     * Then it starts socket message handling and auto-refresh for both marker services, and sets
     * the map show mode.
     */
    private void registerListener() {
        V2XServiceManager.getMogoRegisterCenter().registerMogoMapListener("V2X_UI", this);
        V2XServiceManager.getMoGoStatusManager().registerStatusChangedListener("V2X_UI", StatusDescriptor.ACC_STATUS, this);
        V2XServiceManager.getMoGoStatusManager().registerStatusChangedListener("V2X_UI", StatusDescriptor.SEEK_HELPING, this);
        V2XServiceManager.getMogoRegisterCenter().registerMogoMarkerClickListener("V2X_UI", marker -> {
            // Expects the marker object to be a MarkerShowEntity binding a MarkerExploreWay, and
            // opens the illegal-parking window for it. Any other marker makes a cast fail; that
            // exception is caught and printed. The lambda returns true either way.
            try {
                MarkerShowEntity markerShowEntity = (MarkerShowEntity) marker.getObject();
                MarkerExploreWay markerExploreWay = (MarkerExploreWay) markerShowEntity.getBindObj();
                Logger.d("V2X_UI", "V2X===违章停车:onMarkerClicked=" + markerExploreWay);
                V2XIllegalParkWindow v2XIllegalParkWindow = (V2XIllegalParkWindow) V2XIllegalParkScenario.getInstance().getV2XWindow();
                v2XIllegalParkWindow.show(markerExploreWay,false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });
        V2XServiceManager.getV2XSocketManager()
                .registerSocketMessage();
        V2XServiceManager.getV2XMarkerService()
                .startAutoRefresh();
        V2XServiceManager.getMapUIController()
                .setShowMode(1);
        TimeMachineMarkerService.getInstance().startAutoRefresh();
    }

    /**
     * Both showing and clearing the own-car help alert go through this single ALERT_CAR_FOR_HELP
     * message, with the flag as its content.
     */
    private void refreshMeSeekHelp(boolean bool) {
        V2XMessageEntity entity = new V2XMessageEntity();
        entity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_CAR_FOR_HELP);
        entity.setContent(bool);
        V2XScenarioManager.getInstance().handlerMessage(entity);
    }

    //监听acc消息
    @Override
    public void onStatusChanged(StatusDescriptor descriptor, boolean isTrue) {
        Logger.d("V2X_UI", "状态发生改变" + "\ndescriptor:" + descriptor + "\nisTrue:" + isTrue);
        // Every change is stored under descriptor_ plus the descriptor's string form before it is
        // handled, so each status keeps its last value.
        SharedPrefsMgr.getInstance(V2XUtils.getApp()).putBoolean("descriptor_" + descriptor, isTrue);
        if (descriptor == StatusDescriptor.ACC_STATUS) {
            if (isTrue) {
                //刷新疲劳驾驶初始时间
                FatigueDrivingUtils.refreshAccOnTime();
                // ACC turning on also re-queries the server for the own-car help status.
                initCarForHelpStatus();
            } else {
                SharedPrefsMgr.getInstance(V2XUtils.getApp()).putString(
                        "v2x_acc_off_time_str", TimeUtils.getNowString());
            }
        } else if (descriptor == StatusDescriptor.SEEK_HELPING) {
            refreshMeSeekHelp(isTrue); // 更新自车求助状态
        }
    }

    /**
     * Acc是否启动
     * @return true: acc on, false acc off
     */
    public boolean isAccOn() {
        // Falls back to -2 when the setting is absent. Only 1 counts as on, so a missing setting
        // or any other value returns false.
        int mcu_state = Settings.System.getInt(mContext.getContentResolver(), "mcu_state", -2);
        Logger.d("V2X_UI", "状态发生改变" + "\ndescriptor:" + "ACC_STSTUS" +
                "\nisTrue:" + mcu_state);
        return mcu_state == 1;
    }


    /**
     * When a result bean arrives, the scenario alert and the status manager's seek-help flag are
     * both set to match the vehicle type. A null result, a null bean or a failure changes nothing.
     */
    private void initCarForHelpStatus() {
        Logger.d("V2X_UI", "刷新自车求助状态……");
        V2XServiceManager.getV2XRefreshModel().getHelpSignal(new V2XRefreshCallback<V2XSeekHelpRes>() {
            @Override
            public void onSuccess(V2XSeekHelpRes result) {
                if (result != null) {
                    V2XSeekHelpRes.ResultBean resultBean = result.getResult();
                    if (resultBean != null) {
                        Logger.d("V2X_UI", "刷新自车求助状态 resultBean：" + resultBean);
                        // vehicleType： 4:求助车
                        if (resultBean.getVehicleType() == 4) {
                            refreshMeSeekHelp(true); // 显示求助
                            V2XServiceManager.getMoGoStatusManager().setSeekHelping("V2X_UI", true);
                        } else {
                            refreshMeSeekHelp(false); // 去除求助
                            V2XServiceManager.getMoGoStatusManager().setSeekHelping("V2X_UI", false);
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getModuleName() {
        return "V2X_UI";
    }

    /**
     * The module supplies no view, lifecycle, fragment, listeners or app identity through these
     * getters; each returns null.
     */
    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public IMogoModuleLifecycle getCardLifecycle() {
        return null;
    }

    @Override
    public Fragment createFragment(Context context, Bundle bundle) {
        return null;
    }

    @Override
    public IMogoNaviListener getNaviListener() {
        return null;
    }

    @Override
    public IMogoLocationListener getLocationListener() {
        return null;
    }

    /**
     * Map events still reach this object, because registerListener registers it directly with the
     * register center.
     */
    @Override
    public IMogoMapListener getMapListener() {
        return null;
    }

    @Override
    public IMogoMarkerClickListener getMarkerClickListener() {
        return null;
    }

    @Override
    public String getAppPackage() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    /**
     * Touch and map-motion callbacks do nothing; of the map listener methods, only onMapLoaded
     * does any work.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    @Override
    public void onMapChanged(MogoLatLng mogoLatLng, float v, float v1, float v2) {

    }

    @Override
    public void onMapClick(MogoLatLng mogoLatLng) {

    }

    @Override
    public void onPOIClick(MogoPoi mogoPoi) {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    /**
     * Covers the case where init ran before the map was ready.
     */
    @Override
    public void onMapLoaded() {
        initCarForHelpStatus();
    }

    @Override
    public void onDestroy() {
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(localReceiver);
        }
        V2XRoadLightScenario.getInstance().onDestroy();
    }
}

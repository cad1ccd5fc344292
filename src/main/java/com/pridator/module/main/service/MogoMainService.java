/*
 * Android service that runs a fixed sequence when created: it starts location updates with itself
 * as listener, starts the location-info upload, and schedules delayed work on the UI thread. The
 * base modules load 2000 ms after onCreate, and the Tanlu service starts a further 2000 ms later,
 * about 4 s in. onDestroy detaches and tears down the location client and clears the API
 * reference, which the delayed Tanlu task checks before using it. onBind returns null, so clients
 * can only start the service, not bind to it.
 */
package com.pridator.module.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.main.EventDispatchCenter;
import com.pridator.module.main.cards.MogoModulesManager;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.map.location.IMogoLocationClient;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.logger.Logger;

/**
 * Started service that begins location updates and the location upload on creation and forwards
 * each fix to the upload and to EventDispatchCenter.
 */
public class MogoMainService extends Service implements IMogoLocationListener {

    private static final String TAG = "MogoMainService";

    private IMogoLocationClient mLocationClient;
    private IMogoServiceApis mServiceApis;

    @Override
    public void onCreate() {
        Logger.d(TAG, "基本服务启动");
        // Must be fetched before initAndStartLocation, which reads the map service from it.
        mServiceApis = MogoApisHandler.getInstance().getApis();
        initAndStartLocation();
        // The location upload (stopped again when the consent is refused) runs with this service.
        mServiceApis.getLocationInfoApi().start();
        // Runs once, 2000 ms after creation; the module load happens first, and startTanluService
        // then queues its own 2000 ms delay.
        UiThreadHandler.postDelayed(() -> {
            loadBaseModules();
            startTanluService();
        }, 2000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initAndStartLocation() {
        Logger.d(TAG, "开始定位");
        mLocationClient = mServiceApis.getMapServiceApi().getSingletonLocationClient(AbsMogoApplication.getApp());
        // Registers before start so that no early fix is missed by this listener.
        mLocationClient.addLocationListener(this);
        mLocationClient.start(2000);
    }

    private void loadBaseModules() {
        Logger.d(TAG, "加载基本模块");
        // 加载基本模块
        MogoModulesManager.getInstance().loadBaseModule();
    }

    private void startTanluService() {
        UiThreadHandler.postDelayed(() -> {
            Logger.d(TAG, "startTanluService ---------- ");
            // onDestroy nulls mServiceApis, so a service destroyed within the delay skips starting
            // Tanlu.
            if (mServiceApis == null) {
                return;
            }
            mServiceApis.getTanluApi().startTanluService();
        }, 2000);
    }

    @Override
    public void onLocationChanged(MogoLocation location) {
        // The upload API receives each fix before EventDispatchCenter does.
        mServiceApis.getLocationInfoApi().provideLocation(location);
        EventDispatchCenter.getInstance().onLocationChanged(location);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this listener first, then stops and destroys the client; nulling the field
        // makes a repeated teardown skip this block.
        if (mLocationClient != null) {
            mLocationClient.removeLocationListener(this);
            mLocationClient.stop();
            mLocationClient.destroy();
            mLocationClient = null;
        }
        mServiceApis = null;
    }
}

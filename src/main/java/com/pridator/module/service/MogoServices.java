/*
 * Decides when nearby map marker data is fetched, and also routes voice commands, broadcast
 * intents, fragment stack changes and navigation events for the main map page, all through one
 * lazily created singleton. After init wires the collaborators and registers this object as their
 * listener, two refresh paths share state: an auto path (a countdown on the main-thread handler,
 * distance-based location updates and the first location fix) that recentres on the car, and a
 * custom path (zooming out past a threshold or panning past half the visible extent). Both end in
 * notifyRefreshData, which posts a RefreshObject to the work-thread handler that calls
 * RefreshModel. The auto callback reschedules the countdown, which closes the loop. The last
 * auto-refresh location, last custom centre, last zoom level, camera corners and loop-retry flag
 * are shared between these paths, and init must run before any listener callback because every
 * collaborator field is null until then.
 */
package com.pridator.module.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.network.ParamsProvider;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.commons.storage.SpStorage;
import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.module.common.MogoModule;
import com.pridator.module.common.MogoModulePaths;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.common.map.MapCenterPointStrategy;
import com.pridator.module.common.map.Scene;
import com.pridator.module.service.intent.IntentHandlerFactory;
import com.pridator.module.service.marker.MapMarkerManager;
import com.pridator.module.service.network.RefreshCallback;
import com.pridator.module.service.network.RefreshModel;
import com.pridator.module.service.network.bean.HomeCompanyDistanceForPushData;
import com.pridator.module.service.network.bean.HomeCompanyDistanceForPushResponse;
import com.pridator.module.service.onlinecar.panel.NavigationTargetInfo;
import com.pridator.module.service.receiver.AMapTTSReceiver;
import com.pridator.module.service.receiver.MogoExitReceiver;
import com.pridator.module.service.receiver.MogoReceiver;
import com.pridator.module.service.refresh.AutoRefreshStrategy;
import com.pridator.module.service.refresh.CustomRefreshStrategy;
import com.pridator.module.service.refresh.RefreshObject;
import com.pridator.module.service.strategy.CarIconDisplayStrategy;
import com.pridator.module.service.tts.TTSManager;
import com.pridator.service.fragmentmanager.FragmentStackTransactionListener;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;
import com.pridator.service.intent.IMogoIntentListener;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.map.IDestroyable;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.mapview.IMapNaviViewController;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.navi.IMogoAimlessModeListener;
import com.pridator.service.map.navi.IMogoNavi;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.map.navi.MogoCongestionInfo;
import com.pridator.service.map.navi.MogoTraffic;
import com.pridator.service.module.IMogoActionManager;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.module.MogoAction;
import com.pridator.service.statusmanager.IMogoStatusChangedListener;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.utils.NetworkUtils;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.WorkThreadHandler;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.RequestOptions;
import com.pridator.utils.network.utils.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Des：服务模块主入口，
 */
public class MogoServices implements IMogoMapListener, IMogoLocationListener, IMogoNaviListener, IMogoIntentListener, IMogoAimlessModeListener,
        IMogoVoiceCmdCallBack, FragmentStackTransactionListener, IDestroyable {

    /**
     * Serves both as the log tag and as the owner key passed to setUserInteractionStatus and
     * setAIAssistReady; the literal "STRATEGY_REFRESH" is the other owner key, used for listener
     * registrations.
     */
    private static final String TAG = "MogoServices";
    /**
     * 提供依赖注入能力 begin.
     */
    //上下文
    private Context mContext;
    //刷新model
    private RefreshModel mRefreshModel;
    //地图相关能力提供者，用于提供地图UI组件
    private IMapProvider mMogoMapService;
    //地图UI控制组件
    private IMapNaviViewController mUiController;
    //导航
    private IMogoNavi mNavi;
    //状态管理器，用于提供全局组件状态，以便其他组件的状态监听接口
    private IMogoStatusManager mStatusManager;
    //事件分发中心，用于提供服务的listener订阅能力。
    private IMogoRegisterCenter mRegisterCenter;
    //用于提供Action的分发能力，实现Action的事件触发
    private IMogoActionManager mActionManager;
    //用于提供Intent分发指定的广播和监听能力
    private IMogoIntentManager mIntentManager;
    //用于提供Fragment的堆栈管理能力
    private IMogoFragmentManager mFragmentManager;

    //其他

    //AI助手唤醒事件接收器
    private MogoReceiver mAIAssistReceiver;
    //AMAP TTS 广播接收器
    private AMapTTSReceiver aMapTTSReceiver;

    //退出广播接收器
    private MogoExitReceiver mogoExitReceiver;
    /**
     * 依赖注入结束 end.
     */

    /**
     * 内部变量 Begin.
     */
    //一、内部工作线程
    private Handler mThreadHandler;
    /**
     * Guards the voice command registration so that init and each main page resume register it at
     * most once between unregister calls.
     */
    private boolean mInternalUnWakeupRegisterStatus = false;
    //二、自动刷新数据策略
    //自动触发刷新策略
    private AutoRefreshStrategy mAutoRefreshStrategy = new AutoRefreshStrategy();
    //上一次触发自动刷新逻辑时的位置点，用于判定是否满足触发条件
    private MogoLatLng mLastAutoRefreshLocation = null;
    //地图状态是否已初始化
    private boolean mIsMapStatusOk = false;
    //地图可视区域是否为竖向（宽度小于高度）
    private boolean mIsVertical = false;
    //三、手动刷新策略
    //刷新策略接口
    private CustomRefreshStrategy mCustomRefreshStrategy = new CustomRefreshStrategy();
    //上一次触发刷新逻辑时的地图缩放级别，用于判定是否满足触发条件
    private float mLastZoomLevel = 0;
    //地图缩放状态引用
    private MogoLatLng mCameraSouthWestPosition;
    /**
     * Both corners are refreshed by initMapStatus and getQueryRadius and read by the width and
     * height getters, which measure along the northern and western edges of the visible box.
     */
    private MogoLatLng mCameraNorthEastPosition;
    //四、通用方面
    // 距离触发刷新还有多少时间
    private long mRefreshRemainingTime = Long.MAX_VALUE;
    //判定是否是启动后，第一次移动地图
    private boolean mIsCameraInited = true;
    /**
     * Volatile because onMapChanged writes it on the main thread while the MSG_MAP_CHANGED
     * handling reads and writes it on the work thread.
     */
    private volatile MogoLatLng mLastCustomRefreshCenterLocation;
    //判定是否进行循环补偿刷新
    private boolean mLoopRequest = false;
    /**
     * Main-looper handler: countdown ticks, first-fix retries and push-distance attempts all run
     * on the UI thread, so removeMessages on this handler cancels them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 定时刷新计时
                case ServiceConst.MSG_TYPE_REFRESH_DECREASE:
                    // While search or V2X is shown, a tick does not count down; it restarts the
                    // full strategy interval, so the countdown begins again from scratch once
                    // those views close.
                    if (mStatusManager.isSearchUIShow() || mStatusManager.isV2XShow()) {
                        invokeAutoRefreshStrategy();
                        return;
                    }

                    //非搜索状态下，才能使用
                    mRefreshRemainingTime -= ServiceConst.DECREASE_INTERVAL;
                    // Worked example with interval D: restartAutoRefreshAtTime(2.5D) posts the
                    // first tick after D; the ticks leave 1.5D, then 0.5D, then -0.5D, and the
                    // refresh fires at 3D. Waits are therefore rounded up to whole intervals,
                    // except a wait shorter than D, which fires after exactly that wait.
                    if (mRefreshRemainingTime <= 0) {
                        Logger.d(TAG, "move to center and refresh data.");
                        invokeAutoRefresh();
                    } else {
                        mHandler.sendEmptyMessageDelayed(msg.what, ServiceConst.DECREASE_INTERVAL);
                    }
                    break;
                // 补偿刷新
                case ServiceConst.MSG_LOOP_REQUEST:
                    // In search or V2X the retry is dropped and not reposted; otherwise it
                    // refreshes only while the first-location request has still not succeeded.
                    if (mStatusManager.isSearchUIShow() || mStatusManager.isV2XShow()) {
                        return;
                    }
                    if (mLoopRequest){
                        Logger.d(TAG, "\u8865\u507f\u5237\u65b0\u89e6\u53d1");
                        invokeAutoRefresh();
                    }
                    break;
                // 计算非家和公司距离的推送
                case ServiceConst.MSG_SCHEDULE_CALCULATE_NOT_HOME_COMPANY_DISTANCE_FOR_PUSH:
                    // arg1 carries the attempt number set by
                    // scheduleCalculationNotHomeCompanyDistanceForPush.
                    handleCalculationNotHomeCompanyDistanceForPush(msg.arg1);
                    break;
            }
        }
    };

    /**
     * Custom refresh callback
     */
    private RefreshCallback mCustomRefreshCallback
            = new RefreshCallback<MarkerResponse>() {
        // Applies the markers and clears the first-fix retry flag, but never touches the
        // countdown, so whatever auto schedule is already pending keeps running.
        @Override
        public void onSuccess(MarkerResponse response) {
            MapMarkerManager.getInstance().onSyncMarkerResponse(response);
            mLoopRequest = false;
            mStatusManager.setUserInteractionStatus("STRATEGY_REFRESH", true, true);
        }

        // No retry on failure; the next qualifying zoom or pan issues a new request.
        @Override
        public void onFail() {
            //do nothing.
        }
    };

    /**
     * auto refresh callback
     */
    private RefreshCallback mAutoRefreshCallback
            = new RefreshCallback<MarkerResponse>() {
        // Success reschedules the next auto refresh one strategy interval out, which keeps the
        // periodic cycle going: countdown, invokeAutoRefresh, request, this callback.
        @Override
        public void onSuccess(MarkerResponse response) {
            MapMarkerManager.getInstance().onSyncMarkerResponse(response);
            mLoopRequest = false;

            Logger.d(TAG, "request Success.");
            invokeAutoRefreshStrategy();
        }

        @Override
        public void onFail() {
            // While the first-location request is still unconfirmed, failures retry every
            // LOOP_INTERVAL through MSG_LOOP_REQUEST until some request succeeds; after that,
            // failures just resume the normal interval.
            if (mLoopRequest) {
                Logger.d(TAG, "onFail and loop");
                mHandler.sendEmptyMessageDelayed(ServiceConst.MSG_LOOP_REQUEST, ServiceConst.LOOP_INTERVAL);
            } else {
                invokeAutoRefreshStrategy();
            }
        }
    };

    /**
     * 内部变量 End.
     */

    private int mCurrentLimit = -1;
    /**
     * True until the first main page resume, so the launch resume schedules no refresh; every
     * later resume schedules one 2 seconds out.
     */
    private boolean mIsMainPageFirstResume = true;
    /**
     * The first ACC-on report is skipped, so only a later ACC-on restarts location and reloads
     * markers.
     */
    private boolean mIsFirstAccOn = true;
    /**
     * Registered in init for the user-interaction, search UI, main page resume, seek-helping and
     * ACC descriptors; each callback adjusts the refresh schedule, voice registration, car icon or
     * location client.
     */
    private IMogoStatusChangedListener statusChangedListener = new StatusChangedAdapter() {
        @Override
        public void onUserInteracted(boolean userInteracted) {
            // Uses the one-argument restart, which also stops the marker manager's online-car auto
            // refresh.
            if (userInteracted) {
                restartAutoRefreshAtTime(ServiceConst.DEFAULT_AUTO_REFRESH_WHEN_INTERRUPT);
            }
        }

        @Override
        public void onSearchUIShow(boolean show) {
            // Opening search stops the countdown and online-car refresh. Closing it calls the auto
            // callback's onSuccess with a null response, which clears the retry flag and
            // reschedules one strategy interval out.
            if (show) {
                stopAutoRefreshStrategy();
            } else {
                if (mAutoRefreshCallback != null) {
                    mAutoRefreshCallback.onSuccess(null);
                }
            }
        }

        @Override
        public void onMainPageResumeStatusChanged(boolean resume) {
            // On leaving the page the voice command is dropped and the countdown stopped;
            // notifyRefreshData also discards requests while the page is not resumed, so nothing
            // is fetched in the background.
            if (resume) {
                registerInternalUnWakeupWords();
                if (!mIsMainPageFirstResume) {
                    restartAutoRefreshAtTime(2 * 1000L);
                }
                mIsMainPageFirstResume = false;
            } else {
                unregisterInternalUnWakeupWords();
                stopAutoRefreshStrategy();
            }
        }

        @Override
        public void onSeekHelpingStatusChanged(boolean seekHelping) {
            CarIconDisplayStrategy.getInstance().changeCarIconStatus(seekHelping);
        }

        @Override
        public void onAccStatusChanged(boolean accOn) {
            if (accOn) {
                if (mIsFirstAccOn) {
                    mIsFirstAccOn = false;
                    return;
                }
                // Restarts location and clears markers, then after 3 seconds refreshStrategy
                // recentres and refreshes at once.
                MarkerServiceHandler.getApis().getMapServiceApi().getSingletonLocationClient(mContext).start();
                MarkerServiceHandler.getApis().getMapServiceApi().getMarkerManager(mContext).removeMarkers();
                UiThreadHandler.postDelayed(() -> refreshStrategy(), 3000L);
            } else {
                // ACC off stops the shared location client and clears every marker without
                // scheduling anything.
                MarkerServiceHandler.getApis().getMapServiceApi().getSingletonLocationClient(mContext).stop();
                MarkerServiceHandler.getApis().getMapServiceApi().getMarkerManager(mContext).removeMarkers();
            }
        }
    };

    /**
     * 实现单例对象。
     */
    private static final class InstanceHolder {
        /**
         * The JVM initialises the holder class once, on the first getInstance call, so exactly one
         * instance is created without explicit locking.
         */
        private final static MogoServices INSTANCE = new MogoServices();
    }

    private MogoServices() {
    }

    public static MogoServices getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 反序列化时返回同一单例
     *
     * @return 单例对象
     */
    private Object readResolve() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * main page zoom status, 16
     */
    private void invokeAutoRefresh() {
        // In search or V2X only the interaction status and show mode 1 are applied and no request
        // is made; the countdown is not rescheduled here.
        if (mStatusManager.isSearchUIShow() || mStatusManager.isV2XShow()) {
            //搜索状态下，不进行地图的刷新
            mStatusManager.setUserInteractionStatus(TAG, true, false);
            mUiController.setShowMode(1);
            return;
        }
        mStatusManager.setUserInteractionStatus("STRATEGY_REFRESH", true, false);
        // Resets and locks the default zoom before requesting, then fetches around the last
        // auto-refresh location with the fixed default radius rather than the view-derived radius.
        // If no fix has arrived yet, that location is null and the work thread only reschedules.
        mUiController.changeZoom(ServiceConst.DEFAULT_ZOOM_LEVEL);
        mUiController.setLockZoom(ServiceConst.DEFAULT_LOCK_CAR_ZOOM_LEVEL);
        mStatusManager.setUserInteractionStatus(TAG, true, false);
        mUiController.setShowMode(1);

        notifyRefreshData(mLastAutoRefreshLocation, ServiceConst.DEFAULT_AUTO_REFRESH_DATA_RADIUS,
                mAutoRefreshCallback);
    }

    /**
     * 按自动刷新策略的间隔重新安排下一次刷新
     */
    private void invokeAutoRefreshStrategy() {
        // Uses the one-argument restart, so each reschedule also stops the online-car auto
        // refresh.
        restartAutoRefreshAtTime(mAutoRefreshStrategy.getInterval());
    }

    /**
     * 初始化服务。
     *
     * @param context 应用上下文，应使用 ApplicationContext ，否则会导致内存泄漏。
     */
    public void init(Context context) {
        // The context is kept for the object's whole life. The work thread is created first
        // because later steps can post to it, and mStatusManager is assigned before any
        // registration because every callback reads it.
        mContext = context;
        //初始化内部工作线程变量
        initWorkThread();
        mRefreshModel = new RefreshModel(mContext);
        mMogoMapService = MarkerServiceHandler.getMapService();
        mUiController = mMogoMapService.getMapUIController();
        mNavi = mMogoMapService.getNavi(mContext);

        //一、注册状态改变监听器
        mStatusManager = MarkerServiceHandler.getMogoStatusManager();
        // 1、监听用户交互事件
        mStatusManager.registerStatusChangedListener("STRATEGY_REFRESH", StatusDescriptor.USER_INTERACTED,
                statusChangedListener);
        // 2、监听搜索UI状态
        mStatusManager.registerStatusChangedListener("STRATEGY_REFRESH", StatusDescriptor.SEARCH_UI,
                statusChangedListener);
        // 3、监听主页Resume状态
        mStatusManager.registerStatusChangedListener("STRATEGY_REFRESH", StatusDescriptor.MAIN_PAGE_RESUME,
                statusChangedListener);
        // 4、求助模式
        mStatusManager.registerStatusChangedListener("STRATEGY_REFRESH", StatusDescriptor.SEEK_HELPING,
                statusChangedListener);
        // 5、ACC状态
        mStatusManager.registerStatusChangedListener("STRATEGY_REFRESH", StatusDescriptor.ACC_STATUS,
                statusChangedListener);
        //标识ai助手可用
        mStatusManager.setAIAssistReady(TAG, AIAssist.getInstance(mContext).hasFlush());

        //三、注册广播接收
        // 1、aiassist（语音助手）
        registerMogoReceiver(mContext);
        // 2、退出广播
        registerMogoExitReceiver(mContext);
        // 3、amap tts广播
        registerAMapTTSReceiver(mContext);

        //四、启动系统模块
        TTSManager.getInstance().startTTS();
        // Registers the location voice command now; the guard flag makes the first main page
        // resume a no-op for this step.
        registerInternalUnWakeupWords();

        //五、订阅地图相关事件
        mRegisterCenter = MarkerServiceHandler.getRegisterCenter();
        // 1、订阅地图刷新策略订阅
        mMogoMapService.getSingletonLocationClient(mContext).addLocationListener(this);
        // Location is subscribed both directly on the location client and through the register
        // center; destroy removes only the direct subscription.
        mRegisterCenter.registerMogoLocationListener("STRATEGY_REFRESH", this);
        mRegisterCenter.registerMogoNaviListener("STRATEGY_REFRESH", this);
        mRegisterCenter.registerMogoMapListener("STRATEGY_REFRESH", this);
        mRegisterCenter.registerMogoAimlessModeListener("STRATEGY_REFRESH", this);
        //六、注册Intent监听
        mActionManager = MarkerServiceHandler.getActionManager();
        mIntentManager = MarkerServiceHandler.getIntentManager();
        // Every action below is delivered to onIntentReceived; next and previous become actions,
        // and all others go to IntentHandlerFactory.
        mIntentManager.registerIntentListener("com.zaltatro.xiaozhi.wake.status", this);
        mIntentManager.registerIntentListener("com.zaltatro.desk.next", this);
        mIntentManager.registerIntentListener("com.zaltatro.desk.previous", this);
        mIntentManager.registerIntentListener("com.zaltatro.desk.switchCard", this);
        mIntentManager.registerIntentListener("com.zaltatro.desk.backToMyLocation", this);
        mIntentManager.registerIntentListener("system.application.operation", this);
        mIntentManager.registerIntentListener("com.zaltatro.auto.AIAssist.ready", this);
        mIntentManager.registerIntentListener("com.pridator.mock", this);
        mIntentManager.registerIntentListener("com.zaltatro.nearby.car.online", this);
        mIntentManager.registerIntentListener("com.zaltatro.nearby.friend.online", this);
        mIntentManager.registerIntentListener("com.zaltatro.nearby.friend", this);
        mIntentManager.registerIntentListener("com.zaltatro.nearby.user.online", this);
        mIntentManager.registerIntentListener("com.zaltatro.nearby.friend.bylocation", this);
        mIntentManager.registerIntentListener("com.ileja.launcher.back", this);
        mIntentManager.registerIntentListener("AUTONAVI_STANDARD_BROADCAST_RECV", this);
        mIntentManager.registerIntentListener("AUTONAVI_STANDARD_BROADCAST_SEND", this);
        mIntentManager.registerIntentListener("com.pridator.ACTION", this);
        mIntentManager.registerIntentListener("com.zaltatro.search.riders", this);
        mIntentManager.registerIntentListener("android.net.conn.CONNECTIVITY_CHANGE", this);
        mFragmentManager = MarkerServiceHandler.getFragmentManager();
        mFragmentManager.addMainFragmentStackTransactionListener(this);
        // A page pushed before this start (the first-run guide) is taken as any later one: "back" closes it.
        if (mFragmentManager.getStackSize() > 0) {
            onTransaction(mFragmentManager.getStackSize());
        }

        // Applies the current seek-helping state at start; later changes arrive through
        // onSeekHelpingStatusChanged.
        CarIconDisplayStrategy.getInstance().changeCarIconStatus(mStatusManager.isSeekHelping());
    }

    /**
     * Registered on the context passed to init, which is the same object held in mContext, so
     * destroy unregisters from the matching context.
     */
    private void registerMogoExitReceiver(Context context) {
        mogoExitReceiver = new MogoExitReceiver();//创建BroadcastReceiver
        IntentFilter intentFilter = new IntentFilter();//创建IntentFilter对象
        intentFilter.addAction("com.pridator.action.ACTION_KILL_MOGO");
        //注册Receiver到系统中
        context.registerReceiver(mogoExitReceiver, intentFilter);
    }

    private void registerAMapTTSReceiver(Context context) {
        aMapTTSReceiver = new AMapTTSReceiver();//创建BroadcastReceiver
        IntentFilter intentFilter = new IntentFilter();//创建IntentFilter对象
        intentFilter.addAction("com.amap.action.ACTION_SPEAK_TTS");
        //注册Receiver到系统中
        context.registerReceiver(aMapTTSReceiver, intentFilter);
    }

    /**
     * Nulling the field after unregistering makes a repeated call a no-op; Android's
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    private void unRegisterMogoExitReceiver() {
        if (mogoExitReceiver != null) {
            mContext.unregisterReceiver(mogoExitReceiver);
            mogoExitReceiver = null;
        }
    }

    private void unRegisterAMapTTSReceiver() {
        if (aMapTTSReceiver != null) {
            mContext.unregisterReceiver(aMapTTSReceiver);
            aMapTTSReceiver = null;
        }
    }

    private void initWorkThread() {
        // All RefreshModel calls and the pan-distance check run on this worker looper; the main
        // thread only posts RefreshObject messages here.
        mThreadHandler = new Handler(WorkThreadHandler.getInstance().getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Logger.d(TAG, "current thread: %s, msg = %s", Thread.currentThread(), msg.what);
                if (msg.what == ServiceConst.MSG_MAP_CHANGED) {
                    //手动刷新处理
                    if (msg.obj instanceof RefreshObject) {
                        RefreshObject refreshObject = (RefreshObject) msg.obj;
                        // A pan request goes out only after the view has moved more than half its
                        // shorter side from the last custom centre; that centre then moves.
                        // notifyRefreshData posts MSG_REQUEST_DATA back onto this same handler.
                        if (invokeRefreshWhenTranslationByUser(refreshObject.mLonLat)) {
                            //实现移动刷新策略
                            notifyRefreshData(refreshObject.mLonLat, refreshObject.mRadius, refreshObject.mCallback);
                            mLastCustomRefreshCenterLocation = refreshObject.mLonLat;
                        }
                    }
                } else if (msg.what == ServiceConst.MSG_REQUEST_DATA) {
                    //自动刷新处理
                    if (msg.obj instanceof RefreshObject) {
                        RefreshObject refreshObject = (RefreshObject) msg.obj;
                        // A null point comes from invokeAutoRefresh before the first location fix;
                        // rescheduling keeps the countdown alive until a fix exists.
                        if (refreshObject.mLonLat == null) {
                            invokeAutoRefreshStrategy();
                            Logger.w(TAG, "lonLat is null.");
                            return;
                        }
                        // The amount is always 50 from notifyRefreshData. The same point and
                        // radius also drive the marker manager's online-car fetch.
                        mRefreshModel.refreshExplorerWayData(refreshObject.mLonLat, refreshObject.mRadius, refreshObject.mAmount,
                                refreshObject.mCallback);

                        MapMarkerManager.getInstance().getOnlineCarDataByAutoRefreshStrategy(refreshObject.mLonLat, refreshObject.mRadius);
                        Logger.i(TAG, "\u5237\u65b0\u534a\u5f84 = %s, \u70b9 = %s, zoomLevel = %s, amount = %s", refreshObject.mRadius,
                                refreshObject.mLonLat, mLastZoomLevel, refreshObject.mAmount);
                    }
                } else if (msg.what == ServiceConst.MSG_LOCK_CAR) {
                    // Sent 30 seconds after a touch ends or the map unlocks; during search the
                    // gesture state is deliberately left active.
                    if (mStatusManager.isSearchUIShow()) {
                        //搜索状态下，仍然保持手势激活状态
                        return;
                    }
                    //手动恢复用户交互状态并回到自车显示模式
                    mStatusManager.setUserInteractionStatus(TAG, true, false);
                    mUiController.setShowMode(1);
                }
            }
        };
    }

    /**
     * A single receiver gets every module's non-empty broadcast action plus the fixed actions
     * below, registered on the application context unlike the other two receivers. If registration
     * throws, the error is logged and mAIAssistReceiver stays assigned.
     */
    private void registerMogoReceiver(Context context) {
        if (context == null) {
            return;
        }

        List<MogoModule> modules = MogoModulePaths.getModules();
        mAIAssistReceiver = new MogoReceiver(context);
        IntentFilter filter = new IntentFilter();
        // A null or empty module list leaves only the fixed actions.
        if (modules != null && !modules.isEmpty()) {
            for (MogoModule module : modules) {
                if (TextUtils.isEmpty(module.getBroadcastAction())) {
                    continue;
                }
                filter.addAction(module.getBroadcastAction());
            }
        }
        //ai助手唤醒&离开
        filter.addAction("com.zaltatro.speech.awake.notify");
        filter.addAction("com.zaltatro.xiaozhi.wake.status");
        //ai助手加载完成
        filter.addAction("com.zaltatro.auto.AIAssist.ready");
        filter.addAction("com.pridator.mock");
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        filter.addAction("AUTONAVI_STANDARD_BROADCAST_RECV");
        filter.addAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        filter.addAction("com.pridator.ACTION");
        filter.addAction("com.zaltatro.roadcondition.roadinfo");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        try {
            context.getApplicationContext().registerReceiver(mAIAssistReceiver, filter);
            Logger.i(TAG, "register voice receiver.");
        } catch (Exception e) {
            Logger.e(TAG, e, "error. ");
        }
    }

    /**
     * 主要实现内容如下：
     * 1、订阅地图加载完毕事件
     * 2、更新地图状态
     */
    @Override
    public void onMapLoaded() {
        initMapStatus();
    }

    private void initMapStatus() {
        // Computed once; if reading the corners throws, the flag stays false and the next
        // onMapLoaded or first onMapChanged tries again.
        if (mIsMapStatusOk) {
            return;
        }
        try {
            //更新地图状态
            mCameraSouthWestPosition = mUiController.getCameraSouthWestPosition();
            mCameraNorthEastPosition = mUiController.getCameraNorthEastPosition();
            // If both corner reads fail, both extents fall back to 2000, they compare equal and
            // the map counts as horizontal.
            mIsVertical = getMapCameraFactWidth() < getMapCameraFactHeight();
            Logger.i(TAG, "map status is vertical : " + mIsVertical);
            mIsMapStatusOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float getMapCameraFactWidth() {
        try {
            // East-west extent: the distance along the north edge from the north-east corner to
            // the point with the north latitude and the west longitude. Any exception, such as
            // null corners, yields 2000.
            return Utils.calculateLineDistance(mCameraNorthEastPosition, new MogoLatLng(mCameraNorthEastPosition.lat, mCameraSouthWestPosition.lon));
        } catch (Exception e) {
            return 2000.0f;
        }
    }

    private float getMapCameraFactHeight() {
        try {
            // North-south extent: the distance along the west edge from the south-west corner to
            // that same north-west point, with the same 2000 fallback.
            return Utils.calculateLineDistance(mCameraSouthWestPosition, new MogoLatLng(mCameraNorthEastPosition.lat, mCameraSouthWestPosition.lon));
        } catch (Exception e) {
            return 2000.0f;
        }
    }

    /**
     * 互斥自动刷新与手动刷新
     * 1、按下时记录初始缩放级别
     * 2、抬起时停止当前自动刷新计时，30秒后重新触发自动刷新，并在30秒后恢复交互状态
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Down records a zoom baseline only while none exists yet (0), which onMapChanged normally
        // sets first. Up restarts the countdown with the interrupt delay but keeps online-car
        // refresh running (false), and replaces any pending lock-car message with one 30 seconds
        // out.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mLastZoomLevel == 0.0F) {
                    //1、记录触发刷新
                    mLastZoomLevel = mUiController.getZoomLevel();
                    Logger.i(TAG, "\u521d\u59cb\u5316\u7f29\u653e\u7ea7\u522b \u4e3a\uff1a%f", mLastZoomLevel);
                }
                break;
            case MotionEvent.ACTION_UP:
                restartAutoRefreshAtTime(ServiceConst.DEFAULT_AUTO_REFRESH_WHEN_INTERRUPT, false);
                mThreadHandler.removeMessages(ServiceConst.MSG_LOCK_CAR);
                mThreadHandler.sendEmptyMessageDelayed(ServiceConst.MSG_LOCK_CAR, 30000L);
                break;
            default:
                break;
        }
    }

    private void stopAutoRefreshStrategy() {
        stopAutoRefreshStrategy(true);
    }

    private void stopAutoRefreshStrategy(boolean stopOnlineCar) {
        // Debug builds log the caller's stack so unexpected stops can be traced.
        if (DebugConfig.isDebug()) {
            Logger.d(TAG, Log.getStackTraceString(new Throwable()));
        }
        Logger.d(TAG, "stop auto refresh strategy");
        //移除一切定时器相关的消息
        mHandler.removeMessages(ServiceConst.MSG_TYPE_REFRESH_DECREASE);
        if (stopOnlineCar) {
            Logger.d(TAG, "stop online car auto refresh");
            MapMarkerManager.getInstance().stopAutoRefresh();
        }
    }



    @Override
    public void onLockMap(boolean isLock) {
        // Any pending lock-car message is cancelled; unlocking schedules a new one, so the view
        // returns to car mode 30 seconds later unless the map is locked again.
        mThreadHandler.removeMessages(ServiceConst.MSG_LOCK_CAR);
        if (!isLock) {
            mThreadHandler.sendEmptyMessageDelayed(ServiceConst.MSG_LOCK_CAR, 30000L);
        }
    }

    @Override
    public void onMapChanged(MogoLatLng mogoLatLng, float zoom, float tilt, float rotation) {
        // The marker manager's location is synced on every camera change, before any of the checks
        // below.
        MapMarkerManager.getInstance().syncLocation(mogoLatLng.lon, mogoLatLng.lat);

        // The first camera change after start only seeds the zoom and centre baselines and the map
        // status; it never refreshes.
        if (mIsCameraInited) {
            mLastZoomLevel = zoom;
            mLastCustomRefreshCenterLocation = mogoLatLng;
            mIsCameraInited = false;

            initMapStatus();
            return;
        }

        // While the user interacts, V2X shows or search shows, the baselines follow the camera, so
        // thresholds are measured from the latest view once these end.
        if (mStatusManager.isUserInteracted()) {
            mLastCustomRefreshCenterLocation = mogoLatLng;
            mLastZoomLevel = zoom;
            Logger.d(TAG, "user interacted");
            return;
        }

        if (mStatusManager.isV2XShow()) {
            mLastCustomRefreshCenterLocation = mogoLatLng;
            mLastZoomLevel = zoom;
            Logger.d(TAG, "user v2x show");
            return;
        }

        if (mStatusManager.isSearchUIShow()) {
            mLastCustomRefreshCenterLocation = mogoLatLng;
            mLastZoomLevel = zoom;
            Logger.d(TAG, "user search Ui show");
            return;
        }

        Logger.d(TAG, "mLastZoomLevel = %s, zoom = %s", mLastZoomLevel, zoom);
        // Example with a hypothetical threshold of 1: baseline 16 to zoom 14.5 (delta 1.5)
        // refreshes and moves the baseline. Zoom 15.5 (delta 0.5) matches no branch and keeps the
        // baseline, so small zoom-outs add up until they cross the threshold. Zoom 17 only moves
        // the baseline. An exactly equal zoom is treated as a pan.
        if (mLastZoomLevel - zoom > mCustomRefreshStrategy.getZoomOutLevel()) {
            //缩小地图超过阈值时触发刷新
            notifyRefreshData(mogoLatLng, getQueryRadius(), mCustomRefreshCallback);
            mLastCustomRefreshCenterLocation = mogoLatLng;
            mLastZoomLevel = zoom;
        } else if (mLastZoomLevel - zoom < 0) {
            mLastZoomLevel = zoom;
            //放大操作，不进行更新在线车信息
        } else if (mLastZoomLevel == zoom) {
            // The pan distance check runs on the work thread against
            // mLastCustomRefreshCenterLocation, so this thread never blocks on it.
            Message message = Message.obtain();
            message.what = ServiceConst.MSG_MAP_CHANGED;
            message.obj = new RefreshObject(mCustomRefreshCallback, getQueryRadius(), mogoLatLng, 0);
            mThreadHandler.sendMessage(message);
            Logger.d(TAG, "\u5e73\u79fb\u89e6\u53d1");
        }
    }

    /**
     * Re-reads the corners and returns half the shorter extent, with a floor of 1000; orientation
     * comes from mIsVertical, fixed at init. Example: width 1600 and height 3000 give vertical,
     * 800, raised to 1000; width 5000 and height 3000 give 1500.
     */
    private int getQueryRadius() {
        mCameraSouthWestPosition = mUiController.getCameraSouthWestPosition();
        mCameraNorthEastPosition = mUiController.getCameraNorthEastPosition();
        int mapCameraWidth = (int) ((mIsVertical ? getMapCameraFactWidth() : getMapCameraFactHeight()) / 2);
        if (mapCameraWidth < 1000) {
            mapCameraWidth = 1000;
        }
        return mapCameraWidth;
    }

    /**
     * 根据地图移动的逻辑触发刷新
     */
    private boolean invokeRefreshWhenTranslationByUser(MogoLatLng mogoLatLng) {
        // Uses half the shorter extent as the trigger distance. Example: extent 4000 and a move of
        // 2100 is more than 2000, so it returns true. A zero extent or any exception, such as a
        // null last centre, returns false.
        try {
            float mapCameraFact;
            if (mIsVertical) {
                mapCameraFact = getMapCameraFactWidth();
            } else {
                mapCameraFact = getMapCameraFactHeight();
            }
            if (mapCameraFact == 0) {
                return false;
            }
            //1、计算当前的移动位置距离
            float moveDistance = Utils.calculateLineDistance(mogoLatLng, mLastCustomRefreshCenterLocation);
            Logger.d(TAG, "move distance = %s, factor = %s", moveDistance, mapCameraFact / 2);
            //2、移动距离超过可视范围的一半时触发
            return moveDistance > (mapCameraFact / 2f);
        } catch (Exception e) {
            Logger.e(TAG, e, "warming. ");
        }
        return false;
    }

    /**
     * 定位变化时，若距上次自动刷新位置超过策略距离，则回到自车位置并刷新数据
     *
     * @param mogoLocation 当前定位，可能为 null
     */
    @Override
    public void onLocationChanged(MogoLocation mogoLocation) {

        //1、检查主页是否已启动
        if (!mStatusManager.isMainPageLaunched()) {
            // Updates are ignored before the main page launches, during V2X or search, and when
            // null; the baseline stays put, so the distance keeps growing until an update gets
            // through.
            return;
        }
        if (mStatusManager.isV2XShow()) {
            return;
        }
        if (mStatusManager.isSearchUIShow()) {
            return;
        }

        if (mogoLocation == null) {
            return;
        }

        MogoLatLng currentLocation = new MogoLatLng(mogoLocation.getLatitude(), mogoLocation.getLongitude());
        //2、首次定位时，进行首次刷新
        if (mLastAutoRefreshLocation == null) {
            // The first accepted fix sets the baseline and arms loop retries until a request
            // succeeds.
            startFirstLocationRequest(currentLocation);
            return;
        }

        float distance = Utils.calculateLineDistance(mLastAutoRefreshLocation, currentLocation);
        // Example with a hypothetical strategy distance of 500: a fix 600 from the baseline
        // recentres on the car at default zoom, moves the baseline and requests with the view
        // radius. The countdown is left alone; the callback reschedules it.
        if (distance > mAutoRefreshStrategy.getDistance()) {
            mStatusManager.setUserInteractionStatus("STRATEGY_REFRESH", true, false);
            mUiController.setShowMode(1);
            mStatusManager.setUserInteractionStatus(TAG, true, false);
            mUiController.changeZoom(ServiceConst.DEFAULT_ZOOM_LEVEL);
            mLastAutoRefreshLocation = currentLocation;

            notifyRefreshData(mLastAutoRefreshLocation, getQueryRadius(),
                    mAutoRefreshCallback);
        }
    }

    /**
     * fixed car icon
     *
     * @param mogoLatLng init refresh point
     */
    private void startFirstLocationRequest(MogoLatLng mogoLatLng) {
        // mLoopRequest stays true until either callback succeeds; until then each auto failure
        // retries after LOOP_INTERVAL.
        mLastAutoRefreshLocation = mogoLatLng;
        mLoopRequest = true;
        notifyRefreshData(mLastAutoRefreshLocation, getQueryRadius(), mAutoRefreshCallback);
    }

    /**
     * 在线车显示的网络请求入口
     */
    private void notifyRefreshData(MogoLatLng mogoLatLng, int radius, RefreshCallback refreshCallback) {
        //1、检测是否启动了主页
        if (!mStatusManager.isMainPageLaunched()) {
            // A request dropped here calls no callback, so the countdown is not rescheduled; for
            // example, a countdown that fires while paused leaves nothing pending until the next
            // resume schedules a refresh 2 seconds out.
            return;
        }
        //2、检测主页是否处于resume状态
        if (!mStatusManager.isMainPageOnResume()) {
            return;
        }
        //3、检测是否处于搜索状态
        if (mStatusManager.isSearchUIShow()) {
            return;
        }
        // Auto and custom requests are told apart in the log by comparing against the auto
        // callback itself.
        Logger.d(TAG, refreshCallback == mAutoRefreshCallback ? "\u89e6\u53d1\u81ea\u52a8\u5237\u65b0" : "\u89e6\u53d1\u624b\u52a8\u5237\u65b0");
        Message message = Message.obtain();
        message.what = ServiceConst.MSG_REQUEST_DATA;
        // Every request carries the amount 50 and runs on the work thread in MSG_REQUEST_DATA.
        message.obj = new RefreshObject(refreshCallback, radius, mogoLatLng, 50);
        mThreadHandler.sendMessage(message);
    }

    /**
     * 设置下次刷新的时间点，便于进行多次隔断进行请求
     */
    public void restartAutoRefreshAtTime(long time) {
        // The public form also stops the online-car auto refresh.
        restartAutoRefreshAtTime(time, true);
    }

    public void clearAllData() {
        try {
            // Failures, including calls made before init, are only printed.
            MarkerServiceHandler.getMapService().getMarkerManager(mContext).removeMarkers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restartAutoRefreshAtTime(long refreshTime, boolean stopOnlineCar) {
        // A negative time is clamped to 0, which then refreshes immediately.
        if (refreshTime < 0) {
            Logger.w(TAG, "refresh request case time < 0, set to 0 and go on.");
            refreshTime = 0;
        }
        //停止自动刷新
        stopAutoRefreshStrategy(stopOnlineCar);
        //重置时间
        mRefreshRemainingTime = refreshTime;
        //触发刷新逻辑，每次最多等待10秒后再检查
        long timeout = mRefreshRemainingTime;
        // The first tick waits the smaller of the remaining time and one interval; the tick
        // handler keeps decreasing the remainder after that.
        if (mRefreshRemainingTime >= ServiceConst.DECREASE_INTERVAL) {
            timeout = ServiceConst.DECREASE_INTERVAL;
        }
        if (refreshTime == 0) {
            Logger.d(TAG, "\u7acb\u5373\u5237\u65b0");
            // Zero runs invokeAutoRefresh synchronously on the caller's thread, for example the UI
            // thread when it comes from the ACC delayed post.
            invokeAutoRefresh();
        } else {
            mHandler.sendEmptyMessageDelayed(ServiceConst.MSG_TYPE_REFRESH_DECREASE, timeout);
        }
        Logger.i(TAG, "\u4e0b\u6b21\u5237\u65b0\u65f6\u95f4\uff1a%ss\u540e", mRefreshRemainingTime);
    }

    public void refreshStrategy() {
        Logger.d(TAG, "move to center and refresh data.");
        // Marks the interaction, switches to car mode and refreshes at once; the auto callback
        // then resumes the interval.
        mStatusManager.setUserInteractionStatus("STRATEGY_REFRESH", true, false);
        mUiController.setShowMode(1);
        restartAutoRefreshAtTime(0);
    }

    /**
     * 更新当前的限速信息
     *
     * @param mogoTraffic 当前的路况信息，有可能为 null
     */
    @Override
    public void onUpdateTraffic2(MogoTraffic mogoTraffic) {
        if (mogoTraffic == null) {
            return;
        }
        // mCurrentLimit starts at -1, so the first non-null traffic update is logged unless its
        // limit is -1; repeated limits are skipped.
        if (mCurrentLimit == mogoTraffic.getSpeedLimit()) {
            //相等的情况下，不进行处理
            return;
        }
        mCurrentLimit = mogoTraffic.getSpeedLimit();
        Logger.i(TAG, "speed = %d, desc = %s", mogoTraffic.getSpeedLimit(), mogoTraffic.getDesc());
    }

    /**
     * 处理客户定义事件
     *
     * @param intentAction 固定的广播字符串事件配置。
     * @param intent       接收到的广播。
     */
    @Override
    public void onIntentReceived(String intentAction, Intent intent) {
        if ("com.zaltatro.desk.next".equals(intentAction)) {
            onActionDone(MogoAction.Next);
        } else if ("com.zaltatro.desk.previous".equals(intentAction)) {
            onActionDone(MogoAction.Prev);
        } else {
            // Once connected, this listener unsubscribes from connectivity changes, so only the
            // first connected change is seen here; that intent is still passed to
            // IntentHandlerFactory.
            if (TextUtils.equals(intentAction, "android.net.conn.CONNECTIVITY_CHANGE")) {
                if (NetworkUtils.isConnected(mContext)) {
                    mIntentManager.unregisterIntentListener("android.net.conn.CONNECTIVITY_CHANGE", this);
                }
            }
            IntentHandlerFactory.getInstance().handle(mContext, intentAction, intent);
        }
    }

    private void registerInternalUnWakeupWords() {
        if (mInternalUnWakeupRegisterStatus) {
            return;
        }
        mInternalUnWakeupRegisterStatus = true;
        // The command id must match the branch in onCmdSelected that switches to car mode.
        AIAssist.getInstance(mContext).registerUnWakeupCommand("CMD_UN_WAKEUP_MY_LOCATION", ServiceConst.CMD_UN_WAKEUP_WORDS_MY_LOCATION, this);
    }

    private void unregisterInternalUnWakeupWords() {
        if (!mInternalUnWakeupRegisterStatus) {
            return;
        }
        mInternalUnWakeupRegisterStatus = false;
        AIAssist.getInstance(mContext).unregisterUnWakeupCommand("CMD_UN_WAKEUP_MY_LOCATION", this);
    }

    /**
     * 实现语音命令回调
     *
     * @param cmd 选中的命令
     */
    @Override
    public void onCmdSelected(String cmd) {
        if (TextUtils.equals("CMD_UN_WAKE_PREV", cmd)) {
            onActionDone(MogoAction.Prev);
        } else if (TextUtils.equals("CMD_UN_WAKE_NEXT", cmd)) {
            onActionDone(MogoAction.Next);
        } else if (TextUtils.equals("CMD_UN_WAKEUP_MY_LOCATION", cmd)) {
            // Switching to car mode only happens while the main page is resumed.
            if (mStatusManager.isMainPageOnResume()) {
                mUiController.setShowMode(1);
            }
        } else if (TextUtils.equals("back", cmd)) {
            // 返回地图
            mFragmentManager.clearAll();
        }
    }

    /**
     * 分发上一个/下一个动作：V2X 界面显示时分发给 V2X，否则分发给当前选中的模块。
     *
     * @param action 用于分发的内容。
     */
    private void onActionDone(MogoAction action) {
        //1、主页必须处于resume状态
        if (!mStatusManager.isMainPageOnResume()) {
            // Actions arriving while the page is not resumed are dropped.
            return;
        }
        if (mStatusManager.isV2XShow()) {
            // V2X takes priority over the module whose markers are current.
            mActionManager.invoke("V2X_UI", action);
            return;
        }

        //2、对该动作进行分发
        String moduleName = MapMarkerManager.getInstance().getCurrentModuleName();
        mActionManager.invoke(moduleName, action);
    }

    /**
     * 主fragment 切换的回调接口，目前实现
     * 1、控制我的位置图标的显示与隐藏
     * 2、提供语音的注册与注销
     *
     * @param transaction 触发的类型，0 表示回到主页
     */
    @Override
    public void onTransaction(int transaction) {
        // The argument is the fragment stack size, and 0 means the map is on top: show the
        // location icon, drop the back command, end search, set the centre point by navigation
        // state and switch to car mode.
        if (transaction == 0) {
            //我的位置标识可以显示与隐藏、声音的注册与反注册
            mUiController.showMyLocation(true);
            AIAssist.getInstance(mContext).unregisterUnWakeupCommand("back");
            // setSearchUIShow(false) must come first, because notifyRefreshData rejects requests
            // while search shows. The refresh uses the custom callback, so it does not reschedule
            // the countdown.
            if (mStatusManager.isSearchUIShow()) {
                //在搜索状态结束后离开时，禁用搜索状态
                mStatusManager.setSearchUIShow(TAG, false);
                //结束搜索后，需要立即刷新一次，提高车标离开搜索页后的在线车的响应速度。
                notifyRefreshData(mLastAutoRefreshLocation, getQueryRadius(), mCustomRefreshCallback);
            }
            if (mNavi.isNaviing()) {
                MapCenterPointStrategy.setMapCenterPointByScene(mUiController, Scene.NAVI);
            } else {
                MapCenterPointStrategy.setMapCenterPointByScene(mUiController, Scene.AIMLESS);
            }
            mUiController.setShowMode(1);
        } else {
            // With pages on the stack the location icon is hidden and the back voice command is
            // registered; onCmdSelected answers it with clearAll.
            mUiController.showMyLocation(false);
            AIAssist.getInstance(mContext).registerUnWakeupCommand("back", ServiceConst.CMD_BACK_WORDS, this);
        }
    }

    /**
     * 开始导航后，广播导航状态并安排距离推送的计算
     */
    @Override
    public void onStartNavi() {
        // Broadcasts the navigation state, then schedules attempt 1 of the push-distance request
        // after the configured interval.
        sendNaviStatusBroadcast(true);
        Logger.d(TAG, "onStartNavi: scheduleCalculationNotHomeCompanyDistanceForPush");
        scheduleCalculationNotHomeCompanyDistanceForPush(1, ServiceConst.INTERVAL_SCHEDULE_CALCULATE_NOT_HOME_COMPANY_DISTANCE_FOR_PUSH);
    }

    @Override
    public void onStopNavi() {
        // Clears the stored target and cancels only a pending push-distance attempt.
        sendNaviStatusBroadcast(false);
        SpStorage.setNavigationTarget("");
        Logger.d(TAG, "onStopNavi: remove MSG_SCHEDULE_CALCULATE_NOT_HOME_COMPANY_DISTANCE_FOR_PUSH msg");
        mHandler.removeMessages(ServiceConst.MSG_SCHEDULE_CALCULATE_NOT_HOME_COMPANY_DISTANCE_FOR_PUSH);
    }

    @Override
    public void onUpdateCongestion(MogoCongestionInfo info) {

    }

    /**
     * Sends the navigation state as the boolean extra "mogo_navi".
     */
    private void sendNaviStatusBroadcast(boolean isNavi){
        Logger.d("MogoNaviStatus", " isNavi="+isNavi);
        Intent intent = new Intent();
        intent.setAction("com.pridator.action.ACTION_MOGO_NAVI");
        intent.putExtra("mogo_navi", isNavi);
        mContext.sendBroadcast(intent);
    }

    /**
     * The attempt number travels in arg1 so the handler can cap retries.
     */
    private void scheduleCalculationNotHomeCompanyDistanceForPush(int attempt, long delay) {
        Message message = Message.obtain();
        message.what = ServiceConst.MSG_SCHEDULE_CALCULATE_NOT_HOME_COMPANY_DISTANCE_FOR_PUSH;
        message.arg1 = attempt;
        mHandler.sendMessageDelayed(message, delay);
    }

    private void handleCalculationNotHomeCompanyDistanceForPush(int attempt) {
        // Allows attempts 1 to 3: attempt 1 after the start delay, then each Throwable error
        // schedules the next one 30 seconds later, and a fourth attempt returns here.
        if (attempt > 3) {
            return;
        }

        String navigationTarget = SpStorage.getNavigationTarget();
        // An empty stored target means no request and no retry.
        if (!TextUtils.isEmpty(navigationTarget)) {
            try {
                NavigationTargetInfo info = GsonUtil.objectFromJson(navigationTarget, NavigationTargetInfo.class);
                Logger.d(TAG, "info = %s", info);
                HomeCompanyDistanceForPushData data = new HomeCompanyDistanceForPushData();
                // Parse or number-conversion failures land in the outer catch, where they are
                // logged and not retried.
                data.lat = Double.valueOf(info.getToPoiLatitude());
                data.lon = Double.valueOf(info.getToPoiLongitude());
                Map<String, Object> paramsMap = new ParamsProvider.Builder(mContext)
                        .build();
                // The destination is sent as a JSON string under the key "data", added to the
                // common parameters.
                paramsMap.put("data", GsonUtil.jsonFromObject(data));
                // The request runs on the IO scheduler and results arrive on the main thread;
                // success only logs the push flag.
                mRefreshModel.getRefreshApiService()
                        .calculationNotHomeCompanyDistanceForPush(paramsMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscribeImpl<HomeCompanyDistanceForPushResponse>(
                                RequestOptions.create(mContext)) {
                            @Override
                            public void onSuccess(HomeCompanyDistanceForPushResponse result) {
                                super.onSuccess(result);
                                if (result != null && result.result != null) {
                                    Logger.d(TAG, "calculationNotHomeCompanyDistanceForPush result %s", result.result.pushFlag);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger.d(TAG, "re scheduleCalculationNotHomeCompanyDistanceForPush after 30s");
                                // Only this Throwable overload retries; the string-and-code
                                // overload just delegates.
                                scheduleCalculationNotHomeCompanyDistanceForPush(attempt + 1, 30 * 1000);
                            }

                            @Override
                            public void onError(String errorInfo, int errorCode) {
                                super.onError(errorInfo, errorCode);
                            }
                        });
            } catch (Exception e) {
                Logger.e(TAG, e, "handleCalculationNotHomeCompanyDistanceForPush");
            }
        }

    }

    @Override
    public void destroy() {
        // Unregisters the exit and TTS receivers, stops TTS and removes the direct location
        // subscription.
        unRegisterMogoExitReceiver();
        unRegisterAMapTTSReceiver();
        TTSManager.getInstance().stopTTS();
        mMogoMapService.getSingletonLocationClient(mContext).removeLocationListener(this);
        Logger.d(TAG, "MogoServices do nothings.");
    }
}

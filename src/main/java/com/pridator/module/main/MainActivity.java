/*
 * Hosts the main map screen. `init` fetches the service APIs, marks the page as launched and sets
 * orientation from settings. `onCreate` then asks the presenter to queue a message that calls back
 * `loadModules`. `loadModules` registers the shared `EventDispatchCenter` with the map host,
 * starts loading the map, and waits for the map-loaded callback to load the panel modules, start
 * the background service, hide the cover view and schedule the card modules. Fragment stack
 * changes hide or show the side panels, and a "banner" bus event or hiding the cover requests
 * banners. `onDestroy` unregisters listeners, releases shared helpers and ends the process.
 */
package com.pridator.module.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.mvp.MvpActivity;
import com.pridator.commons.screen.ScreenHelper;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.map.MapCenterPointStrategy;
import com.pridator.module.common.map.Scene;
import com.pridator.module.main.banner.BannerInfo;
import com.pridator.module.main.cards.MogoModulesManager;
import com.pridator.module.main.dialog.BannerDialog;
import com.pridator.module.main.service.MogoMainService;
import com.pridator.module.main.windowview.FloatingViewHandler;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;
import com.pridator.service.impl.singleton.SingletonsHolder;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.map.listener.IMogoHosListenerRegister;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.mapview.IMapNaviViewController;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.utils.LiveDataBusX;
import com.pridator.utils.logger.Logger;

import java.util.List;

/**
 * 主页
 */
public  class MainActivity extends MvpActivity<MainView, MainPresenter> implements MainView, IMogoLocationListener, IMogoMarkerClickListener {

    /**
     * Passed as the caller key in every status manager call made by this class.
     */
    protected static final String TAG = MainActivity.class.getSimpleName();
    protected View rootView;

    /**
     * Fragment containers looked up in `initViews`; `hideLayout` and `showLayout` toggle the
     * entrance, floating and left panel ones.
     */
    protected FrameLayout mEntrance;
    protected FrameLayout mEventPanel;
    protected FrameLayout mFloatingLayout;
    protected FrameLayout mLeftPanelLayout;
    protected FrameLayout mHistoryMessagePanel;
    protected FrameLayout mHistoryRecordPanel;
    protected FrameLayout mUserInfoPanel;

    // 前置主界面
    protected View mCoverUpLayout;

    /**
     * Assigned in `loadModules` from the service APIs and set to null in `onDestroy`.
     */
    protected IMapProvider mMogoMapService;

    /**
     * Fetched only inside the map-loaded callback and used there to place the map centre point for
     * the aimless scene.
     */
    protected IMapNaviViewController mMogoMapUIController;

    /**
     * Filled by `init`, which `initViews`, `onCreate` and all later steps rely on.
     */
    protected IMogoServiceApis mServiceApis;

    /**
     * Set in `loadModules`; `onBackPressed` pops its stack before any other back handling.
     */
    protected IMogoFragmentManager mMogoFragmentManager;

    protected IMogoStatusManager mMogoStatusManager;

    /**
     * Kept so `onDestroy` can unregister the four listeners added in `loadModules`; stays null
     * when no map service is returned, and `onDestroy` checks for that.
     */
    private IMogoHosListenerRegister hostListenerRegister;

    /**
     * Runs `init`, which sets `mServiceApis`, the status manager and the orientation used by the
     * rest of the activity.
     */
    @Override
    protected void beforeSetContentView(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_main_activity_main;
    }

    @Override
    protected void initViews() {
        // Removes the window's background drawable, so only the layout's own views are drawn.
        getWindow().setBackgroundDrawable(null);

        rootView = findViewById(R.id.rootView);
        mEntrance = findViewById(R.id.module_main_id_entrance_fragment_container);
        mEventPanel = findViewById(R.id.module_main_id_event_panel_fragment_container);
        mFloatingLayout = findViewById(R.id.module_main_id_floating_view);
        mCoverUpLayout = findViewById(R.id.module_main_id_cover_up);
        mLeftPanelLayout = findViewById(R.id.module_main_id_left_panel_fragment_container);
        mHistoryMessagePanel = findViewById(R.id.module_main_id_message_history_fragment_container);
        mHistoryRecordPanel = findViewById(R.id.module_main_id_history_record_fragment_container);
        mUserInfoPanel = findViewById(R.id.module_main_id_user_info_fragment_container);
        // Binds the floating container to `FloatingViewHandler`; the map-loaded callback binds it
        // again.
        FloatingViewHandler.init(mFloatingLayout);

        // Registers the message history container with the online car panel API; `loadModules`
        // repeats this with the same container id.
        mServiceApis.getOnlineCarPanelApi().initContainer(R.id.module_main_id_message_history_fragment_container, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //保存Context
        ContextHolderUtil.holdContext(this);

        // `loadModules` is not called directly: the presenter sends a message to its main-looper
        // handler, so the module loading runs after `onCreate` returns.
        mPresenter.postLoadModuleMsg();
        // A deep link that starts the activity arrives here, not in onNewIntent.
        mPresenter.handleSchemeIntent(getIntent());

        // Any value posted on the "banner" key, true or false, triggers `loadBanner` while this
        // activity's lifecycle allows delivery; the Boolean itself is ignored.
        LiveDataBusX.getInstance().with("banner", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                loadBanner();
            }
        });
    }

    /**
     * Takes the API bundle from `MogoApisHandler` only if none is set yet, gives this activity to
     * the share manager, marks the main page launched, and creates the `AIAssist` instance with
     * this activity.
     */
    private void init() {

        if (mServiceApis == null) {
            mServiceApis = MogoApisHandler.getInstance().getApis();
        }

        mServiceApis.getShareManager().resetContext(this);
        mMogoStatusManager = mServiceApis.getStatusManagerApi();
        mMogoStatusManager.setMainPageLaunchedStatus(TAG, true);
        AIAssist.getInstance(this);

        //根据设置决定横屏或竖屏
        boolean isLandScape = mServiceApis.getSettingManagerApi().isLandscape();
        // A true setting requests landscape and false requests portrait; the same flag goes to
        // `ScreenHelper` so the screen config matches the requested orientation.
        setRequestedOrientation(!isLandScape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //横竖屏切换
        ScreenHelper.setScreenConfig(AbsMogoApplication.getApp(), isLandScape);
    }

    /**
     * Reached from the presenter's handler. `startCost` taken here is logged at the end of the
     * map-loaded callback, so the logged time covers module init, map loading and container
     * loading together.
     */
    @Override
    public void loadModules() {
        long startCost = System.currentTimeMillis();
        MogoModulesManager.getInstance().init(this);  //初始化模块管理实例
        loadSplash();

        mMogoMapService = mServiceApis.getMapServiceApi();
        if (mMogoMapService != null) {
            hostListenerRegister = mMogoMapService.getHostListenerRegister();
            // One `EventDispatchCenter` receives map, navigation and aimless mode events; marker
            // clicks come to this activity and are forwarded to the same dispatcher in
            // `onMarkerClicked`.
            hostListenerRegister.registerHostMapListener(EventDispatchCenter.getInstance());
            hostListenerRegister.registerHostNaviListener(EventDispatchCenter.getInstance());
            hostListenerRegister.registerHostAimlessModeListener(EventDispatchCenter.getInstance());
            hostListenerRegister.registerMarkerClickListener(this);
        }

        //地图加载完成监听
        EventDispatchCenter.getInstance().setMapLoadedCallback(() -> {

            //地图状态更新
            mMogoStatusManager.setMapLoadStatus(TAG, true);

            // The UI controller is obtained only now, after the map reports loaded.
            mMogoMapUIController = mMogoMapService.getMapUIController();
            //聚焦屏幕中心点初始化
            MapCenterPointStrategy.init();
            //默认聚焦中心点与底部距离
            MapCenterPointStrategy.setMapCenterPointByScene(mMogoMapUIController, Scene.AIMLESS);
            // Panel modules are loaded only after the map, so they go into their containers on top
            // of a ready map.
            loadContainerModules();

            //默认隐藏右侧面板
            mServiceApis.getMainViewManager().hideRightPanel();

            startBaseService();
            // Hiding the cover also calls `loadBanner`, so a banner request can start here once
            // auth is granted.
            hideCoverUpLayout();
            // Queues `MSG_LOAD_CARD_MODULES` with a 100 ms delay, so card modules load after the
            // container modules above.
            mPresenter.delayOperations();

            FloatingViewHandler.init(mFloatingLayout);
            Log.i("timer", "cost " + (System.currentTimeMillis() - startCost) + "ms");
        });

        //加载地图
        MogoModulesManager.getInstance().loadMapModule(R.id.module_main_id_map_fragment_container);
        mServiceApis.getOnlineCarPanelApi().initContainer(R.id.module_main_id_message_history_fragment_container, this);
        // Shows the auth prompt with this activity; `loadBanner` requests banners only once auth
        // has been granted.
        mServiceApis.getAuthManagerApi().showAuth(this);

        mMogoFragmentManager = mServiceApis.getFragmentManagerApi();
        // Search fragments are placed into `module_main_id_search_fragment`.
        mMogoFragmentManager.init(this, R.id.module_main_id_search_fragment);
        mMogoFragmentManager.initMessageHistoryContainerId(R.id.module_main_id_message_history_fragment_container);
        // Type 0 shows the entrance, floating and left panels, type 1 hides them along with the
        // right panel, and other values change nothing.
        mMogoFragmentManager.registerMainFragmentStackTransactionListener(type -> {
            if (type == 0) {
                showLayout();
            } else if (type == 1) {
                hideLayout();
            }
        });
    }

    /**
     * Started only from the map-loaded callback; `MainApiProvider.stopMogoMainService` stops the
     * same service class.
     */
    private void startBaseService() {
        Intent intent = new Intent(this, MogoMainService.class);
        startService(intent);
    }

    /**
     * Each module gets its own container, except the room number input, which shares the message
     * history container; the plain `loadModules` call in the middle loads the rest without a
     * container id.
     */
    protected void loadContainerModules() {
        MogoModulesManager.getInstance().loadEntrancesModule(R.id.module_main_id_entrance_fragment_container);
        MogoModulesManager.getInstance().loadEventPanelModule(R.id.module_main_id_event_panel_fragment_container);
        MogoModulesManager.getInstance().loadLeftPanelModule(R.id.module_main_id_left_panel_fragment_container);
        MogoModulesManager.getInstance().loadRoomNumInPutModule(R.id.module_main_id_message_history_fragment_container);
        MogoModulesManager.getInstance().loadModules();
        MogoModulesManager.getInstance().loadHistoryRecordModule(R.id.module_main_id_history_record_fragment_container);
        MogoModulesManager.getInstance().loadUserInfoModule(R.id.module_main_id_user_info_fragment_container);
    }

    /**
     * Called from the map-loaded callback and by the presenter on `MSG_HIDE_MAP_COVER_FRAME`; once
     * the cover is gone it tries to load the banner.
     */
    @Override
    public void hideCoverUpLayout() {
        mCoverUpLayout.setVisibility(View.GONE);
        loadBanner();
    }

    /**
     * The right panel is hidden through the main view manager, but `showLayout` does not show it
     * again; it comes back only through `showRightPanel`.
     */
    protected void hideLayout() {
        mEntrance.setVisibility(View.GONE);
        mFloatingLayout.setVisibility(View.GONE);
        mLeftPanelLayout.setVisibility(View.GONE);
        mServiceApis.getMainViewManager().hideRightPanel();
    }

    protected void showLayout() {
        mEntrance.setVisibility(View.VISIBLE);
        mFloatingLayout.setVisibility(View.VISIBLE);
        mLeftPanelLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Empty here; `loadModules` calls it right after the module manager is initialised, so a
     * subclass can override it.
     */
    @Override
    public void loadSplash() {

    }

    @Override
    public void loadCardModules() {
        MogoModulesManager.getInstance().loadCardsModule();
    }

    /**
     * The presenter calls this only with a non-empty list; each call builds and shows a new
     * dialog.
     */
    @Override
    public void loadBanner(List<BannerInfo> result) {
        BannerDialog bannerDialog = new BannerDialog(getContext());
        bannerDialog.setImageUrls(result);
        bannerDialog.show();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onLocationChanged(MogoLocation mogoLocation) {
        EventDispatchCenter.getInstance().onLocationChanged(mogoLocation);
    }

    /**
     * Forwards the marker to the same dispatcher that receives the map and navigation events.
     */
    @Override
    public boolean onMarkerClicked(IMogoMarker marker) {
        EventDispatchCenter.getInstance().onMarkerClicked(marker);
        return false;
    }



    /**
     * Both flags are set true here and false in `onPause`, each with a matching broadcast, so the
     * launched flag set in `init` is also cleared on every pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMogoStatusManager.setMainPageResumeStatus(TAG, true);
        mMogoStatusManager.setMainPageLaunchedStatus(TAG, true);
        sendPageResumeBroadcast(true);
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMogoStatusManager.setMainPageResumeStatus(TAG, false);
        mMogoStatusManager.setMainPageLaunchedStatus(TAG, false);
        sendPageResumeBroadcast(false);
    }

    /**
     * Sends the `ACTION_MOGO_RESUME` broadcast with the boolean extra `mogo_resume`: true from
     * `onResume`, false from `onPause`.
     */
    private void sendPageResumeBroadcast(boolean isResume) {
        Logger.d("MogoResumeStatus", " isResume=" + isResume);
        Intent intent = new Intent();
        intent.setAction("com.pridator.action.ACTION_MOGO_RESUME");
        intent.putExtra("mogo_resume", isResume);
        sendBroadcast(intent);
    }

    /**
     * Each press pops one fragment while the manager's stack is non-empty. Only with an empty
     * stack, or no manager yet, does `doWhenBackPressed` run, and the default back action happens
     * only when it returns false.
     */
    @Override
    public void onBackPressed() {
        if ((mMogoFragmentManager != null) && (mMogoFragmentManager.getStackSize() > 0)) {
            mMogoFragmentManager.pop();
        } else if (!doWhenBackPressed()) {
            super.onBackPressed();
        }
    }


    /**
     * Intents delivered to an existing instance go through the same scheme handling as the launch
     * intent in `onCreate`.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.handleSchemeIntent(intent);
    }

    /**
     * 子类可重写回退键行为，返回 true 表示已处理
     */
    protected boolean doWhenBackPressed() {
        return false;
    }



    /**
     * Unregisters in the reverse order of registration in `loadModules` (marker, aimless, navi,
     * map), clears the status flags and the fragment stack listener, then releases the shared
     * helpers before ending the process.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hostListenerRegister != null) {
            hostListenerRegister.unregisterMarkerClickListener();
            hostListenerRegister.unregisterHostAimlessModeListener();
            hostListenerRegister.unregisterHostNaviListener();
            hostListenerRegister.unregisterHostMapListener();
        }
        mMogoMapService = null;
        if (mMogoStatusManager != null) {
            mMogoStatusManager.setMapLoadStatus(TAG, false);
            mMogoStatusManager.setMainPageLaunchedStatus(TAG, false);
        }
        mMogoMapUIController = null;
        if (mMogoFragmentManager != null) {
            //解绑主界面Fragment栈变化监听
            mMogoFragmentManager.unregisterMainFragmentStackTransactionListener();
            mMogoFragmentManager = null;
        }

        Logger.d(TAG, "destroy.");
        mServiceApis.getRefreshStrategyControllerApi().clearAllData();
        AIAssist.getInstance(this).release();
        mServiceApis.getOnlineCarPanelApi().clear();
        ContextHolderUtil.releaseContext();
        MogoModulesManager.getInstance().onDestroy();
        SchemeIntent.getInstance().clear();
        FloatingViewHandler.clear();
        mServiceApis.getShareManager().releaseContext();
        mServiceApis.getAuthManagerApi().dismiss();

        // Killing its own process ends every component running in it, so closing this screen ends
        // the app process and all cleanup must stay above this point.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Requests banners only when auth has been granted and the splash is not showing; otherwise it
     * does nothing until the next "banner" event or cover hide. The status manager here comes from
     * `SingletonsHolder`, not the field.
     */
    private void loadBanner() {
        IMogoStatusManager mogoStatusManager = SingletonsHolder.get(IMogoStatusManager.class);
        if (mServiceApis.getAuthManagerApi().isGetAuth() && !mogoStatusManager.isSplashShow()) {
            mPresenter.getBanner();
        }
    }

}

/*
 * Drives the map home-screen overlay: it wires the buttons for the history panel, road-condition
 * sharing, the overview toggle, recentering, exiting navigation, camera mode, the avatar and
 * online car, and updates them as navigation and status events arrive. initViews sets mApis,
 * mStatusManager and the views. onActivityCreated then takes the map services from mApis and
 * registers the fragment as a navi, map, aimless-mode and status listener, so initViews must have
 * run first. The display-overview flag lives in the status manager and is shared by the overview
 * button, the recenter button, onLockMap, mLockCarRunnable and onStatusChanged. Spoken guide
 * prompts are rate-limited through counters and timestamps kept in SharedPrefsMgr.
 */
package com.pridator.module.extensions.entrance;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.RequestOptions;
import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.analytics.AnalyticsUtils;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.mvp.MvpFragment;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.dialog.CommonDialog;
import com.pridator.module.common.glide.SkinAbleBitmapTarget;
import com.pridator.module.common.map.CustomNaviInterrupter;
import com.pridator.module.common.map.MapCenterPointStrategy;
import com.pridator.module.common.map.Scene;
import com.pridator.module.common.utils.SPConst;
import com.pridator.module.common.view.OnPreventFastClickListener;
import com.pridator.module.extensions.R;
import com.pridator.module.extensions.navi.NaviInfoView;
import com.pridator.module.extensions.utils.EntranceViewHolder;
import com.pridator.module.extensions.utils.TopViewAnimHelper;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.chat.UserInfo;
import com.pridator.service.entrance.ButtonIndex;
import com.pridator.service.fragmentmanager.IFragmentProvider;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;
import com.pridator.service.intent.IMogoIntentListener;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationClient;
import com.pridator.service.map.mapview.IMapNaviViewController;
import com.pridator.service.map.marker.IMogoMarkerManager;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.navi.IMogoAimlessModeListener;
import com.pridator.service.map.navi.IMogoNavi;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.map.navi.MogoNaviInfo;
import com.pridator.service.map.navi.MogoTraffic;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.statusmanager.IMogoStatusChangedListener;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.ResourcesHelper;
import com.pridator.utils.TipDrawable;
import com.pridator.utils.TipToast;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.glide.GlideApp;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.storage.SharedPrefsMgr;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Acts as the EntranceView for EntrancePresenter and as a listener for navigation, map, aimless
 * mode, status and intent events. It registers under the keys "entrance" and TAG, and onDestroy
 * must unregister with the same keys.
 */
public class EntranceFragment extends MvpFragment<EntranceView, EntrancePresenter> implements EntranceView,
        IMogoNaviListener, IMogoMapListener, IMogoAimlessModeListener,
        IMogoStatusChangedListener, IMogoIntentListener {
    public static final int MAX_DISPLAY_MSG_AMOUNT = 99;
    private static final String TAG = "EntranceFragment";
    //------------------------------------数据----------------------------------------------------------------------//

    private String[] mInnerGuideVoiceStrings;
    /**
     * Loaded in onActivityCreated from a string array resource; playShareOuterGuideVoice indexes
     * up to [2], so the array needs at least three entries.
     */
    private String[] mOuterGuideVoiceStrings;
    /**
     * Loaded in onActivityCreated; playShareGuideVoice indexes [0] and [1], so the array needs at
     * least two entries.
     */
    private String[] mClickShareVoiceStrings;

    /**
     * Read once in initViews with a default of false; onTouch checks it before calling
     * isGreaterThanOneDay.
     */
    private boolean isShowGuide;
    /**
     * The same constant registers the intent listener in initViews and unregisters it in
     * onDestroy, so the two calls always match.
     */
    private static final String AUTONAVI_STANDARD_BROADCAST_RECV =
            "AUTONAVI_STANDARD_BROADCAST_RECV";
    /**
     * Static, so the flag is shared by every instance and readable from other classes;
     * showShareDialog sets it to true and onDestroyView resets it.
     */
    public static boolean isClickShare = false;
    //------------------------------------UI组件----------------------------------------------------------------------//

    private View mDisplayOverview;

    private ImageView mDisplayOverviewIcon;

    private TextView mDisplayOverviewText;

    private View mMove2CurrentLocation;

    private ImageView mUserHeadImg;

    private NaviInfoView mNaviInfo;

    private View mOnlineCarEntrance;

    private TextView mCameraMode;

    private TextView mExitNavi;

    private View mWeatherContainer;

    private ImageView mWeatherIcon;

    private TextView mWeatherTemp;

    private View mElPanelHistory;

    private View mUploadRoadCondition;

    private TextView mUpload;

    private ImageView mUploading;

    private UploadButtonAnimatorController mUploadButtonAnimatorController;
    /**
     * Holds left, top, right and bottom padding in pixels from dimen resources, passed to
     * displayOverview so the whole route fits inside those margins.
     */
    private Rect mDisplayOverviewBounds;
    /**
     * Created in initViews and returned by createPresenter, so createPresenter yields null until
     * initViews has run.
     */
    private EntrancePresenter mEntrancePresenter;
    //------------------------------IMogoSdkSerivce-----------------------------------------------------------------------//

    private IMogoServiceApis mApis;
    private IMogoLocationClient mMogoLocationClient;
    private IMogoFragmentManager mMogoFragmentManager;
    private IFragmentProvider mMessageHistoryPanelProvider;
    /**
     * Assigned in onActivityCreated; the click handlers set up in initViews use it, so they depend
     * on onActivityCreated having run before the first click.
     */
    private IMapNaviViewController mMApUIController;
    private IMapProvider mService;
    private IMogoNavi mMogoNavi;
    private IMogoMarkerManager mMogoMarkerManager;
    private IMogoStatusManager mStatusManager;

    private IMogoRegisterCenter mMogoRegisterCenter;
    private IMogoAnalytics mAnalytics;

    //-------------------------------------LifeCycle 生命周期函数----------------------------------------------------------//

    @Override
    protected int getLayoutId() {
        return R.layout.module_ext_layout_entrance;
    }

    @Override
    protected void initViews() {
        // mApis comes first because the presenter's peers, the fragment manager, the status
        // manager and every click handler are reached through it.
        mApis = MogoApisHandler.getInstance().getApis();
        mEntrancePresenter = new EntrancePresenter(getContext(), this);
        mMogoFragmentManager = mApis.getFragmentManagerApi();
        // The root view goes to EntranceViewHolder before addBottomLayerView at the end of this
        // method uses the holder; onDestroyView releases and destroys the holder.
        EntranceViewHolder.getInstance().initRootViewGroup(mRootView);
        mStatusManager = mApis.getStatusManagerApi();
        mElPanelHistory = findViewById(R.id.rl_panel_history);
        mElPanelHistory.setOnClickListener(new OnPreventFastClickListener() {
            @Override
            public void onClickImpl(View view) {
                Log.d(TAG, "mElPanelHistory被点击了");
                mApis.getV2xManager().showPanelDialog();
            }
        });

        mUploadRoadCondition = findViewById(R.id.module_entrance_id_upload_road_condition);
        mUpload = findViewById(R.id.module_entrance_id_upload);
        mUploading = findViewById(R.id.module_entrance_id_uploading);
        // A share click shows the share dialog, which sets isClickShare and tracks source "1",
        // then tries the click-share voice prompt; that prompt speaks at most three times, each at
        // least a day apart.
        mUploadRoadCondition.setOnClickListener(new OnPreventFastClickListener() {
            @Override
            public void onClickImpl(View view) {
                Log.d(TAG, "mUploadRoadCondition被点击了");
                showShareDialog();
                playShareGuideVoice();
            }
        });

        mDisplayOverview = findViewById(R.id.module_ext_id_display_overview);
        mDisplayOverviewText = findViewById(R.id.module_ext_id_display_overview_text);
        mDisplayOverviewIcon = findViewById(R.id.module_ext_id_display_overview_icon);
        // Toggle: when not in overview, the route is fitted inside mDisplayOverviewBounds and a
        // 20000 ms (20 s) timer is started. When it fires, mLockCarRunnable leaves overview again.
        // When already in overview, show mode 1 is set and the timer is cancelled. removeCallbacks
        // before postDelayed keeps at most one timer pending, so a second entry restarts the 20 s
        // window instead of stacking runs.
        mDisplayOverview.setOnClickListener(new OnPreventFastClickListener() {
            @Override
            public void onClickImpl(View view) {
                if (getContext() != null) {
                    Log.d("DisplayOverview", "onClickImpl: status：" + mStatusManager.isDisplayOverview());
                    if (!mStatusManager.isDisplayOverview()) {
                        Log.d("DisplayOverview", "onClickImpl: 开启全览：");
                        mMApUIController.displayOverview(mDisplayOverviewBounds);
                        UiThreadHandler.removeCallbacks(mLockCarRunnable);
                        UiThreadHandler.postDelayed(mLockCarRunnable, 20000);
                    } else {
                        mMApUIController.setShowMode(1);
                        UiThreadHandler.removeCallbacks(mLockCarRunnable);
                    }
                    Log.d("DisplayOverview", "onClickImpl: modify:" + !mStatusManager.isDisplayOverview());
                    // The shared flag is flipped after the map call; onStatusChanged, registered
                    // for DISPLAY_OVERVIEW, swaps the label and the camera-mode button from this
                    // flag.
                    mStatusManager.setDisplayOverview(TAG, !mStatusManager.isDisplayOverview());
                } else Log.d("DisplayOverview", "onClickImpl: getContext() != null");

            }
        });
        mMove2CurrentLocation = findViewById(R.id.module_entrance_id_move2_current_location);
        // Does nothing until a location is known. Otherwise it leaves overview and cancels the
        // pending timer, because that runnable would otherwise reset show mode again later. It
        // then records user interaction and applies the same show mode 1 used when leaving
        // overview.
        mMove2CurrentLocation.setOnClickListener(new OnPreventFastClickListener() {
            @Override
            public void onClickImpl(View view) {
                if (mMogoLocationClient.getLastKnowLocation() != null) {
                    if (mStatusManager.isDisplayOverview()) {
                        mStatusManager.setDisplayOverview(TAG, false);
                        UiThreadHandler.removeCallbacks(mLockCarRunnable);
                    }
                    mStatusManager.setUserInteractionStatus(TAG, true, false);
                    mMApUIController.setShowMode(1);
                }
            }
        });
        // The long-press shortcut to search settings is attached only when DebugConfig reports a
        // debug build.
        if (DebugConfig.isDebug()) {
            mMove2CurrentLocation.setOnLongClickListener(view -> {
                mApis.getSearchManagerApi().goSettings();
                return true;
            });
        }

        // The helper is initialised only when the layout exists; the same layout is handed to
        // NaviInfoView below.
        ConstraintLayout mTopMotionLayout = findViewById(R.id.module_entrance_id_top_motion_layout);
        if (mTopMotionLayout != null) {
            TopViewAnimHelper.getInstance().init(mTopMotionLayout);
        }

        mExitNavi = findViewById(R.id.module_entrance_id_exit_navi);
        // The action depends on mIsLock, which onLockMap keeps in sync with the button text. While
        // locked, the button reads exit and stops navigation only after the dialog's OK. While
        // unlocked, it reads continue, and a click only recenters the map for the NAVI scene and
        // applies show mode 1.
        mExitNavi.setOnClickListener(new OnPreventFastClickListener() {
            @Override
            public void onClickImpl(View view) {
                if (mMogoNavi != null) {
                    if (mIsLock) {
                        new CommonDialog.Builder(getContext())
                                .setOkButton(R.string.module_commons_button_ok, (dialog, which) -> {
                                    dialog.dismiss();
                                    mMogoNavi.stopNavi();
                                }).setCancelButton(R.string.module_commons_button_cancel, (dialog, which) -> {
                            dialog.dismiss();
                        }).setContent(R.string.module_commons_exit_navi_content).build().show();
                    } else {
                        MapCenterPointStrategy.setMapCenterPointByScene(mMApUIController, Scene.NAVI);
                        mMApUIController.setShowMode(1);
                    }
                }
            }
        });

        mCameraMode = findViewById(R.id.module_ext_id_north);
        // Selected means car-up, following onNaviMapMode. The click requests mode 1 when
        // unselected and 0 when selected, the opposite of the current state. The selection itself
        // changes only when onNaviMapMode or intent 10027 reports the new mode.
        mCameraMode.setOnClickListener(new OnPreventFastClickListener() {
            @Override
            public void onClickImpl(View view) {
                mService.getMapUIController().setNaviMode(!mCameraMode.isSelected() ? 1 : 0);
            }
        });
        // Intents for this action reach onIntentReceived; onDestroy unregisters the listener with
        // the same action key.
        mApis.getIntentManagerApi().registerIntentListener(AUTONAVI_STANDARD_BROADCAST_RECV, this);

        // Stores the two generic button views under their ButtonIndex so other code can reach them
        // through MogoEntranceButtons.
        MogoEntranceButtons.save(ButtonIndex.BUTTON1, findViewById(R.id.module_entrance_id_button1));
        MogoEntranceButtons.save(ButtonIndex.BUTTON2, findViewById(R.id.module_entrance_id_button2));

        // The Rect fields are used as margins rather than as a position: each side is the distance
        // the overview must keep from that edge.
        mDisplayOverviewBounds = new Rect(
                ResourcesHelper.getDimensionPixelSize(getContext(), R.dimen.module_map_display_overview_left_margin),
                ResourcesHelper.getDimensionPixelSize(getContext(), R.dimen.module_map_display_overview_top_margin),
                ResourcesHelper.getDimensionPixelSize(getContext(), R.dimen.module_map_display_overview_right_margin),
                ResourcesHelper.getDimensionPixelSize(getContext(), R.dimen.module_map_display_overview_bottom_margin));
        // Inflated into the top layout; onNaviInfoUpdate feeds it each MogoNaviInfo.
        mNaviInfo = new NaviInfoView();
        mNaviInfo.inflate(mTopMotionLayout);
        mWeatherContainer = findViewById(R.id.module_ext_id_weather_container);
        mWeatherIcon = findViewById(R.id.module_ext_id_weather_icon);
        mWeatherTemp = findViewById(R.id.module_ext_id_weather_temp);

        mUserHeadImg = findViewById(R.id.ivUserHeadImg);
        mUserHeadImg.setOnClickListener(new OnPreventFastClickListener() {
            @Override
            public void onClickImpl(View view) {
                mApis.getMainViewManager().showRightPanel("/user/info");
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("type", 2);
                AnalyticsUtils.track("click_mogo_team", map);
            }
        });


        // Receives the uploading and upload views and the status manager, which together drive the
        // upload button's animated state.
        mUploadButtonAnimatorController = new UploadButtonAnimatorController(mUploading, mUpload, mStatusManager);
        mOnlineCarEntrance = findViewById(R.id.module_ext_id_destination_online_car);
        // Opens the online car panel and tracks "APP_Find_Mogoer" with type 1, while the avatar
        // click tracks "click_mogo_team" with type 2.
        mOnlineCarEntrance.setOnClickListener(new OnPreventFastClickListener() {
            @Override
            public void onClickImpl(View view) {
                MogoApisHandler.getInstance().getApis().getOnlineCarPanelApi().showPanel();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("type", 1);
                MogoApisHandler.getInstance().getApis().getAnalyticsApi().track("APP_Find_Mogoer", map);
            }
        });

        // Attaches handlers to the test buttons; findViewById must find each of those ids in this
        // layout.
        debugTopView();

        // The flag defaults to false when never stored; the log line also evaluates
        // isGreaterThanOneDay, which logs its own interval.
        isShowGuide = SharedPrefsMgr.getInstance(AbsMogoApplication.getApp()).getBoolean(SPConst.getSpGuide(), false);
        Logger.d(TAG, " isShowGuide = " + isShowGuide + " --isGreaterThanOneDay = " + isGreaterThanOneDay());
        if (isShowGuide && isGreaterThanOneDay()) {
            UiThreadHandler.postDelayed(() -> {
            }, 5000);
        }
        // Builds a bottom-layer view whose click opens search, then hands it to
        // EntranceViewHolder, which already holds the root view.
        View extraTopView = View.inflate(getContext(), R.layout.nav_bottom_view, null);
        extraTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApis.getSearchManagerApi().showSearch();
            }
        });
        EntranceViewHolder.getInstance().addBottomLayerView(extraTopView);
        // Paired with unInitChat in onDestroyView.
        mApis.getChatApi().initChat();

    }

    /**
     * Compares now with the stored guide record time, which defaults to 0. 86400000 ms is 24 * 60
     * * 60 * 1000, one day. When nothing is stored, the interval is the full current epoch time,
     * so the result is true. A record 25 hours old gives 90000000 > 86400000, which is true, and
     * one 23 hours old gives false.
     */
    private boolean isGreaterThanOneDay() {
        long guideRecordTime = SharedPrefsMgr.getInstance(AbsMogoApplication.getApp())
                .getLong(SPConst.getSPGuideRecord(), 0);
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - guideRecordTime;
        Logger.d(TAG, " isGreaterThanOneDay interval = " + intervalTime + "---currentTime = " + currentTime + "---guideRecordTime =" + guideRecordTime);
        return intervalTime > 86400000L;
    }

    /**
     * 分享小窗口语音播报指引
     */
    private void playShareOuterGuideVoice() {
        // At most serverShowDayCount prompts are spoken (default 6), each at least 604800000 ms (7
        // days, 7 * 86400000) after the previous one. The first call speaks [0] and stores count
        // 1. Later counts 1, 2, 3, 4 and 5 speak [1], [2], [0], [1] and [2], cycling the three
        // strings. A clock set back gives a negative interval, and nothing is spoken until the
        // stored time is passed.
        long shareTime = SharedPrefsMgr.getInstance(getContext()).getLong("KEY_SHARE_OUTER_GUIDE_TIME", 0);
        int shareItemSum = SharedPrefsMgr.getInstance(getContext()).getInt("KEY_SHARE_OUTER_GUIDE", 0);
        int serverShowDayCount = SharedPrefsMgr.getInstance(getContext()).getInt("KEY_SERVER_SHOW_DAY_COUNT", 6);
        if (shareItemSum < serverShowDayCount) {
            long time = System.currentTimeMillis();
            Logger.d(TAG, " playShareOuterGuideVoice shareItemSum = " + shareItemSum + "---- intervalTime = " + shareTime + "----serverIssueCount = " + serverShowDayCount + "---time = " + time);
            if (shareTime == 0) {
                SharedPrefsMgr.getInstance(getContext()).putLong("KEY_SHARE_OUTER_GUIDE_TIME", time);
                SharedPrefsMgr.getInstance(getContext()).putInt("KEY_SHARE_OUTER_GUIDE", shareItemSum + 1);
                AIAssist.getInstance(getContext()).speakTTSVoice(mOuterGuideVoiceStrings[0]);
            } else {
                long intervalTime = time - shareTime;
                Logger.d(TAG, " playShareOuterGuideVoice else interval = " + intervalTime);
                // Under the 7-day gap nothing is stored, so the next call still measures from the
                // previous prompt. With a server count above 6, counts of 6 or more speak nothing,
                // but the time and count still advance.
                if (intervalTime > 604800000L) {
                    if (shareItemSum == 1) {
                        AIAssist.getInstance(getContext()).speakTTSVoice(mOuterGuideVoiceStrings[1]);
                    } else if (shareItemSum == 2) {
                        AIAssist.getInstance(getContext()).speakTTSVoice(mOuterGuideVoiceStrings[2]);
                    } else if (shareItemSum == 3) {
                        AIAssist.getInstance(getContext()).speakTTSVoice(mOuterGuideVoiceStrings[0]);
                    } else if (shareItemSum == 4) {
                        AIAssist.getInstance(getContext()).speakTTSVoice(mOuterGuideVoiceStrings[1]);
                    } else if (shareItemSum == 5) {
                        AIAssist.getInstance(getContext()).speakTTSVoice(mOuterGuideVoiceStrings[2]);
                    }
                    SharedPrefsMgr.getInstance(getContext()).putLong("KEY_SHARE_OUTER_GUIDE_TIME", time);
                    SharedPrefsMgr.getInstance(getContext()).putInt("KEY_SHARE_OUTER_GUIDE", shareItemSum + 1);
                } else {
                    Logger.e(TAG, " playShareOuterGuideVoice else  < ONE_DAY_TIME ");
                }
            }
        }
    }

    /**
     * 点击分享图标语音播报指引
     */
    private void playShareGuideVoice() {
        // Limited to three prompts over the app's stored history, each more than one day after the
        // last. Trace: the first call stores count 1 and speaks [0]. A call a day later speaks [1]
        // and stores 2. The next after another day speaks [0] and stores 3. From then on,
        // shareItemSum < 3 fails and nothing is spoken.
        long shareTime = SharedPrefsMgr.getInstance(getContext()).getLong("KEY_CLICK_SHARE_TIME", 0);
        int shareItemSum = SharedPrefsMgr.getInstance(getContext()).getInt("KEY_CLICK_SHARE_BUTTON", 0);
        if (shareItemSum < 3) {
            long time = System.currentTimeMillis();
            Logger.d(TAG, " playShareGuideVoice shareItemSum = " + shareItemSum + "---- intervalTime = " + shareTime + ">>> time = " + time);
            if (shareTime == 0) {
                SharedPrefsMgr.getInstance(getContext()).putLong("KEY_CLICK_SHARE_TIME", time);
                SharedPrefsMgr.getInstance(getContext()).putInt("KEY_CLICK_SHARE_BUTTON", shareItemSum + 1);
                AIAssist.getInstance(getContext()).speakTTSVoice(mClickShareVoiceStrings[0]);
            } else {
                long intervalTime = time - shareTime;
                Logger.d(TAG, " playShareGuideVoice else interval = " + intervalTime);
                if (intervalTime > 86400000L) {
                    if (shareItemSum == 1) {
                        AIAssist.getInstance(getContext()).speakTTSVoice(mClickShareVoiceStrings[1]);
                    } else {
                        AIAssist.getInstance(getContext()).speakTTSVoice(mClickShareVoiceStrings[0]);
                    }
                    SharedPrefsMgr.getInstance(getContext()).putLong("KEY_CLICK_SHARE_TIME", time);
                    SharedPrefsMgr.getInstance(getContext()).putInt("KEY_CLICK_SHARE_BUTTON", shareItemSum + 1);
                } else {
                    Logger.e(TAG, " playShareGuideVoice else  < ONE_DAY_TIME ");
                }
            }
        }
    }

    /**
     * 滑动地图语音播报指引
     */
    private void showSlideMapVoiceGuide() {
        // Same scheme as playShareGuideVoice with its own keys: the three allowed prompts speak
        // [0], then [1], then [2], each more than a day after the previous prompt.
        long shareTime = SharedPrefsMgr.getInstance(getContext()).getLong("KEY_SHARE_INNER_GUIDE_TIME", 0);
        int shareItemSum = SharedPrefsMgr.getInstance(getContext()).getInt("KEY_SHARE_INNER_GUIDE", 0);
        if (shareItemSum < 3) {
            long time = System.currentTimeMillis();
            Logger.d(TAG, " showSlideMapVoiceGuide shareItemSum = " + shareItemSum + "---- intervalTime = " + shareTime + "---time = " + time);
            if (shareTime == 0) {
                SharedPrefsMgr.getInstance(getContext()).putLong("KEY_SHARE_INNER_GUIDE_TIME", time);
                SharedPrefsMgr.getInstance(getContext()).putInt("KEY_SHARE_INNER_GUIDE", shareItemSum + 1);
                AIAssist.getInstance(getContext()).speakTTSVoice(mInnerGuideVoiceStrings[0]);
            } else {
                long intervalTime = time - shareTime;
                Logger.d(TAG, " showSlideMapVoiceGuide else interval = " + intervalTime);
                if (intervalTime > 86400000L) {
                    if (shareItemSum == 1) {
                        AIAssist.getInstance(getContext()).speakTTSVoice(mInnerGuideVoiceStrings[1]);
                    } else {
                        AIAssist.getInstance(getContext()).speakTTSVoice(mInnerGuideVoiceStrings[2]);
                    }
                    SharedPrefsMgr.getInstance(getContext()).putLong("KEY_SHARE_INNER_GUIDE_TIME", time);
                    SharedPrefsMgr.getInstance(getContext()).putInt("KEY_SHARE_INNER_GUIDE", shareItemSum + 1);
                } else {
                    Logger.e(TAG, " showSlideMapVoiceGuide else  < ONE_DAY_TIME ");
                }
            }
        }
    }

    @Override
    public void onTouch(MotionEvent ev) {
        // getAction carries pointer-index bits for secondary-pointer events; the switch matches
        // only the plain down, move and up values, and only up does anything.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (isShowGuide && isGreaterThanOneDay()) {
                    // 仅做指引检查（会打印日志），不显示任何指引
                }
                break;
        }
    }

    /**
     * The flag is set before the dialog is shown, so code reading isClickShare during the dialog
     * already sees true.
     */
    public void showShareDialog() {
        isClickShare = true;
        mApis.getShareManager().showShareDialog();
        traceData("1");
    }

    @Override
    protected EntrancePresenter createPresenter() {
        // Returns the presenter built in initViews instead of making a new one, so the fragment
        // and MvpFragment share one instance.
        return mEntrancePresenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after initViews: mApis and mStatusManager are already set here. The listener keys
        // "entrance" and TAG must match the unregister calls in onDestroy.
        super.onActivityCreated(savedInstanceState);
        mService = mApis.getMapServiceApi();
        mMogoRegisterCenter = mApis.getRegisterCenterApi();
        mMApUIController = mService.getMapUIController();
        mMogoLocationClient = mService.getSingletonLocationClient(getContext());
        mMogoNavi = mService.getNavi(getContext());
        mAnalytics = mApis.getAnalyticsApi();
        mMogoRegisterCenter.registerMogoNaviListener("entrance", this);
        mMogoRegisterCenter.registerMogoMapListener("entrance", this);
        mMogoRegisterCenter.registerMogoAimlessModeListener(TAG, this);
        mMogoMarkerManager = mService.getMarkerManager(getContext());
        // UPLOADING, DISPLAY_OVERVIEW and USER_CHANGED are all removed again in onDestroy;
        // onStatusChanged branches only on the latter two.
        mStatusManager.registerStatusChangedListener(TAG, StatusDescriptor.UPLOADING, this);
        mStatusManager.registerStatusChangedListener(TAG, StatusDescriptor.DISPLAY_OVERVIEW, this);
        mStatusManager.registerStatusChangedListener(TAG, StatusDescriptor.USER_CHANGED, this);
        TopViewAnimHelper.getInstance().setIMogoMapUIController(mMApUIController);

        //语音指引
        mClickShareVoiceStrings = getContext().getResources().getStringArray(R.array.click_share_voice_guide_array);
        mInnerGuideVoiceStrings = getContext().getResources().getStringArray(R.array.search_voice_guide_inner_array);
        mOuterGuideVoiceStrings = getContext().getResources().getStringArray(R.array.search_voice_guide_outer_array);

    }

    @Override
    public void onDestroyView() {
        // Clears the view-scoped singletons and the static share flag when the view goes away.
        // Listener registrations stay until onDestroy.
        super.onDestroyView();
        isClickShare = false;
        TopViewAnimHelper.getInstance().removeAllView();
        TopViewAnimHelper.getInstance().clear();
        EntranceViewHolder.getInstance().release();
        EntranceViewHolder.destroy();
        mApis.getChatApi().unInitChat();
    }

    @Override
    public void onIntentReceived(String action, Intent intent) {
        // Missing extras fall back to defaults. KEY_TYPE 0 matches neither branch, so such intents
        // are ignored. EXTRA_OPERA -1 leaves the selection unchanged, but the label is still
        // refreshed from the current selection.
        int keyType = intent.getIntExtra("KEY_TYPE", 0);
        int extraType = intent.getIntExtra("EXTRA_TYPE", -1);
        int extraOpera = intent.getIntExtra("EXTRA_OPERA", -1);
        // 10027：车头朝向状态变化
        if (keyType == 10027) {
            if (extraOpera == 0) {
                mCameraMode.setSelected(false);
            } else if (extraOpera == 1) {
                mCameraMode.setSelected(true);
            }
            mCameraMode.setText(getString(mCameraMode.isSelected() ? R.string.mode_car_up : R.string.mode_north_up));
        } else if (keyType == 10021) {
            // 10021：导航已停止
            try {
                // Any exception from onStopNavi is logged and swallowed here, so the intent
                // dispatch that called this method does not see it.
                onStopNavi();
            } catch (Exception e) {
                Logger.e(TAG, e,"onIntentReceived -> 10021");
            }
        }
    }

    @Override
    public void onNaviInfoUpdate(MogoNaviInfo mogoNaviInfo) {
        // Returns quietly on null data or before initViews creates the view. When the navi view is
        // not visible, the update first runs onStartNavi's full setup and then shows the data.
        if (mogoNaviInfo == null) {
            return;
        }
        if (mNaviInfo == null) {
            return;
        }
        if (!mNaviInfo.isVisible()) {
            onStartNavi();
        }
        mNaviInfo.notifyChanged(mogoNaviInfo);
    }

    @Override
    public void onStartNavi() {
        // Shows the navi view and requests mode 0. It recenters for the NAVI scene after 500 ms,
        // passing a check that is true once navigation is no longer running. When
        // CustomNaviInterrupter reports an interruption, the three navigation controls are hidden;
        // otherwise they are shown. The online car entry is hidden either way.
        TopViewAnimHelper.getInstance().showNaviView();
        mMApUIController.setNaviMode(0);

        MapCenterPointStrategy.setMapCenterPointBySceneAndDelay(mMApUIController, Scene.NAVI, 500L, () -> !mMogoNavi.isNaviing());

        if (CustomNaviInterrupter.getInstance().interrupt()) {
            // 导航被打断时隐藏导航控件
            mDisplayOverview.setVisibility(View.GONE);
            mCameraMode.setVisibility(View.GONE);
            mExitNavi.setVisibility(View.GONE);
        } else {
            mExitNavi.setVisibility(View.VISIBLE);
            mDisplayOverview.setVisibility(View.VISIBLE);
            mCameraMode.setVisibility(View.VISIBLE);
        }
        mApis.getAnalyticsApi().track("Navigation_begin", new HashMap<>());
        mOnlineCarEntrance.setVisibility(View.GONE);
    }

    @Override
    public void onStopNavi() {
        // Reached both from the navi listener and from intent 10021. It hides the navi view and
        // all navigation controls, returns to mode 1 and recenters for the AIMLESS scene.
        TopViewAnimHelper.getInstance().hideNaviView();
        mExitNavi.setVisibility(View.GONE);
        mMApUIController.setNaviMode(1);
        mDisplayOverview.setVisibility(View.GONE);
        mCameraMode.setVisibility(View.GONE);
        mOnlineCarEntrance.setVisibility(View.GONE);
        MapCenterPointStrategy.setMapCenterPointByScene(mMApUIController, Scene.AIMLESS);
    }

    @Override
    public void onLockMap(boolean isLock) {
        // The update is posted through the exit button so mIsLock and the text change on that
        // view's UI thread. Locking also clears the overview flag, which through onStatusChanged
        // restores the overview label while navigating.
        mExitNavi.post(new Runnable() {
            @Override
            public void run() {
                mIsLock = isLock;
                if (mIsLock) {
                    mExitNavi.setText(R.string.module_ext_str_exit_navi);
                    mStatusManager.setDisplayOverview(TAG, false);
                } else {
                    mExitNavi.setText(R.string.module_ext_str_continue_navi);
                }
            }
        });
    }

    //分享路况上报图标
    private void traceData(String from) {
        // Sends "v2x_share_click" with the caller's source tag; showShareDialog passes "1".
        Map<String, Object> map = new HashMap<>();
        map.put("from", from);
        mAnalytics.track("v2x_share_click", map);
    }

    @Override
    public void onStatusChanged(StatusDescriptor key, boolean status) {
        // The null check skips events that arrive before initViews has created the views.
        if (mUploadRoadCondition == null) {
            return;
        }
        if (key == StatusDescriptor.DISPLAY_OVERVIEW) {
            Log.d("DisplayOverview", "onStatusChanged: " + status);
            // Overview events while not navigating change nothing, because the overview and camera
            // controls are hidden then.
            if (!mMogoNavi.isNaviing()) return;
            // In overview, the label reads exit and uses the smaller text size, and camera mode is
            // hidden. On leaving overview, camera mode reappears unless navigation is interrupted,
            // the same rule onStartNavi uses.
            if (status) {
                mDisplayOverviewText.setText("退出全览");
                mDisplayOverviewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbsMogoApplication.getApp().getResources().getDimensionPixelSize(R.dimen.module_ext_display_overview_textSize));
                mCameraMode.setVisibility(View.GONE);
            } else {
                mDisplayOverviewText.setText("全览");
                mDisplayOverviewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbsMogoApplication.getApp().getResources().getDimensionPixelSize(R.dimen.module_ext_display_overview_textSize_large));
                if (CustomNaviInterrupter.getInstance().interrupt()) {
                    mCameraMode.setVisibility(View.GONE);
                } else {
                    mCameraMode.setVisibility(View.VISIBLE);
                }
            }
        } else if (key == StatusDescriptor.USER_CHANGED) {
            // A user change triggers a fresh user-info request through the presenter.
            mEntrancePresenter.requestUserInfo();
        }
    }

    @Override
    public void onMapChanged(MogoLatLng mogoLatLng, float zoom, float tilt, float bearing) {

    }

    @Override
    public void onUpdateTraffic2(MogoTraffic mogoTraffic) {

    }

    @Override
    public void renderWeatherInfo(String temp, String weather, int icon) {
        // Icon 0 means no icon. The container becomes INVISIBLE, keeping its layout space, only
        // when there is neither an icon nor a temperature. Example: icon 0 with temp "" hides it;
        // icon 0 with temp "25" shows only the text.
        boolean noIcon = true;
        if (icon != 0) {
            mWeatherIcon.setImageResource(icon);
            mWeatherIcon.setVisibility(View.VISIBLE);
            noIcon = false;
        } else {
            mWeatherIcon.setVisibility(View.GONE);
        }
        boolean noIconAndTemp = noIcon & TextUtils.isEmpty(temp);
        mWeatherTemp.setText(temp);
        mWeatherContainer.setVisibility(noIconAndTemp ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void renderUserInfo(UserInfo userInfo) {
        Logger.d(TAG, "renderUserInfo: " + userInfo);
        // A null user leaves the current avatar unchanged. Otherwise the image is circle-cropped,
        // with the default avatar shown while loading and on error, and loaded into a skin-aware
        // target on mUserHeadImg.
        if (userInfo != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.module_ext_user_avatar_default)
                    .error(R.drawable.module_ext_user_avatar_default);
            GlideApp.with(getContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(userInfo.getHeadImgUrl())
                    .into(new SkinAbleBitmapTarget(mUserHeadImg, requestOptions));
        }
    }

    @Override
    public void renderMsgInfo(boolean enable, int amount) {
    }

    /**
     * Set by the top-view test button to one of the heights below; the sub-view button only prints
     * the last chosen value, which is 0 before the first top view.
     */
    private int currentHeight;
    private int[] heights = new int[] {
            100, 200, 300
    };
    /**
     * Starts false, so the first press of the navi-view test button shows the view and the next
     * hides it.
     */
    private boolean toggle = false;

    /**
     * Each test button exercises one overlay API: the navi view toggle, sub views and top views
     * with logging listeners, a 50 by 50 bottom-layer view, and tip toasts with and without an
     * explicit drawable size.
     */
    private void debugTopView() {
        findViewById(R.id.btnDebugCtrlNaviView).setOnClickListener(view -> {
            if(!toggle){
                TopViewAnimHelper.getInstance().showNaviView();
            }else{
                TopViewAnimHelper.getInstance().hideNaviView();
            }
            toggle = !toggle;
        });
        findViewById(R.id.btnDebugCtrlSubView).setOnClickListener(view -> {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.demo_top, null);
            TextView indexView = (TextView) v.findViewById(R.id.tvIndex);
            indexView.setText("sub view " + " height: " + currentHeight + ": " + v);
            mApis.getTopViewManager().addSubView(v, new IMogoTopViewStatusListener() {
                @Override
                public void onViewAdded(View view) {
                    Logger.d(TAG, "onSubViewAdded: " + view);
                }

                @Override
                public void onViewRemoved(View view) {
                    Logger.d(TAG, "onSubViewRemoved: " + view);
                }

                @Override
                public void beforeViewAddAnim(View view) {
                    Logger.d(TAG, "beforeSubViewAddAnim: " + view);
                }

                @Override
                public void beforeViewRemoveAnim(View view) {
                    Logger.d(TAG, "beforeSubViewRemoveAnim: " + view);
                }
            });
        });
        findViewById(R.id.btnDebugCtrlTopView).setOnClickListener(view -> {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.demo_top, null);
            TextView indexView = (TextView) v.findViewById(R.id.tvIndex);
            Random random = new Random();
            // nextInt(3) returns 0, 1 or 2, so the height is always 100, 200 or 300 pixels.
            currentHeight = heights[random.nextInt(3)];
            indexView.setText(
                    "  height: " + currentHeight + ": " + v);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the view spans the full width at the
            // chosen height.
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(-1, currentHeight);
            mApis.getTopViewManager().addView(v, p, new IMogoTopViewStatusListener() {
                @Override
                public void onViewAdded(View view) {
                    Logger.d(TAG, "onViewAdded: " + view);
                }

                @Override
                public void onViewRemoved(View view) {
                    Logger.d(TAG, "onViewRemoved: " + view);
                }

                @Override
                public void beforeViewAddAnim(View view) {
                    Logger.d(TAG, "beforeViewAddAnim: " + view);
                }

                @Override
                public void beforeViewRemoveAnim(View view) {
                    Logger.d(TAG, "beforeViewRemoveAnim: " + view);
                }
            });
        });

        findViewById(R.id.btnDebugAddBottomLayerView).setOnClickListener(view -> {
            TextView text = new TextView(getContext());
            text.setText("entrance add");
            mApis.getEntranceButtonController().addBottomLayerView(text, 50, 50);
        });

        findViewById(R.id.btnShowTextTip).setOnClickListener(
                view -> TipToast.tip("分享成功"));
        findViewById(R.id.btnShowDrawableTip).setOnClickListener(view ->
                TipToast.tip("分享成功", new TipDrawable(
                        getResources().getDrawable(R.drawable.module_ext_user_avatar_default), 150, 150)));
        findViewById(R.id.btnShowDrawableTipNoSize).setOnClickListener(view ->
                TipToast.tip("分享成功", new TipDrawable(
                        getResources().getDrawable(R.drawable.module_ext_user_avatar_default))));
    }

    @Override
    public void onNaviMapMode(int naviMapMode) {
        if (mCameraMode == null) {
            return;
        }
        mCameraMode.setSelected(naviMapMode == 1);
        mCameraMode.setText(getString(naviMapMode == 1 ? R.string.mode_car_up : R.string.mode_north_up));
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before onActivityCreated or initViews
        // assigned these fields. The keys match the register calls, and the overview timer is
        // cancelled so it cannot run after destruction.
        super.onDestroy();
        // 管理扩展层状态
        if (mMogoRegisterCenter != null) {
            mMogoRegisterCenter.unregisterMogoNaviListener("entrance");
            mMogoRegisterCenter.unregisterMogoMapListener("entrance");
            mMogoRegisterCenter.unregisterMogoAimlessModeListener(TAG);
        }
        if (mStatusManager != null) {
            mStatusManager.unregisterStatusChangedListener(TAG, StatusDescriptor.UPLOADING, this);
            mStatusManager.unregisterStatusChangedListener(TAG, StatusDescriptor.DISPLAY_OVERVIEW, this);
            mStatusManager.unregisterStatusChangedListener(TAG, StatusDescriptor.USER_CHANGED, this);
        }
        if (mApis != null && mApis.getIntentManagerApi() != null) {
            mApis.getIntentManagerApi().unregisterIntentListener(AUTONAVI_STANDARD_BROADCAST_RECV, this);
        }
        UiThreadHandler.removeCallbacks(mLockCarRunnable);
    }

    /**
     * Starts true, so the exit button stops navigation, after confirmation, until onLockMap
     * reports an unlocked map.
     */
    private boolean mIsLock = true;
    /**
     * Posted 20 s after entering overview from the overview button. If the user already left
     * overview, it does nothing; otherwise it clears the flag and returns to show mode 1.
     */
    private Runnable mLockCarRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("DisplayOverview", "mLockCarRunnable: status：" + mStatusManager.isDisplayOverview());
            if (!mStatusManager.isDisplayOverview()) {
                return;
            }
            Log.d("DisplayOverview", "mLockCarRunnable: modify：" + false);
            mStatusManager.setDisplayOverview(TAG, false);
            mMApUIController.setShowMode(1);
        }
    };


}

/*
 * Shows road-condition reports as a vertically paged card list inside a top-level window, and
 * draws the results of voice queries as animated map markers. initWindow must run once before
 * anything else: it registers with EventBus, fetches the services, builds the RecyclerView,
 * registers the marker click, intent, voice and action listeners, and loads the first data. A
 * voice intent goes through mogoIntentListener to realShare, which queries the model; when there
 * are results, it fills markerExploreWayList, redraws the markers and fits the map to them. A
 * marker click instead shows only that marker's entry and adds the window with a 30 second
 * auto-hide timer. markerExploreWayList and mCurrentPosition are the shared state: the data paths
 * clear and refill the same list, the scroll listener keeps the position up to date, and prev/next
 * and play requests read both.
 */
package com.pridator.module.tanlu.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.data.BaseData;
import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerExploreWayItem;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.tanlu.R;
import com.pridator.module.tanlu.callback.DataSetChangedAdapter;
import com.pridator.module.tanlu.callback.RoadInfoCallback;
import com.pridator.module.tanlu.callback.RoadLineCallback;
import com.pridator.module.tanlu.callback.UploadShareCallback;
import com.pridator.module.tanlu.constant.TanluConstants;
import com.pridator.module.tanlu.fragment.recycler.TanluSlideAdapterNew;
import com.pridator.module.tanlu.model.Center;
import com.pridator.module.tanlu.model.Information;
import com.pridator.module.tanlu.model.Items;
import com.pridator.module.tanlu.model.PathLineResult;
import com.pridator.module.tanlu.model.TanluModelData;
import com.pridator.module.tanlu.model.VoiceCmdData;
import com.pridator.module.tanlu.model.event.CloseWindowInfo;
import com.pridator.module.tanlu.model.event.ControlClickUpInfo;
import com.pridator.module.tanlu.model.event.DataErrorInfo;
import com.pridator.module.tanlu.model.event.GetInfoError;
import com.pridator.module.tanlu.model.event.MarkerInfo;
import com.pridator.module.tanlu.model.event.PushTypeInfo;
import com.pridator.module.tanlu.model.event.StartPlayInfo;
import com.pridator.module.tanlu.model.event.VoiceControlUpInfo;
import com.pridator.module.tanlu.util.Utils;
import com.pridator.module.tanlu.video.VideoInitKt;
import com.pridator.module.tanlu.view.NetErrorDialog;
import com.pridator.module.tanlu.view.UploadFailedDialog;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.datamanager.IMogoDataChangedListener;
import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.intent.IMogoIntentListener;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.mapview.IMapNaviViewController;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.marker.IMogoMarkerManager;
import com.pridator.service.map.marker.anim.OnMarkerAnimationListener;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.map.navi.MogoNaviInfo;
import com.pridator.service.map.navi.MogoTraffic;
import com.pridator.service.map.search.geo.IMogoGeoSearch;
import com.pridator.service.map.search.geo.IMogoGeoSearchListener;
import com.pridator.service.map.search.geo.MogoGeocodeResult;
import com.pridator.service.map.search.geo.MogoPoiItem;
import com.pridator.service.map.search.geo.MogoRegeocodeResult;
import com.pridator.service.map.search.poisearch.IMogoPoiSearch;
import com.pridator.service.map.search.poisearch.IMogoPoiSearchListener;
import com.pridator.service.map.search.poisearch.MogoPoiResult;
import com.pridator.service.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.service.module.IMogoActionListener;
import com.pridator.service.module.IMogoActionManager;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.module.MogoAction;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.NetworkUtils;
import com.pridator.utils.TipDrawable;
import com.pridator.utils.TipToast;
import com.pridator.utils.WorkThreadHandler;
import com.pridator.utils.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements several listener interfaces. Its own onMarkerClicked only returns true; clicks on
 * road-condition markers are handled by the separate listener that initMap registers under the
 * card type key.
 */
public class TanluListWindow extends FrameLayout implements
        IMogoMarkerClickListener,
        IMogoPoiSearchListener,
        View.OnClickListener, IMogoModuleLifecycle, IMogoDataChangedListener, IMogoGeoSearchListener {

    /**
     * Besides logging, TAG is also the key that moveNotFresh and moveToMarcker pass to
     * setUserInteractionStatus, while other status calls use the card type string.
     */
    private static final String TAG = "TanluListWindow";
    private IMogoMarkerManager mMarkerManager;
    private IMogoStatusManager mMogoStatusManager;

    /**
     * Backing list for the card adapter and the map bounds. The data paths clear it and add to it
     * in place; they only create a new list when the field is null.
     */
    private List<MarkerExploreWay> markerExploreWayList = new ArrayList<>();
    /**
     * Set by realShare for the specified-road and roadinfo actions. The geocode and POI callbacks
     * compare it with a fixed keyword literal, and trackVoiceSearch reports it.
     */
    private String mKeywords;

    /**
     * Filled from the last known location when a road query succeeds, and reported by
     * trackVoiceSearch; it stays null until then.
     */
    private String mCity;
    private TanluModelData mTanluModelData;
    private TanluSlideAdapterNew mTanluSlideAdapter;
    /**
     * Index of the card that the pager last settled on. It is reset to 0 when the list is replaced
     * by a marker click or by addMarkersAction, and prev/next and StartPlayInfo read it.
     */
    private int mCurrentPosition = 0;
    private RecyclerView mLoopRecyclerView;
    private IMogoGeoSearch mIMogoGeoSearch ;
    private Context mContext;
    private String voiceGetInfoMationTts;
    private String[] searchfaileVoiceStrings;
    private String voiceShareSuccessTts;
    private IMogoImageloader mogoImageloader;
    private IMogoIntentManager mogoIntentManager;
    private IMogoAnalytics mAnalytics;
    private Bitmap multiMarkerIcon;
    private IMapNaviViewController mMApUIController;
    /**
     * Rebuilt from scratch by each drawMapLine call with the sampled route points.
     */
    private List<MogoLatLng> passedByPoints ;
    private UploadFailedDialog customDialog;
    private NetErrorDialog errorDialog;
    private IMogoRegisterCenter mMogoRegisterCenter;
    private IMogoActionManager mActionManager;
    /**
     * Chooses which dialog the shared countdown timer updates and dismisses: "100" selects
     * errorDialog, and any other value selects customDialog.
     */
    private String mErrorType;
    /**
     * Null whenever no auto-hide countdown exists; hideWindowTimerStart creates it lazily and
     * releaseTimer cancels it and sets it back to null.
     */
    private CountDownTimer mHideWindowTimer;
    private IMogoNaviListener mogoNaviListener;
    /**
     * True after releaseAction has unregistered the listeners. The marker click path checks it to
     * register them again before it re-adds the window.
     */
    private boolean mActionReleased;
    /**
     * The constructors only store the context; no views or listeners exist until initWindow is
     * called.
     */
    public TanluListWindow(Context context) {
        this(context,null);
    }
    public TanluListWindow(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public TanluListWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * Builds the card pager. A vertical LinearLayoutManager combined with a PagerSnapHelper makes
     * each fling settle on exactly one card. The adapter receives mAnalytics, mTanluModelData, the
     * image loader and the register center, so initInterface and initModelData must run before
     * this method.
     */
    protected void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.tanlu_main_media_recycler, this);
        VideoInitKt.initVideo();
        mLoopRecyclerView = findViewById(R.id.tanlu_rloop_recycleview);
        mLoopRecyclerView.setHasFixedSize(true);
        // Turns off the overscroll glow at both ends of the list.
        mLoopRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mLoopRecyclerView.setLayoutManager(layoutManager);
        mTanluSlideAdapter = new TanluSlideAdapterNew(mContext, mAnalytics, mTanluModelData,mogoImageloader,mMogoRegisterCenter);
        mLoopRecyclerView.setAdapter(mTanluSlideAdapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mLoopRecyclerView);
        mLoopRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The card that settles in view is the current one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findSnapView returns null when there is nothing to snap to, for example with
                    // an empty adapter; mCurrentPosition then keeps its old value.
                    View card = pagerSnapHelper.findSnapView(layoutManager);
                    if (card != null) {
                        mCurrentPosition = layoutManager.getPosition(card);
                    }
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }

    /**
     * Sets the interaction status under the TAG key, with the values true and false, right before
     * showBounds repositions the map.
     */
    private void moveNotFresh(){
        mMogoStatusManager.setUserInteractionStatus(TAG,true,false);
    }

    /**
     * The order matters. initInterface supplies the services that initViews hands to the adapter
     * and that initMap uses to register the click listener. initStrings must run before any TTS or
     * failure string is used. EventBus throws if the same subscriber registers twice, so this
     * method must not be called again on the same instance.
     */
    public void initWindow(){
        EventBus.getDefault().register(this);
        initInterface();
        initModelData();
        initViews();
        initMap();
        initStrings();
        initListener();
        // Loads whatever DataSetChangedAdapter currently holds. initData leaves the list empty
        // when that object is non-null.
        initData(DataSetChangedAdapter.getInstance().getData(),markerExploreWayList);
    }

    /**
     * Returns a list of at most one point, built from the way's location in
     * latitude-then-longitude order. The list is empty when the way or its location is null.
     */
    private List<MogoLatLng> getList(MarkerExploreWay markerExploreWay) {
        List<MogoLatLng> latLngList = new ArrayList<>();
        if (markerExploreWay != null) {
            MarkerLocation location = markerExploreWay.getLocation();
            if (location != null) {
                Logger.d(TAG, "getList location.getLon() =" + location.getLon() + " >>>location.getLat()=" + location.getLat());
                MogoLatLng latLng = new MogoLatLng(location.getLat(), location.getLon());
                MogoLocation selfLocation = TanluServiceManager.getLocationClient().getLastKnowLocation();
                Double selfLon= selfLocation != null ? selfLocation.getLongitude() : null;
                Double selfLat= selfLocation != null ? selfLocation.getLatitude() : null;
                latLngList.add(latLng);

            } else {
                Logger.e(TAG, "getList() location == null");
            }

        } else {
            Logger.e(TAG, "getList() markerExploreWay == null");
        }
        return latLngList;
    }

    /**
     * Fetches every service that the later init steps use. It also registers this view as the
     * module lifecycle for the card type, as the geo search listener, and as the
     * DataSetChangedAdapter delegate, which is how onDataSetChanged gets called.
     */
    private void initInterface() {
        mActionManager = TanluServiceManager.getServiceApis().getActionManagerApi();
        mMarkerManager = TanluServiceManager.getMapService().getMarkerManager(mContext);
        mMApUIController = TanluServiceManager.getMapService().getMapUIController();
        mIMogoGeoSearch=TanluServiceManager.getMapService().getGeoSearch(mContext);
        mogoIntentManager = TanluServiceManager.getMogoIntentManager();
        mMogoStatusManager = TanluServiceManager.getMogoStatusManager();
        mAnalytics = TanluServiceManager.getAnalytics();
        mMogoRegisterCenter = TanluServiceManager.getIMogoRegisterCenter();
        mMogoRegisterCenter.registerMogoModuleLifecycle("CARD_TYPE_ROAD_CONDITION", this);
        // The image loader is looked up through the ARouter path; the result is cast without a
        // check.
        mogoImageloader = (IMogoImageloader) ARouter.getInstance().build("/imageloader/api").navigation();
        mIMogoGeoSearch.setGeoSearchListener(this);
        DataSetChangedAdapter.getInstance().setDelegate(this);

    }

    private void initModelData() {
        // Created only once, so calling initWindow again keeps the same model and its state.
        if (mTanluModelData == null) {
            mTanluModelData = new TanluModelData(mContext);
        }
    }
    @Override
    public void onRegeocodeSearched(MogoRegeocodeResult mogoRegeocodeQuery) {
        Logger.d(TAG, "onRegeocodeSearched -----> ");
    }

    /**
     * Uses the first returned address. When mKeywords equals the fixed keyword literal, the
     * device's last known location replaces the address coordinates; in both cases the chosen
     * coordinates are only logged.
     */
    @Override
    public void onGeocodeSearched(MogoGeocodeResult geocodeResult) {
        Logger.d(TAG, "onGeocodeSearched ------mKeywords ="+mKeywords);
        if (geocodeResult != null){
            if (geocodeResult.getAddresses() != null && geocodeResult.getAddresses().size() > 0){
                Logger.d(TAG, "geocodeResult.getAddresses().size() = " + geocodeResult.getAddresses().size());
                MogoLatLng  mogoLatLng=geocodeResult.getAddresses().get(0).getLatlng();
                Double  longitude=0.0;
                Double  latitude=0.0;
                if (mKeywords.equals("附近")){
                    Logger.d(TAG, "附近 ----1---");
                    MogoLocation selfLocation = TanluServiceManager.getLocationClient().getLastKnowLocation();
                    longitude=   selfLocation != null ? selfLocation.getLongitude() : null;
                    latitude=selfLocation != null ? selfLocation.getLatitude() : null;
                }else {
                    Logger.d(TAG, "其他 ---1----");
                    longitude=  mogoLatLng.lon;
                    latitude=  mogoLatLng.lat;
                }
                Logger.d(TAG, "geoSearch keywords ="+mKeywords+">>longitude= "+longitude+"--latitude= "+latitude);



            }else {
                Logger.d(TAG, "onGeocodeSearched ------mKeywords ="+mKeywords);
                // With no addresses found, it falls back to a POI search for the same keyword, and
                // the outcome arrives in onPoiSearched.
                handlePoi(mKeywords);

            }
        }else {
            Logger.e(TAG, "geocodeResult.getAddresses() == null");
            // The third entry of the failure string array (index 2) serves as the generic failure
            // prompt here and in the POI and road query failure paths.
            speakFailVoice(searchfaileVoiceStrings[2]);
        }

    }

    /**
     * Creates the navigation listener that registerActions later registers, and registers the
     * marker click handler for road-condition markers. The navigation callbacks only log the start
     * of navigation.
     */
    private void initMap() {
        mogoNaviListener = new IMogoNaviListener() {
            @Override
            public void onInitNaviSuccess() {

            }

            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onStartNavi() {
                Logger.d(TAG, "onStartNavi ------> ");
            }

            @Override
            public void onCalculateSuccess() {

            }

            @Override
            public void onoCalculateFailed() {

            }

            @Override
            public void onNaviInfoUpdate(MogoNaviInfo naviinfo) {

            }

            @Override
            public void onStopNavi() {

            }

            @Override
            public void onUpdateTraffic(MogoTraffic traffic) {

            }
        };
        mMogoRegisterCenter.registerMogoMarkerClickListener("CARD_TYPE_ROAD_CONDITION", new IMogoMarkerClickListener() {
            @Override
            public boolean onMarkerClicked(IMogoMarker marker) {
                // Stops any playing card video and re-initialises the player before the card list
                // changes underneath it.
                GSYVideoManager.releaseAllVideos();
                VideoInitKt.initVideo();
                // Cancelling and clearing the timer first makes hideWindowTimerStart build a new
                // one, so each click restarts the full 30 second countdown.
                releaseTimer();
                Map<String,Object> property = new HashMap<>();
                property.put("type","2");
                mAnalytics.track("Launcher_Icon_Click", property);
                // The list is replaced by the single way that is bound to the clicked marker, so
                // the pager shows exactly one card starting at position 0.
                MarkerExploreWay way = extractFromMarker(marker);
                if(markerExploreWayList!=null){
                    markerExploreWayList.clear();
                }else{
                    markerExploreWayList=new ArrayList<>();
                }
                markerExploreWayList.add(way);
                mCurrentPosition = 0;
                boolean isAdd = TanluServiceManager.getIMogoTopViewManager().isViewAdded(TanluListWindow.this);
                hideWindowTimerStart();
                Logger.d(TAG, "onMarkerClicked ------ isAdd = " + isAdd);
                // The window is added only when it is not already shown and the search UI is not
                // visible; otherwise only the card data is refreshed, by renderCardViews below.
                if (!isAdd && !TanluServiceManager.getMogoStatusManager().isSearchUIShow()) {
                    if (mActionReleased) {
                        registerActions();
                    }
                    // Full width, with a fixed height taken from a dimension resource.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen.module_tanlu_window_height));
                    Logger.d("tanlu_window_height", "" + (int) getContext().getResources().getDimension(R.dimen.module_tanlu_window_height));
                    TanluServiceManager.getIMogoTopViewManager().addView(TanluListWindow.this, layoutParams, new IMogoTopViewStatusListener() {
                        @Override
                        public void onViewAdded(View view) {
                            Logger.d(TAG, "onViewAdded -------->");

                        }

                        // Removal, whether from the timer, a CloseWindowInfo event or the manager
                        // itself, cancels the countdown and unregisters the voice, action and navi
                        // listeners.
                        @Override
                        public void onViewRemoved(View view) {
                            Logger.e(TAG, "onViewRemoved -------->");
                            releaseTimer();
                            releaseAction();
                        }

                        @Override
                        public void beforeViewAddAnim(View view) {

                        }

                        @Override
                        public void beforeViewRemoveAnim(View view) {

                        }
                    });
                }
                renderCardViews();
                return false;
            }
        });
    }
    /**
     * Runs a 30 second countdown with empty one-second ticks; when it finishes, it clears the
     * timer and removes the window. If a timer already exists, the same instance is started again.
     */
    private void hideWindowTimerStart(){
        if (mHideWindowTimer == null){
            // Removes the window after 30 seconds
            mHideWindowTimer = new CountDownTimer(30000L, 1000L) {
                @Override
                public void onTick(final long millisUntilFinished) {

                }
                @Override
                public void onFinish() {
                    releaseTimer();
                    TanluServiceManager.getIMogoTopViewManager().removeView(TanluListWindow.this);
                }
            };
        }
        mHideWindowTimer.start();
    }

    /**
     * Setting the field to null after cancel is what lets hideWindowTimerStart create a new timer
     * later.
     */
    private void releaseTimer(){
        if (null != mHideWindowTimer){
            mHideWindowTimer.cancel();
            mHideWindowTimer = null;
        }
    }

    /**
     * Lets other components close the window through EventBus on the main thread. The auto-hide
     * timer is cancelled first so it cannot fire after the window is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseWindow(CloseWindowInfo event){
        if(event==null){
            return;
        }
        releaseTimer();
        TanluServiceManager.getIMogoTopViewManager().removeView(TanluListWindow.this);

    }


    /**
     * Searches the keyword within the city of the last known location, or with no city when
     * there is none. Results arrive in onPoiSearched.
     */
    private void handlePoi(String keyWords ) {
        MogoLocation selfLocation = TanluServiceManager.getLocationClient().getLastKnowLocation();
        String   cityCode = selfLocation != null ? selfLocation.getCityCode() : null;
        // A null city code is passed through as it is when no last known location is available.
        MogoPoiSearchQuery query = new MogoPoiSearchQuery(keyWords, "", cityCode);
        IMogoPoiSearch poiSearch = TanluServiceManager.getMapService().getPoiSearch(mContext, query);
        // This view receives the result in onPoiSearched; the search itself runs asynchronously.
        poiSearch.setPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Handles all six registered intent actions. When the main page is resumed, the intent is
     * processed right away; otherwise it is rewritten into an ACTION_VIEW deep link that carries
     * the action and the data, city and keywords extras, each URI-encoded and empty when missing.
     */
    private IMogoIntentListener mogoIntentListener = (intentAction, intent) -> {
        if (TanluServiceManager.getMogoStatusManager().isMainPageOnResume()) {
            Logger.d(TAG, "智慧出行在前台，可直接分享--->");
            realShare(intentAction,intent);
        } else {
            Logger.d(TAG, "智慧出行没在前台，需要打开 --->");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("mogo://launcher/main/switch2?type=search-road-condition"
                    + "&intentStr=" + Uri.encode(intentAction)
                    + "&data=" + (intent.getStringExtra("data") == null ? "" : Uri.encode(intent.getStringExtra("data")))
                    + "&city=" + (intent.getStringExtra("city") == null ? "" : Uri.encode(intent.getStringExtra("city")))
                    + "&keywords=" + (intent.getStringExtra("keywords") == null ? "" : Uri.encode(intent.getStringExtra("keywords")))));
            // NEW_TASK is required because the activity is started from a view context rather than
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    };

    /**
     * Only the play command is acted on. It speaks a preparation prompt, and delayTime posts
     * StartPlayInfo 1.5 seconds later for the card that is current at that moment.
     */
    private IMogoVoiceCmdCallBack mogoVoiceListener = new IMogoVoiceCmdCallBack() {
        @Override
        public void onCmdSelected(String cmd) {
            Logger.d(TAG, "mogoVoiceListener  cmd = " + cmd);
            if (cmd.equals("com.zaltatro.tanlu.play")) {
                AIAssist.getInstance(getContext()).speakTTSVoice(mContext.getString(R.string.tanlu_prepare_play), null);
                delayTime();
            }
        }

        @Override
        public void onCmdCancel(String speakText) {

        }

        @Override
        public void onSpeakEnd(String speakText) {

        }

        @Override
        public void onSpeakSelectTimeOut(String speakText) {

        }

        @Override
        public void onCmdAction(String speakText) {

        }
    };
    /**
     * Maps the Prev and Next actions to VoiceControlUpInfo events with the codes "1" and "2", the
     * same up/down codes that onButtonUpAndDown checks. Other actions are ignored.
     */
    private IMogoActionListener mogoActionListener = new IMogoActionListener() {
        @Override
        public void onActionDone(MogoAction mogoAction) {
            Logger.d(TAG, "mogoActionListener mogoAction = " + mogoAction);
            if (mogoAction == MogoAction.Prev) {
                EventBus.getDefault().post(new VoiceControlUpInfo("1"));
            } else if (mogoAction == MogoAction.Next) {
                EventBus.getDefault().post(new VoiceControlUpInfo("2"));
            }
        }
    };


    /**
     * Registers one shared listener for all six intent actions when an intent manager exists.
     * registerActions runs in every case, so voice and action listeners are active from the start.
     */
    private void initListener() {
        if (mogoIntentManager != null) {
            Logger.d(TAG, "initListener====");
            mogoIntentManager.registerIntentListener("com.zaltatro.roadcondition.roadinfo", mogoIntentListener);
            mogoIntentManager.registerIntentListener("com.zaltatro.pathfinder.specifiedroad.search", mogoIntentListener);
            mogoIntentManager.registerIntentListener("com.zaltatro.pathfinder.play.roadCondition", mogoIntentListener);
            mogoIntentManager.registerIntentListener("com.zaltatro.share.traffic.police", mogoIntentListener);
            mogoIntentManager.registerIntentListener("com.zaltatro.share.road.closure.query", mogoIntentListener);
            mogoIntentManager.registerIntentListener("com.zaltatro.novelty.query", mogoIntentListener);

        }
        registerActions();
    }

    /**
     * Turns an intent into a VoiceCmdData query. The police and closure actions parse the data
     * extra and set a fixed object literal; closure first moves the parsed object into the
     * location. The specified-road action also records the location as mKeywords. The roadinfo
     * action builds the query from the city and keywords extras. The play action starts playback
     * and sends no query. The novelty action uses the parsed data unchanged.
     */
    public void realShare(String intentAction, Intent intent) {
        String data = intent.getStringExtra("data");

        Logger.d(TAG, "唤醒  mogoIntentListener intentStr =" + intentAction + ">>data =" + data);
        VoiceCmdData voiceCmdData = null;
        switch (intentAction) {
            case "com.zaltatro.share.traffic.police":
                Logger.d(TAG, "搜索交通检查");
                voiceCmdData = Utils.parseTOVoiceCmdData(data);
                voiceCmdData.setObj("交通检查");
                break;
            case "com.zaltatro.pathfinder.specifiedroad.search":
                Logger.d(TAG, "拥堵和路况");
                voiceCmdData = Utils.parseTOVoiceCmdData(data);
                voiceCmdData.setObj("拥堵");
                mKeywords = voiceCmdData.getLocation();
                break;
            case "com.zaltatro.pathfinder.play.roadCondition":
                Logger.d(TAG, "mogoIntentListener 播放路况  唤醒  ----> ");
                delayTime();
                break;
            case "com.zaltatro.roadcondition.roadinfo":
                Logger.d(TAG, "同行者--xx堵不堵--唤醒--->");
                mKeywords = intent.getStringExtra("keywords");
                String city = intent.getStringExtra("city");
                // The location is the city concatenated with the keywords; for example, city "A"
                // and keywords "B" give "AB".
                voiceCmdData = new VoiceCmdData("", city + mKeywords, "拥堵");
                break;

            case "com.zaltatro.share.road.closure.query":
                Logger.d(TAG, "搜索封路");
                voiceCmdData = Utils.parseTOVoiceCmdData(data);
                voiceCmdData.setLocation(voiceCmdData.getObj());
                voiceCmdData.setObj("封路");

                break;
            case "com.zaltatro.novelty.query":
                Logger.d(TAG, "其他");
                voiceCmdData = Utils.parseTOVoiceCmdData(data);


        }
        if (voiceCmdData != null) {
            mTanluModelData.queryRodeInfo(voiceCmdData, new RoadInfoCallback() {
                @Override
                public void onLocatSuccess(double currentLat, double currentLon) {
                    TanluListWindow.this.currentLat = currentLat;
                    TanluListWindow.this.currentLon = currentLon;
                }

                @Override
                public void onQueryRoadInfoSuccess(List<? extends MarkerExploreWay> roadInfoList) {
                    // A non-empty result goes to initData(null, list), which copies it into
                    // markerExploreWayList and renders the cards; addMarkersAction then draws the
                    // markers. An empty result speaks a fixed sentence and only recenters the map.
                    if (roadInfoList != null && (roadInfoList == null ||roadInfoList.size() > 0)) {
                        Logger.d(TAG, "onQueryRoadInfoSuccess roadInfoList.size() = " + roadInfoList.size()
                                + "  >>currentLat = " + currentLat + " -->currentLon = " + currentLon);
                        MogoLocation location=TanluServiceManager.getLocationClient().getLastKnowLocation();
                        if (location!=null){
                            mCity=location.getCityName();
                        }
                        initData(null,(List<MarkerExploreWay>)roadInfoList);
                        addMarkersAction((List<MarkerExploreWay>) roadInfoList, currentLat, currentLon);
                    } else {
                        speakFailVoice("未找到其他车主分享的路况信息");
                        moveToMarcker(currentLat, currentLon);
                    }
                }

                @Override
                public void onQueryRoadInfoFail(String msg, int code) {
                    Logger.e(TAG, "onQueryRoadInfoFail ----- msg = " + msg);
                    speakFailVoice(searchfaileVoiceStrings[2]);
                }
            });
        }
    }

    /**
     * Last coordinates reported by onLocatSuccess; they are boxed Doubles that start at 0.0.
     */
    Double  currentLat=0.0;
    Double  currentLon=0.0;
    /**
     * Speaks the result count, recenters the map, replaces the list with the new results, removes
     * every previous road-condition marker and draws one marker per item. The first item must have
     * a location, because its coordinates are read without a null check. Finally the map is fitted
     * to at most six of the points.
     */
    private void addMarkersAction(List<MarkerExploreWay> informations, double currentLat, double currentLon) {
        speakSuccessVoice(informations,"");
        if (mMogoStatusManager != null) {
            mMogoStatusManager.setUserInteractionStatus("CARD_TYPE_ROAD_CONDITION", true, true);
        }
        moveToMarcker(currentLat, currentLon);
        inputlon=currentLon;
        inputlat=currentLat;
        Logger.d(TAG, "addMarker lat =" + currentLat + ">>>lon =" + currentLon);
        // Clearing the list also resets the pager position, so a new result set starts on its
        // first card.
        if (markerExploreWayList != null && markerExploreWayList.size() > 0) {
           markerExploreWayList.clear();
            mCurrentPosition=0;
        }
        this.markerExploreWayList.addAll(informations);
        if (mMarkerManager != null) {
            mMarkerManager.removeMarkers("CARD_TYPE_ROAD_CONDITION");
        }
        datalon=informations.get(0).getLocation().getLon();
        datalat=informations.get(0).getLocation().getLat();

        for (int i = 0; i < informations.size(); i++) {
            MarkerShowEntity markerShowEntity = new MarkerShowEntity();
            // Each marker is bound to the list entry at the same index, which is how
            // extractFromMarker later finds the way that belongs to a clicked marker.
            markerShowEntity.setBindObj(markerExploreWayList.get(i));
            markerShowEntity.setTextContent(informations.get(i).getAddr());
            markerShowEntity.setMarkerLocation(markerExploreWayList.get(i).getLocation());
            markerShowEntity.setMarkerType("CARD_TYPE_ROAD_CONDITION");
            TanluServiceManager.getServiceApis().getMarkerService().drawMarker(markerShowEntity);

            // The animations are staggered by 100 ms per index, so item 0 starts at once and item
            // 3 starts after 300 ms.
            long delayTime = i * 100L;
            try {
                post2AddAndStartAnimation(markerShowEntity,delayTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The same status flags are set again after drawing, after the earlier call near the top
        // of this method.
        mMogoStatusManager.setUserInteractionStatus("CARD_TYPE_ROAD_CONDITION", true, true);
        showRoadConditionBounds();
    }
    /**
     * After the delay, on the work thread handler, this draws the marker again and animates the
     * returned marker. It scales from 0 to 1.2 over 300 ms with acceleration, then settles from
     * 1.2 to 1.0 over 100 ms in a linear motion, which gives a short pop.
     */
    private void post2AddAndStartAnimation(final MarkerShowEntity markerShowEntity, long delayTime)
    {
        if (markerShowEntity == null) {
            return;
        }
        WorkThreadHandler.getInstance().postDelayed(() -> {
            if (markerShowEntity == null) {
                return;
            }
            IMogoMarker marker = TanluServiceManager.getServiceApis().getMarkerService().drawMarker(markerShowEntity);
            marker.startScaleAnimation(0.0F, 1.2F, 0.0F, 1.2F,  300, new AccelerateInterpolator(), new OnMarkerAnimationListener() {
                @Override
                public void onAnimStart()
                {
                }

                @Override
                public void onAnimEnd()
                {
                    // The second step is skipped when the marker has been destroyed in the
                    // meantime, for example by removeMarkers during a newer query.
                    if (marker.isDestroyed()) {
                        return;
                    }
                    marker.startScaleAnimation(1.2F, 1.0F, 1.2F, 1.0F,  100, new LinearInterpolator(), null);

                }
            });
        },delayTime);

    }

    /**
     * Callback from DataSetChangedAdapter as delegate. The received object is passed as pushdata,
     * so a non-null value leaves the card list empty.
     */
    @Override
    public void onDataSetChanged(Object obj) {
        initData(obj,markerExploreWayList);
    }

    /**
     * The Handler is bound to the calling thread's looper. mCurrentPosition is read when the
     * runnable runs after 1500 ms, not when it is posted, so a scroll in between changes which
     * card plays.
     */
    private void delayTime() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                EventBus.getDefault().post(new StartPlayInfo(mCurrentPosition));
            }
        }, 1500);
    }

    /**
     * Any type other than "0" marks an upload as in progress; onMarkerInfo clears that flag. The
     * broadcast carries the type extra, and FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in
     * stopped apps get it.
     */
    private void sendShareReceiver(final String type) {
        if (!type.equals("0")) {
            if (mMogoStatusManager != null) {
                mMogoStatusManager.setUploadingStatus("CARD_TYPE_ROAD_CONDITION", true);
            }
        }
        Logger.d(TAG, "TanluListWindow sendShareReceiver type = " + type);
        Intent intent = new Intent();
        intent.setAction("com.zaltatro.share.roadcondition.action");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("type", type);
        getContext().sendBroadcast(intent);
    }

    /**
     * Returns the MarkerExploreWay bound to the clicked marker, or null.
     */
    private MarkerExploreWay extractFromMarker(IMogoMarker marker) {
        if (marker == null) {
            return null;
        }
        Object object = marker.getObject();
        // Only a MarkerShowEntity whose bound object is a MarkerExploreWay yields a result, which
        // matches how addMarkersAction binds the entities.
        if (object instanceof MarkerShowEntity) {
            MarkerShowEntity showEntity = (MarkerShowEntity) object;
            Object bindObj = showEntity.getBindObj();
            if (bindObj instanceof MarkerExploreWay) {
                return (MarkerExploreWay) bindObj;
            }
        }
        return null;
    }

    /**
     * Takes latitude first. The status is set under the TAG key before moveToCenter moves the map.
     */
    private void moveToMarcker(double latitude, double longitude) {
        Logger.d(TAG, "moveToMarcker lat = " + latitude + " >>>>lon = " + longitude);
        MogoLatLng latlng = new MogoLatLng(latitude, longitude);
        mMogoStatusManager.setUserInteractionStatus(TAG,true, false);
        mMApUIController.moveToCenter(latlng);
    }


    /**
     * Does nothing for a null or empty list, so the adapter keeps its previous cards and the pager
     * keeps its visibility.
     */
    private void renderCardViews() {
        if (markerExploreWayList != null && markerExploreWayList.size() > 0) {
            mLoopRecyclerView.setVisibility(View.VISIBLE);
            Logger.d(TAG, "renderCardViews  size = " + markerExploreWayList.size());

            mTanluSlideAdapter.setDatas(markerExploreWayList);
            mTanluSlideAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the list first. Only when pushdata is null are the given ways copied in; a failed
     * copy, such as a null list, is logged and leaves the list empty. The result is rendered, but
     * an empty list leaves the old cards on screen.
     */
    private void initData(Object pushdata,List<MarkerExploreWay> exploreWays) {
        if (markerExploreWayList != null) {
            markerExploreWayList.clear();
        } else {
            markerExploreWayList = new ArrayList<>();
        }
        if(pushdata==null) {
            try {
                markerExploreWayList.addAll(exploreWays);
            } catch (Exception e) {
                Logger.e(TAG, e, "error.");
            }
        }
        renderCardViews();
    }
    @Override
    public void onClick(View view) {
    }

    /**
     * The lifecycle and click hooks below are required by the implemented interfaces and perform
     * no work in this view.
     */
    @Override
    public void accOn() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void onPerform() {

    }

    @Override
    public void onPoiItemSearched(MogoPoiItem poiItem, int i) {

    }
    /**
     * Reverses registerActions and also stops card videos and releases the adapter. The flag it
     * sets makes the next marker click register everything again.
     */
    public void releaseAction(){
        mMogoRegisterCenter.unregisterMogoNaviListener("CARD_TYPE_ROAD_CONDITION");
        GSYVideoManager.releaseAllVideos();

        if (mTanluSlideAdapter != null) {
            mTanluSlideAdapter.release();
        }

        AIAssist.getInstance(mContext).unregisterUnWakeupCommand("com.zaltatro.tanlu.play");
        if (mActionManager != null) {
            mActionManager.unregisterActionListener("CARD_TYPE_ROAD_CONDITION", mogoActionListener);
        }
        mActionReleased = true;
    }

    /**
     * The flag is cleared before registering, so a second release is tracked correctly. The play
     * command is registered as a command that works without a wake word.
     */
    private void registerActions() {
        mActionReleased = false;
        mMogoRegisterCenter.registerMogoNaviListener("CARD_TYPE_ROAD_CONDITION", mogoNaviListener);
        AIAssist.getInstance(mContext).registerUnWakeupCommand("com.zaltatro.tanlu.play", TanluConstants.CMD_PLAY_ROAD_CONDITION, mogoVoiceListener);
        if (mActionManager != null) {
            mActionManager.registerActionListener("CARD_TYPE_ROAD_CONDITION", mogoActionListener);
        }
    }
    /**
     * A result code of 1000 counts as success, and only the first POI is used. When mKeywords
     * equals the fixed keyword literal, the last known location replaces the POI point; in both
     * cases the chosen coordinates are only logged.
     */
    @Override
    public void onPoiSearched(MogoPoiResult mogoPoiResult, int resultCode) {
        if (resultCode == 1000) {
            if (mogoPoiResult.getPois() != null && mogoPoiResult.getPois().size() > 0) {
                MogoPoiItem poi = mogoPoiResult.getPois().get(0);
                MogoLatLng  mogoLatLng=poi.getPoint();
                Double  longitude=0.0;
                Double  latitude=0.0;
                if (mKeywords.equals("附近")){
                    Logger.d(TAG, "附近 -onPoiSearched---1---");
                    MogoLocation selfLocation = TanluServiceManager.getLocationClient().getLastKnowLocation();
                    longitude=   selfLocation != null ? selfLocation.getLongitude() : null;
                    latitude=selfLocation != null ? selfLocation.getLatitude() : null;
                }else {
                    Logger.d(TAG, "其他 -onPoiSearched---1----");
                    longitude=  mogoLatLng.lon;
                    latitude=  mogoLatLng.lat;
                }
                Logger.d(TAG, "setOnPoiSearchListener keywords ="+mKeywords+">>longitude= "+longitude+"--latitude"+latitude);

            } else {
                Logger.e(TAG, "poi == null");
                // With no POIs, the fixed keyword only reads the current location; any other
                // keyword speaks the generic failure prompt.
                if (mKeywords.equals("附近")){
                    Logger.d(TAG, "附近 -onPoiSearched---2---");
                    MogoLocation selfLocation = TanluServiceManager.getLocationClient().getLastKnowLocation();
                    Double  longitude=   selfLocation != null ? selfLocation.getLongitude() : null;
                    Double  latitude=  selfLocation != null ? selfLocation.getLatitude() : null;
                }else {
                    Logger.d(TAG, "其他 -onPoiSearched---2----");
                    speakFailVoice(searchfaileVoiceStrings[2]);

                }
            }
        } else {
            // Any result code other than 1000 is treated as a failed search.
            Logger.e(TAG, "poi search result p1 = " + resultCode);
            speakFailVoice(searchfaileVoiceStrings[2]);

        }
    }

    /**
     * Unrelated to the road-condition marker handler registered in initMap.
     */
    @Override
    public boolean onMarkerClicked(IMogoMarker marker) {
        return true;
    }


    /**
     * Type "1" scrolls to the previous card and "2" to the next one, and a toast is shown at
     * either end; with 3 cards and position 2, "2" shows the last-item tip. mCurrentPosition
     * changes only after the smooth scroll settles, so presses made during a scroll use the old
     * index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onButtonUpAndDown(ControlClickUpInfo event) {
        if (event != null) {
            Logger.d(TAG, " onButtonUpAndDown event.type = " + event.type + " >>>mCurrentPosition = " + mCurrentPosition);
            if (event.type.equals("1")) {
                if (mCurrentPosition > 0) {
                    mLoopRecyclerView.smoothScrollToPosition(mCurrentPosition - 1);
                } else {
                    Logger.e(TAG, " onButtonUpAndDown 上一条  mCurrentPosition <= 0 ");
                    TipToast.shortTip("已经是第一条");
                }
            } else if (event.type.equals("2")) {
                if (mCurrentPosition >= (markerExploreWayList.size() - 1)) {
                    TipToast.shortTip("已经是最后一条");
                    Logger.e(TAG, " onButtonUpAndDown 下一条  mCurrentPosition >= markerExploreWayList.size() - 1");
                } else {
                    mLoopRecyclerView.smoothScrollToPosition(mCurrentPosition + 1);
                }
            }
        } else {
            Logger.e(TAG, "onButtonUpAndDown event == null ");
        }
    }

    /**
     * Forwards the reported entry id, poiType and updateType to the model's delete/error upload;
     * success and failure are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataErrorInfo(DataErrorInfo event) {
        if (event == null) {
            return;
        }
        Logger.d(TAG, " onDataErrorInfo id = " + event.id + " >>>poiType = " + event.poiType + ">>>updateType = " + event.updateType);
        mTanluModelData.uploadDeleteErrorDataInfo(event.id, event.poiType, event.updateType, new UploadShareCallback() {
            @Override
            public void onSuccess(BaseData data) {
                Logger.d(TAG, "uploadDeleteErrorDataInfo onSuccess ----->  ");

            }

            @Override
            public void onFail(String message, int errorCode) {
                Logger.e(TAG, "uploadDeleteErrorDataInfo onFail -----> message = " + message);
            }
        });
    }
    /**
     * An 11 second countdown with one-second ticks that both dialogs share. Each tick writes the
     * remaining whole seconds into the cancel button; for example, 10999 ms left shows 10. When it
     * finishes, it dismisses whichever dialog mErrorType selects.
     */
    CountDownTimer timer = new CountDownTimer(11*1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int time = (int) (millisUntilFinished/1000);
            if (mErrorType.equals("100")){
                if (errorDialog!=null) {
                    errorDialog.getTxtCancel().setText(mContext.getString(R.string.tanlu_neterror_cancle_time, ""+time));
                }
            }else {
                if (customDialog!=null) {
                    customDialog.getTxtCancel().setText(mContext.getString(R.string.tanlu_cancle_time, "" + time));
                }
            }
        }

        @Override
        public void onFinish() {
            if (mErrorType.equals("100")){
                if (errorDialog!=null) {
                    errorDialog.dismiss();
                }
            }else {
                if (customDialog!=null) {
                    customDialog.dismiss();
                }
            }
        }
    };
    /**
     * Builds a new upload-failed dialog each time, shown as a system alert window, which needs
     * overlay permission. Cancel stops the countdown, and the OK button sends the share broadcast
     * again with the same type.
     */
    private void showNormalDialog(final String type) {
        customDialog = new UploadFailedDialog(mContext);
        customDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        customDialog.setContent("抱歉，无法获取到相关数据");
        customDialog.setSubContent("分享失败");
        customDialog.setOnCancelListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timer.cancel();
            }
        });
        customDialog.setOnOkClickListener("重新分享", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendShareReceiver(type);
            }
        });
        customDialog.show();
        timer.start();
    }
    /**
     * Same pattern with a single acknowledge button, which stops the countdown; the dialog still
     * closes on its own when the 11 seconds run out.
     */
    private void  showNetErrorDialog(){
        errorDialog = new NetErrorDialog(mContext);
        errorDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        errorDialog.setContent("由于网络原因上传失败");
        errorDialog.setSubContent("系统将在网络恢复时自动上传");
        errorDialog.setOnCancelListener("好的", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               timer.cancel();
            }
        });
        errorDialog.show();
        timer.start();
    }


    /**
     * Reports the result of a share. With no network, it shows a failure toast. Otherwise, when
     * fromType is not "5", isCumtom is true and poiType is not "0", it speaks the success template
     * filled with a random number and shows a success toast. The uploading status is cleared in
     * every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarkerInfo(MarkerInfo event) {
        if (event == null) {
            return;
        }
        if (!NetworkUtils.isConnected(getContext())){
            TipToast.shortTip("分享失败，请检查网络",new TipDrawable(getResources().getDrawable(R.drawable.ic_module_tanlu_upload_fail)));
        }else {
            MogoLocation selfLocation = TanluServiceManager.getLocationClient().getLastKnowLocation();
            // The bearing falls back to 0 without a last known location; it is only logged.
            float azimuth = selfLocation != null ? selfLocation.getBearing() : 0;
            Logger.d(TAG, "onMarkerInfo event.type = " + event.type + " >>event.lat = " + event.lat + " >>event.lon = " + event.lon+" >>event.imageUrl ="+event.imageUrl);
            String poiType = event.type;
            String fromType =event.fromType;
            boolean isCumtom = event.isCumtom;
            // getMathRandom is called separately here and for the spoken text, so the logged
            // number can differ from the spoken one.
            Logger.d(TAG, "onMarkerInfo share poiType = " + poiType + " --isCumtom = " + isCumtom + " >> getMathRandom = " + getMathRandom() + " >>> bearing = " + azimuth+">>>fromType = "+fromType);
            if (!fromType.equals("5")){
                if (isCumtom && !poiType.equals("0")) {
                    AIAssist.getInstance(getContext()).speakTTSVoice(String.format(voiceShareSuccessTts, getMathRandom()), null);
                    TipToast.shortTip("分享成功",new TipDrawable(getResources().getDrawable(R.drawable.ic_module_tanlu_upload_success)));

                } else {
                    Logger.e(TAG, "onMarkerInfo share onCompleted poiType = -1  --- else ---->");
                }
            }

        }


        mMogoStatusManager.setUploadingStatus("CARD_TYPE_ROAD_CONDITION", false);
    }

    /**
     * Jumps the marker 80 units over 300 ms. The interpolator returns 0 at the start, 0.375 at
     * 0.25 and 0.5 at the midpoint, then 0.125 at 0.75 and about 0.146 at the end.
     */
    private void showJumpAnimation(IMogoMarker marker) {
        if (marker == null) {
            return;
        }
        marker.startJumpAnimation(80.0F, 300, new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input <= 0.5) {
                    return (float) (0.5 - 2.0 * (0.5 - input) * (0.5 - input));
                }
                return (float) (0.5 - Math.sqrt(input - 0.5F) * (1.5F - input));
            }
        }, new OnMarkerAnimationListener() {
            @Override
            public void onAnimStart() {
            }

            @Override
            public void onAnimEnd() {

            }
        });
    }

    /**
     * addMarkersAction stores the query coordinates in the input pair and the first result's
     * coordinates in the data pair.
     */
    Double  inputlon=0.0;
    Double inputlat=0.0;
    Double  datalon=0.0;
    Double datalat=0.0;
    /**
     * Type "1" loads the navigation route line and "2" the road line; events with a null or empty
     * type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushInfo(PushTypeInfo event) {
        if (event == null || TextUtils.isEmpty(event.type)) {
            Logger.e(TAG, "event == null ");
            return;
        }
        Logger.d(TAG, " onPushInfo event.type =" + event.type);
        if (event.type.equals("1")) {
            getNaviRoadLineInfo();
        } else if (event.type.equals("2")) {
            getRoadLineData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInfoFailed(GetInfoError event) {

    }
    /**
     * Draws the line only when the result, its inner result and a non-empty point list all exist;
     * anything else, including onFail, is only logged.
     */
    public void getRoadLineData() {
        mTanluModelData.getRoadLineData( new RoadLineCallback() {
            @Override
            public void onSuccess(PathLineResult pathLineResult) {
                    if (pathLineResult != null && pathLineResult.getResult() != null && pathLineResult.getResult().getPointList() != null && pathLineResult.getResult().getPointList().size() > 0) {
                        drawMapLine(pathLineResult.getResult().getPointList());
                    } else {
                        Logger.e(TAG, "getRoadLineData  onSuccess o.getPointList() == null");
                    }
            }

            @Override
            public void onFail(String message, int code) {
                Logger.e(TAG, "getRoadLineData onFail message =" + message + ">>>code =" + code);
            }

        });
    }

    /**
     * Same checks as getRoadLineData, but the points come from the model's navigation route
     * request.
     */
    public void getNaviRoadLineInfo() {
        mTanluModelData.getNaviRoadLineInfo( new RoadLineCallback() {
            @Override
            public void onSuccess(PathLineResult pathLineResult) {
                    if (pathLineResult != null && pathLineResult.getResult() != null && pathLineResult.getResult().getPointList() != null && pathLineResult.getResult().getPointList().size() > 0) {
                        drawMapLine(pathLineResult.getResult().getPointList());
                    } else {
                        Logger.e(TAG, "getNaviRoadLineInfo  onSuccess o.getPointList() == null");

                    }
            }

            @Override
            public void onFail(String message, int code) {
                Logger.e(TAG, "getNaviRoadLineInfo onFail message =" + message + ">>>code =" + code);
            }

        });
    }


    /**
     * Samples every intervalNum-th point; for example, 10 points with an interval of 3 keep
     * indices 0, 3, 6 and 9. The start and end always come from the full list, so the last point
     * is still used when sampling skips it. The interval must be at least 1 for the loop to
     * advance.
     */
    private void drawMapLine(List<Center> pointList) {
        mMogoStatusManager.setUserInteractionStatus("CARD_TYPE_ROAD_CONDITION", true, true);
        int intervalNum = Utils.getIntervalValue(pointList.size());
        Logger.d(TAG, "drawMapLine intervalNum = " + intervalNum + ">>> pointList.size =" + pointList.size());
        int pointCount = pointList.size();
         passedByPoints = new ArrayList<>();
        for (int i = 0; i < pointCount; i += intervalNum) {
            passedByPoints.add( new MogoLatLng(pointList.get(i).getLat() , pointList.get(i).getLon()));
        }
        Logger.d(TAG, "drawMapLine passedByPoints.size() ----> " + passedByPoints.size());
        MogoLatLng startMogoLatLng = new MogoLatLng(pointList.get(0).getLat() , pointList.get(0).getLon() );
        MogoLatLng endMogoLatLng = new MogoLatLng(pointList.get(pointList.size() - 1).getLat() , pointList.get(pointList.size() - 1).getLon() );
        mMarkerManager.addRouteWay(getContext(), startMogoLatLng, endMogoLatLng,passedByPoints);
    }

    /**
     * Fits the map to at most six card locations, inside a padding rectangle built from four
     * dimension resources. moveNotFresh runs before the bounds change.
     */
    private void showRoadConditionBounds() {
        Logger.e(TAG, "showBonndsRoadtion markerExploreWayList.size() = " + markerExploreWayList.size());
        Logger.d(TAG, "showBonndsRoadtion getMogoList().size() = " + getMogoList().size());

        MogoLocation selfLocation = TanluServiceManager.getLocationClient().getLastKnowLocation();
        Double  selfLon= selfLocation != null ? selfLocation.getLongitude() : null;
        Double  selfLat= selfLocation != null ? selfLocation.getLatitude() : null;
        Rect rect = new Rect();
            rect.left =(int)getContext().getResources().getDimension(R.dimen.tanlu_module_map_left);
            rect.top =(int)getContext().getResources().getDimension(R.dimen.tanlu_module_map_top);
            rect.right =(int)getContext().getResources().getDimension(R.dimen.tanlu_module_map_right);
            rect.bottom =(int)getContext().getResources().getDimension(R.dimen.tanlu_module_map_bottom);
        moveNotFresh();
            mMApUIController.showBounds("CARD_TYPE_ROAD_CONDITION", null, getMogoList(), rect,false);

    }

    /**
     * Takes the first min(size, 6) entries and skips those without a location; for example, 8
     * entries give 6 points, and 4 entries with one missing location give 3. The result is empty
     * for a null or empty list.
     */
    private List<MogoLatLng> getMogoList() {
        List<MogoLatLng> mogoLatLngs = new ArrayList<>();
        if (markerExploreWayList != null && markerExploreWayList.size() > 0) {
            if (markerExploreWayList.size() < 6) {
                for (int i = 0; i < markerExploreWayList.size(); i++) {
                    MarkerLocation markerLocation = markerExploreWayList.get(i).getLocation();
                    if (markerLocation != null) {
                        mogoLatLngs.add(new MogoLatLng(markerLocation.getLat(), markerLocation.getLon()));
                    } else {
                        Logger.e(TAG, "getMogoList() < 6 location == null");

                    }
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    MarkerLocation location = markerExploreWayList.get(i).getLocation();
                    if (location != null) {
                        mogoLatLngs.add(new MogoLatLng(location.getLat(), location.getLon()));
                    } else {
                        Logger.e(TAG, "getMogoList() location == null");
                    }
                }
            }
        } else {
            Logger.e(TAG, "getMogoList() markerExploreWay == null");

        }
        return mogoLatLngs;
    }

    /**
     * Maps each Information into a new MarkerExploreWay in the shared list and then renders the
     * cards. The existing list is cleared only when it is not null.
     */
    private void convertData(List<Information> informations) {
        if (markerExploreWayList != null) {
            markerExploreWayList.clear();
        }
        for (int i = 0; i < informations.size(); i++) {
            MarkerExploreWay markerExploreWay = new MarkerExploreWay();
            markerExploreWay.setAddr(informations.get(i).addr);
            markerExploreWay.setCityName(informations.get(i).cityName);
            markerExploreWay.setDistance(informations.get(i).distance);
            markerExploreWay.setFileType(informations.get(i).type);
            markerExploreWay.setItems(convertMediaData(informations.get(i).items));
            markerExploreWay.setLocation(convertLocation(informations.get(i)));
            markerExploreWay.setUserInfo(convertUserInfo(informations.get(i)));
            markerExploreWayList.add(markerExploreWay);
        }
        renderCardViews();
    }

    /**
     * Keeps only the first media item's thumbnail and URL; a null or empty input gives an empty
     * list.
     */
    private List<MarkerExploreWayItem> convertMediaData(ArrayList<Items> items) {
        List<MarkerExploreWayItem> markerExploreWayItems = new ArrayList<>();
        MarkerExploreWayItem markerExploreWayItem = new MarkerExploreWayItem();
        if (items != null && items.size() > 0) {
            markerExploreWayItem.setThumbnail(items.get(0).getThumbnail());
            markerExploreWayItem.setUrl(items.get(0).getUrl());
            markerExploreWayItems.add(markerExploreWayItem);
        }
        return markerExploreWayItems;
    }

    private MarkerLocation convertLocation(Information information) {
        MarkerLocation location = new MarkerLocation();
        location.setAddress(information.addr);
        // The angle is always 0.0, because Information supplies no heading.
        location.setAngle(0.0);
        location.setLat(information.lat);
        location.setLon(information.lon);
        return location;
    }

    private MarkerUserInfo convertUserInfo(Information information) {
        MarkerUserInfo markerUserInfo = new MarkerUserInfo();
        markerUserInfo.setUserHead(information.headImgUrl);
        markerUserInfo.setUserName(information.nickName);
        return markerUserInfo;
    }

    /**
     * A count of 1, 2 or 3 is formatted as that digit into the TTS template, and 4 or more uses a
     * fixed word. Zero instead speaks one of the first three failure strings at random. The
     * keyword is appended after the template, and every non-zero case is tracked with state 1.
     */
    private void speakSuccessVoice(List<MarkerExploreWay> information, String   keyword ) {
        Logger.d(TAG, "speakSuccessVoice informations.size() = " + information.size());
        switch (information.size()) {
            case 0:
                // nextInt(3) returns an index from 0 to 2, so the failure array needs at least
                // three entries.
                speakFailVoice(searchfaileVoiceStrings[random.nextInt(3)]);

                break;
            case 1:
                trackVoiceSearch(1);
                AIAssist.getInstance(getContext()).speakTTSVoice(String.format(voiceGetInfoMationTts,"1") +keyword, null);
                break;
            case 2:
                trackVoiceSearch(1);
                AIAssist.getInstance(getContext()).speakTTSVoice(String.format(voiceGetInfoMationTts,"2") +keyword, null);
                break;
            case 3:
                trackVoiceSearch(1);
                AIAssist.getInstance(getContext()).speakTTSVoice(String.format(voiceGetInfoMationTts,"3") +keyword, null);
                break;
            default:
                trackVoiceSearch(1);
                AIAssist.getInstance(getContext()).speakTTSVoice(String.format(voiceGetInfoMationTts,"多") +keyword, null);

        }


    }


    /**
     * Shared generator for picking a failure prompt; getMathRandom uses its own instance.
     */
    Random random = new Random();

    /**
     * Loads the TTS templates and failure prompts once. The failure array is indexed at 2 and by
     * nextInt(3), so it must hold at least three strings.
     */
    private void initStrings() {
        voiceGetInfoMationTts = getContext().getResources().getString(R.string.voice_get_informations_tts);
        searchfaileVoiceStrings = getContext().getResources().getStringArray(R.array.search_fail_voice_array);
        voiceShareSuccessTts = getContext().getResources().getString(R.string.tanlu_share_success);

    }

    private void speakFailVoice(String failVoiceString) {
        AIAssist.getInstance(getContext()).speakTTSVoice(failVoiceString, null);
    }

    /**
     * The state value is only logged. The event sends mKeywords and mCity, either of which can
     * still be null if no query has set it.
     */
    private void trackVoiceSearch(int state){
        Log.e(TAG, "type = " + state+ "-- mCity ="+mCity +"-- mKeywords ="+mKeywords);
        Map<String, Object> property = new HashMap<>();
        property.put("searcharea",mKeywords);
        property.put("city",mCity);
        mAnalytics.track("CarNet_Voice_Search", property);
    }

    /**
     * nextInt(50) gives 0 to 49, so adding 10 returns a number from 10 to 59 as a string, for use
     * in the share success template.
     */
    private String getMathRandom() {
        Random rad = new Random();
        int r = rad.nextInt(50) + 10;
        return String.valueOf(r);
    }
}

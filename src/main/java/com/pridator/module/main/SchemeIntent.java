/*
 * Routes deep-link intents to app actions, choosing the action from the URI path and, for the
 * switch path, from its "type" query parameter. An intent that arrives before the main page has
 * resumed is not run. It is stored as the single pending intent, and any newer one replaces it.
 * When a MAIN_PAGE_RESUME change reports a resume, the pending intent is replayed through handle
 * after its delay. init must run before handle, because every action goes through the stored
 * service APIs.
 */
package com.pridator.module.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pridator.service.IMogoServiceApis;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.statusmanager.IMogoStatusChangedListener;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.utils.CommonUtils;
import com.pridator.utils.TipToast;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class SchemeIntent implements IMogoStatusChangedListener {
    private static final String TAG = "SchemeIntent";
    public static final String TYPE_NAVI = "navi";
    public static final String TYPE_SEARCH_ROAD_CONDITION = "search-road-condition";
    public static final String TYPE_LAUNCH = "launch";
    public static final String TYPE_SHOW_ONLINE_CAR_PANEL = "showOnlineCarPanel";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SchemeIntent sInstance;
    private Context mContext;
    private IMogoServiceApis mApis;
    /**
     * Holds at most one deferred intent. handle overwrites it while the page is not resumed and
     * sets it to null once it dispatches.
     */
    private IntentWrapper mNextIntent;

    public static SchemeIntent getInstance() {
        if (sInstance == null) {
            synchronized (SchemeIntent.class) {
                if (sInstance == null) {
                    sInstance = new SchemeIntent();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only drops the static reference, so the next getInstance builds a new instance with no
     * context or APIs until init runs again.
     */
    public synchronized void release() {
        sInstance = null;
    }

    private SchemeIntent() {

    }

    /**
     * Registers this object under TAG so that onStatusChanged hears main-page resume changes,
     * which is what replays deferred intents.
     */
    public void init(Context context, IMogoServiceApis apis) {
        mContext = context;
        mApis = apis;
        mApis.getStatusManagerApi().registerStatusChangedListener(TAG, StatusDescriptor.MAIN_PAGE_RESUME, this);
    }

    /**
     * After this call mApis is null, so handle must not run again until init is called.
     */
    public void clear() {
        mApis.getStatusManagerApi().unregisterStatusChangedListener(TAG, StatusDescriptor.MAIN_PAGE_RESUME, this);
        mContext = null;
        mApis = null;
    }

    /**
     * Intents without data or with an empty path are dropped. If the main page is not resumed, the
     * intent is deferred. Otherwise it is dispatched by path.
     */
    public void handle(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }

        Uri uri = intent.getData();
        String path = uri.getPath();
        if (path == null || path.isEmpty()) {
            return;
        }

        // 在主界面没有Resume之前不进行地图操作
        if (!mApis.getStatusManagerApi().isMainPageOnResume()) {
            // Example: a switch2 intent with type=navi waits 2000 ms after resume, while any other
            // intent is replayed on the next posted run with 0 ms delay.
            long delay = isNaviIntent(intent) ? 2000 : 0;
            mNextIntent = new IntentWrapper(intent, delay);
            return;
        }

        // Paths other than the two cases do nothing, but they still clear the pending intent
        // below.
        switch (path) {
            case "/main/switch2":
                handleSwitch2Action(uri);
                break;
            case "/main/share":
                Logger.d(TAG, "收到打开分享框的scheme，准备打开分享框");
                // 打点
                Map<String, Object> trackMaps = new HashMap<>();
                trackMaps.put("from", "1");
                mApis.getAnalyticsApi().track("v2x_share_click", trackMaps);

                mApis.getShareManager().showShareDialog();
                break;
        }
        // Clearing here means a replayed intent is not replayed again on the next resume.
        mNextIntent = null;
    }

    /**
     * Looks only at the type parameter and not at the path, so any path carrying type=navi gets
     * the longer delay.
     */
    private boolean isNaviIntent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return false;
        }

        Uri uri = intent.getData();
        String type = uri.getQueryParameter("type");
        return TextUtils.equals(TYPE_NAVI, type);
    }

    private void handleSwitch2Action(Uri uri) {
        String type = uri.getQueryParameter("type");
        // A missing or empty type stops here. Types with no case fall through the switch and are
        // ignored.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        switch (type) {
            case TYPE_NAVI:
                handleNaviIntent(uri);
                break;
            case TYPE_LAUNCH:
                handleLaunchIntent(uri);
                break;
            case TYPE_SEARCH_ROAD_CONDITION:
                handleSearchRoadCondition(uri);
                break;
            case TYPE_SHOW_ONLINE_CAR_PANEL:
                handleShowOnlineCarPanel(uri);
                break;
        }
    }

    private void handleSearchRoadCondition(Uri uri) {
        if (mApis == null) {
            return;
        }

        // The raw query values are passed on as they are, and any of them is null when its
        // parameter is absent.
        String intentStr = uri.getQueryParameter("intentStr");
        String data = uri.getQueryParameter("data");
        String city = uri.getQueryParameter("city");
        String keywords = uri.getQueryParameter("keywords");
        mApis.getTanluUiApi().searchRoadCondition(intentStr, data, city, keywords);
    }

    private void handleNaviIntent(Uri uri) {
        if (mApis == null) {
            return;
        }

        String lonStr = uri.getQueryParameter("lon");
        String latStr = uri.getQueryParameter("lat");

        // Example: lon=116.4 and lat=39.9 give MogoLatLng(39.9, 116.4), with latitude first. A
        // missing value makes Double.valueOf throw NullPointerException and a non-number throws
        // NumberFormatException, and both end in the toast below.
        try {
            double dLon = Double.valueOf(lonStr);
            double dLat = Double.valueOf(latStr);
            // During active navigation the destination is changed in place. Otherwise a route is
            // calculated through the search manager.
            if (mApis.getMapServiceApi().getNavi(mContext).isNaviing()) {
                mApis.getMapServiceApi().getNavi(mContext).naviTo(new MogoLatLng(dLat, dLon));
            } else {
                mApis.getSearchManagerApi().calculatePath(new MogoLatLng(dLat, dLon));
            }
        } catch (Exception e) {
            TipToast.shortTip("目的地异常，不能导航");
            Logger.e(TAG, e, "error.");
        }
    }

    private void handleLaunchIntent(Uri uri) {
        // The channel value is null when channelType is absent, and it is tracked as such.
        String from = uri.getQueryParameter("channelType");
        // 打点
        Map<String, Object> trackMaps = new HashMap<>();
        trackMaps.put("appname", CommonUtils.getAppName(mContext));
        trackMaps.put("appversion", CommonUtils.getVersionName(mContext));
        trackMaps.put("from", from);
        mApis.getAnalyticsApi().track("appenterfront", trackMaps);
    }

    private void handleShowOnlineCarPanel(Uri uri) {
        mApis.getOnlineCarPanelApi().showPanel();
    }

    /**
     * Pairs a deferred intent with the delay, in milliseconds, to wait after resume before
     * replaying it.
     */
    private static class IntentWrapper {
        public Intent mIntent;
        public long mDelay = 0;

        public IntentWrapper(Intent intent, long delay) {
            mIntent = intent;
            mDelay = delay;
        }
    }

    @Override
    public void onStatusChanged(StatusDescriptor des, boolean isResumed) {
        if (des == StatusDescriptor.MAIN_PAGE_RESUME) {
            // The wrapper read here only supplies the delay. It also stops an empty post when
            // nothing is pending.
            IntentWrapper wrap = mNextIntent;
            if (wrap == null) {
                return;
            }

            // A report that the page is no longer resumed does nothing, so the intent stays
            // pending.
            if (isResumed) {
                UiThreadHandler.postDelayed(() -> {
                    // mNextIntent is read again when the delayed task runs, so the task replays
                    // whichever intent is pending then, possibly a newer one, or nothing if a
                    // direct handle call has already cleared it.
                    IntentWrapper wrap2 = mNextIntent;
                    if (wrap2 == null) {
                        return;
                    }

                    handle(wrap2.mIntent);
                }, wrap.mDelay);
            }
        }
    }
}

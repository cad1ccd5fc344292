/*
 * Handles voice-command intents that search for nearby online cars and friends. The "command"
 * extra picks the case. The nearby commands search around the last known position. The by-location
 * command reads a place name from a JSON "data" extra. It either searches around the current
 * position or geocodes the name asynchronously and then searches around the first resolved
 * coordinate. Every search goes through doDataRequest, which restarts auto refresh, flags user
 * interaction, recenters the map and asks MapMarkerManager for data. One shared instance comes
 * from getInstance until release clears it.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.module.service.ServiceConst;
import com.pridator.module.service.marker.MapMarkerManager;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.search.geo.IMogoGeoSearch;
import com.pridator.service.map.search.geo.IMogoGeoSearchListener;
import com.pridator.service.map.search.geo.MogoGeocodeAddress;
import com.pridator.service.map.search.geo.MogoGeocodeResult;
import com.pridator.service.map.search.geo.query.MogoGeocodeQuery;
import com.pridator.utils.logger.Logger;

import org.json.JSONObject;

/**
 * 在线车辆、好友搜索
 *
 */
public class OnlineCarSearchIntentHandler implements IntentHandler {
    private static final String TAG = "OnlineCarSearchIntentHandler";

    private static volatile OnlineCarSearchIntentHandler sInstance;

    private OnlineCarSearchIntentHandler() {
    }

    /**
     * The volatile field plus the second null check inside the lock make concurrent first calls
     * build only one handler.
     */
    public static OnlineCarSearchIntentHandler getInstance() {
        if (sInstance == null) {
            synchronized (OnlineCarSearchIntentHandler.class) {
                if (sInstance == null) {
                    sInstance = new OnlineCarSearchIntentHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * After release, the next getInstance builds a fresh handler, while callers still holding the
     * old reference keep using it.
     */
    public synchronized void release() {
        sInstance = null;
    }

    @Override
    public void handle(Context context, Intent intent) {
        final String command = intent.getStringExtra("command");
        // A missing or empty command ends handling with no search.
        if (TextUtils.isEmpty(command)) {
            return;
        }
        boolean isNeedSearchFriend = false;
        boolean isOnlyOnlineFriend = false;
        final MogoLocation location = MarkerServiceHandler.getMogoLocationClient().getLastKnowLocation();
        // latLng stays null when no last known location exists, and it is passed on unchanged to
        // the search paths below.
        MogoLatLng latLng = null;
        if (location != null) {
            latLng = new MogoLatLng(location.getLatitude(), location.getLongitude());
        }

        switch (command) {
            // The first two commands set both flags true, while car.online and friend.online leave
            // both false, although all four use the same limit and radius.
            case "com.zaltatro.nearby.friend":
                Logger.d(TAG, "搜索附近的好友/在线车辆");
                isNeedSearchFriend = true;
                isOnlyOnlineFriend = true;
                doDataRequest(latLng, isNeedSearchFriend, isOnlyOnlineFriend, ServiceConst.ONLINE_SEARCH_LIMIT, ServiceConst.ONLINE_SEARCH_RADIUS);
                break;
            case "com.zaltatro.nearby.user.online":
                Logger.d(TAG, "搜索附近的好友/在线车辆");
                isNeedSearchFriend = true;
                isOnlyOnlineFriend = true;
                doDataRequest(latLng, isNeedSearchFriend, isOnlyOnlineFriend, ServiceConst.ONLINE_SEARCH_LIMIT, ServiceConst.ONLINE_SEARCH_RADIUS);
                break;
            case "com.zaltatro.nearby.car.online":
            case "com.zaltatro.nearby.friend.online":
                Logger.d(TAG, "搜索附近的好友/在线车辆");
                doDataRequest(latLng, isNeedSearchFriend, isOnlyOnlineFriend, ServiceConst.ONLINE_SEARCH_LIMIT, ServiceConst.ONLINE_SEARCH_RADIUS);
                break;
            case "com.zaltatro.nearby.friend.bylocation":
                //搜索某个地址的好友
                handleAreaSearch(intent, context, latLng);
                break;
            default:
                break;
        }
    }

    /**
     * 搜索某个地址附近的好友
     * @param intent
     * @param context
     * @param latLng
     */
    private void handleAreaSearch(Intent intent, Context context, final MogoLatLng latLng) {
        // The data extra must be JSON holding a "location" field. A missing extra, unparsable
        // JSON, an absent key (get throws) or an empty value each log and return.
        String strData = intent.getStringExtra("data");
        String locationName;
        if (TextUtils.isEmpty(strData)){
           Logger.e(TAG, "语音没有携带数据！！！！！");
           return;
        }
        try {
            JSONObject object = new JSONObject(strData);
            locationName = object.get("location").toString();
            Logger.d(TAG, "location 查询指定位置的好友 keyword = " + locationName);
        } catch (Exception e) {
            Logger.e(TAG, "语音携带数据异常！！！！！");
            return;
        }
        if (TextUtils.isEmpty(locationName)) {
            Logger.e(TAG, "语音携带数据为空！！！！！");
            return;
        }
        // The word for nearby skips geocoding and searches around the current position with both
        // flags false.
        if (TextUtils.equals("附近", locationName)) {
            doDataRequest(latLng, false, false, ServiceConst.ONLINE_SEARCH_LIMIT, ServiceConst.ONLINE_SEARCH_RADIUS);
        } else {
            MogoLocation lastLocation = MarkerServiceHandler.getMogoLocationClient().getLastKnowLocation();
            // The city code from the last location scopes the geocode query and is null when no
            // location is known.
            String cityCode = lastLocation != null ? lastLocation.getCityCode() : null;
            IMogoGeoSearch geoSearch = MarkerServiceHandler.getMapService().getGeoSearch(context);
            // The listener is set before the query is sent, so the async result has a receiver.
            // Inside it, latLng shadows the outer value with the geocoded point.
            geoSearch.setGeoSearchListener(new IMogoGeoSearchListener() {
                @Override
                public void onGeocodeSearched(MogoGeocodeResult mogoGeocodeResult) {
                    MogoLatLng latLng = getGeoTargetAddress(mogoGeocodeResult);
                    if (latLng == null) {
                        Logger.e(TAG, "geo 检索位置错误");
                    } else {
                        doDataRequest(latLng, false, false, ServiceConst.ONLINE_SEARCH_LIMIT, ServiceConst.ONLINE_SEARCH_RADIUS);
                    }
                }
            });
            MogoGeocodeQuery query = new MogoGeocodeQuery();
            query.setCity(cityCode);
            query.setLocationName(locationName);
            geoSearch.getFromLocationNameAsyn(query);
        }

    }

    /**
     * 目的地解析
     *
     * @param result
     * @return
     */
    private MogoLatLng getGeoTargetAddress(MogoGeocodeResult result) {
        // Returns the first address that has coordinates. For example, with addresses [null, one
        // without latlng, B], the result is B's latlng. A null result, a null or empty list, or no
        // usable entry gives null.
        if (result == null || result.getAddresses() == null || result.getAddresses().isEmpty()) {
            return null;
        }
        for (MogoGeocodeAddress item : result.getAddresses()) {
            if (item == null || item.getLatlng() == null) {
                continue;
            }
            return item.getLatlng();
        }
        return null;
    }

    /**
     * 执行搜索，并设置自动刷新
     *
     * @param isNeedSearchFriend 是否包含好友
     */
    private void doDataRequest(MogoLatLng latLng, boolean isNeedSearchFriend, boolean isOnlyOnlineFriend, int limit,
                               int radius) {
        // Auto refresh is restarted and user interaction is flagged before the map moves and data
        // is requested, so the interaction status is already set when the request is made.
        MarkerServiceHandler.getApis().getRefreshStrategyControllerApi().restartAutoRefreshAtTime(ServiceConst.DEFAULT_AUTO_REFRESH_WHEN_INTERRUPT);
        MarkerServiceHandler.getMogoStatusManager().setUserInteractionStatus(TAG, true,false);
        //切换到指定位置
        MarkerServiceHandler.getMapUIController().moveToCenter(latLng);
        //请求好友
        MapMarkerManager.getInstance().getOnlineCarDataByVoiceControl(latLng, isNeedSearchFriend, isOnlyOnlineFriend,
                limit, radius);
    }

}

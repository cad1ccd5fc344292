/*
 * Wraps the tanlu HTTP endpoints. Each public method builds a parameter map, usually through
 * ParamsProvider with the device sn from Utils.getSn(). It then calls one TanluApiService method
 * and relays the outcome to a callback supplied by the caller. Requests run on the RxJava io
 * scheduler and results are observed on the Android main thread. The service is created once in
 * the constructor against a host picked from DebugConfig's net mode. Navigation state lives in the
 * navi_info entry of SharedPrefsMgr, which getNaviInfo reads and may rewrite and which
 * getNavigationLineData depends on. queryRodeInfo chains a POI search before the request when the
 * query is not about the current position.
 */
package com.pridator.module.tanlu.model;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pridator.commons.data.BaseData;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.network.ParamsProvider;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.tanlu.callback.AlongTheWayCallback;
import com.pridator.module.tanlu.callback.IThumbsUpCallback;
import com.pridator.module.tanlu.callback.NaviCallback;
import com.pridator.module.tanlu.callback.RoadInfoCallback;
import com.pridator.module.tanlu.callback.RoadLineCallback;
import com.pridator.module.tanlu.callback.UploadShareCallback;
import com.pridator.module.tanlu.callback.VoiceSearchCallback;
import com.pridator.module.tanlu.fragment.TanluServiceManager;
import com.pridator.module.tanlu.net.TanluApiService;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.search.geo.MogoPoiItem;
import com.pridator.service.map.search.poisearch.MogoPoiResult;
import com.pridator.service.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.RequestOptions;
import com.pridator.utils.network.utils.GsonUtil;
import com.pridator.utils.storage.SharedPrefsMgr;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 探路 model层
 * @packageName com.pridator.module.tanlu.model
 */
public class TanluModelData {
    private static final String TAG = "TanluModelData";
    /**
     * Used for the ARouter lookup, the shared preferences, ParamsProvider and RequestOptions in
     * every request.
     */
    private final Context mContext;
    /**
     * Built once in the constructor, and every request in this class goes through this one
     * instance. Its base URL is therefore fixed by the net mode in force at construction time.
     */
    private TanluApiService mTanluApiService;

    public TanluModelData(Context context) {
        Logger.d(TAG, "TanluModelData ------->");
        mContext = context;
        // Resolves the network service by its ARouter path and casts it to IMogoNetwork; create
        // then binds TanluApiService to the host from getBaseUrl. A net-mode change after this
        // point needs a new TanluModelData.
        mTanluApiService = ((IMogoNetwork) ARouter.getInstance().build("/networkservices/api")
                .navigation(context)).create(TanluApiService.class, getBaseUrl());
    }

    /**
     * 获取地址
     */
    private String getBaseUrl() {
        // getNetMode is read up to twice. Release and demo each have their own host, and every
        // other mode falls through to the test host.
        if (DebugConfig.getNetMode() == DebugConfig.NET_MODE_RELEASE) {
            return "https://api.example";
        } else if (DebugConfig.getNetMode() == DebugConfig.NET_MODE_DEMO) {
            return "http://api-show.example";
        } else {
            return "http://api-test.example";
        }

    }

    /**
     * 根据语音查询附近路况信息
     *
     * @param queryText     需要查询的内容
     * @param type          查询的内容类型
     * @param lon           当前经度
     * @param lat           当前纬度
     * @param currentCity   当前城市
     * @param voiceCallback 查询结果回调
     */
    public void getVoiceControlRoadData(String queryText, String type, Double lon, Double lat, String currentCity, VoiceSearchCallback voiceCallback) {
        Gson gson = new Gson();
        // The search body puts latitude first in Center, while the location list below is
        // longitude first. For example, lon 116.4 and lat 39.9 give Center(39.9, 116.4) but the
        // list [116.4, 39.9].
        SearchOnlineInfo searchData = new SearchOnlineInfo(queryText, type, 50, new Center(lat, lon), currentCity);
        String searchStr = gson.toJson(searchData);
        List<Double> location = new ArrayList<>();
        location.add(lon);
        location.add(lat);
        // The radius query around the same point travels in its own getSnData field, so one
        // request carries both the text search and the area query.
        String getSnDataStr = gson.toJson(new LocationCarsWithRadius(location, 20000, "circle"));
        Logger.d(TAG, "getVoiceControlRoadData -------> " + Utils.getSn());
        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("sn", Utils.getSn())
                .append("data", searchStr)
                .append("getSnData", getSnDataStr)
                .build();
        // subscribeOn puts the call on the io scheduler and observeOn delivers every override
        // below on the main thread, so the callback can touch views directly. Each override calls
        // super before doing its own work.
        mTanluApiService.searchOnLineInformation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<VoiceSearchResult>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(VoiceSearchResult searchResult) {
                        super.onSuccess(searchResult);
                        // Only this override and the string/code error forward to voiceCallback;
                        // the Throwable overload below calls super and logs without calling
                        // voiceCallback itself.
                        voiceCallback.onSuccess(searchResult);
                        Logger.d(TAG, "getVoiceControlRoadData onSuccess ------>");
                    }

                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        voiceCallback.onFail(msg, code);
                        Logger.e(TAG, "getVoiceControlRoadData onError message= " + msg + ">>code =" + code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.d(TAG, "getVoiceControlRoadData onError ------> e= " + e.getMessage());
                    }
                });
    }

    /**
     * 获取路况信息--轨迹前进信息
     *
     * @param roadLineCallback 结果回调
     */
    public void getRoadLineData(RoadLineCallback roadLineCallback) {
        Logger.d(TAG, "getRoadLineData -------> =" + Utils.getSn());
        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("sn", Utils.getSn())
                .build();
        // The request carries no position, only sn in the ParamsProvider map. The PathLineResult
        // reaches roadLineCallback on the main thread.
        mTanluApiService.getRoadLineInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<PathLineResult>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(PathLineResult pathLineResult) {
                        super.onSuccess(pathLineResult);
                        roadLineCallback.onSuccess(pathLineResult);
                        Logger.d(TAG, "getRoadLineData onSuccess ------>");
                    }

                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        roadLineCallback.onFail(msg, code);
                        Logger.e(TAG, "getRoadLineData onError message= " + msg + ">>code =" + code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Logger.d(TAG, "getRoadLineData onError ------> e= " + e.getMessage());
                    }
                });
    }

    /**
     * 获取路况信息--导航轨迹
     *
     * @param roadLineCallback 结果回调
     */
    public void getNaviRoadLineInfo(RoadLineCallback roadLineCallback) {
        Logger.d(TAG, "getNaviRoadLineInfo -------> =" + Utils.getSn());
        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("sn", Utils.getSn())
                .build();
        // Same flow as getRoadLineData but against getNaviRoadLineInfo. Both deliver
        // PathLineResult through the same RoadLineCallback type, so a shared callback cannot tell
        // from the result alone which call answered.
        mTanluApiService.getNaviRoadLineInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<PathLineResult>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(PathLineResult pathLineResult) {
                        super.onSuccess(pathLineResult);
                        roadLineCallback.onSuccess(pathLineResult);
                        Logger.d(TAG, "getNaviRoadLineInfo onSuccess ------>");
                    }

                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        roadLineCallback.onFail(msg, code);
                        Logger.e(TAG, "getNaviRoadLineInfo onError message= " + msg + ">>code =" + code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Logger.d(TAG, "getNaviRoadLineInfo onError ------> e= " + e.getMessage());
                    }
                });
    }

    /**
     * 获取路况信息--路线沿途
     *
     * @param currentLongitude 当前经度
     * @param currentLatitude  当前纬度
     * @param callback         结果回调
     */
    public void getNavigationLineData(Double currentLongitude, Double currentLatitude, AlongTheWayCallback callback) {

        // getNaviInfo is called once below. It rereads navi_info and, if both coordinates are
        // nonzero, rewrites it. It returns null when nothing is stored, and then callback is told
        // of the failure.
        Gson gson = new Gson();
        //获取当前导航信息
        NaviLatLngInfo naviLatLngInfo = getNaviInfo(currentLongitude, currentLatitude);
        // An empty navi_info store ends here with code -1, and no network call is made.
        if (naviLatLngInfo == null) {
            callback.onFail("没有导航信息", -1);
            return;
        }
        // Builds the along-the-way body from the stored record's fromStart and toEnd values, read
        // after getNaviInfo may have replaced the start with the current position.
        NaviLatLng naviData = new NaviLatLng(naviLatLngInfo.fromStart(),
                naviLatLngInfo.toEnd());
        Logger.d(TAG, "getNavigationLineData -------> " + Utils.getSn());
        //获取附近地点
        List<Double> location = new ArrayList<>();
        // Longitude first, then latitude, the same order as in getVoiceControlRoadData.
        location.add(currentLongitude);
        location.add(currentLatitude);
        String getSnDataStr = gson.toJson(new LocationCarsWithRadius(location, 20000, "circle"));

        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("onTheWayData", gson.toJson(naviData))
                .append("getSnData", getSnDataStr)
                .build();
        // Unlike the other calls, sn is passed as a separate argument instead of inside the map.
        // The map carries onTheWayData and getSnData.
        mTanluApiService.requestInformationAlongTheWay(Utils.getSn(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<InformationAndLiveCarResult>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(InformationAndLiveCarResult pathLineResult) {
                        super.onSuccess(pathLineResult);
                        callback.onSuccess(pathLineResult);
                        Logger.d(TAG, "getNavigationLineData onSuccess ------>");
                    }

                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        callback.onFail(msg, code);
                        Logger.e(TAG, "getNavigationLineData onError message= " + msg + ">>code =" + code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.d(TAG, "getNavigationLineData onError ------> e= " + e.getMessage());
                    }
                });
    }

    /**
     * 获取当前导航信息
     *
     * @return 本地保存的导航信息，没有时为 null
     */
    public NaviLatLngInfo getNaviInfo(Double lon, Double lat) {
        // Reads the whole stored navigation record as JSON text from the shared preferences.
        String naviInfo = SharedPrefsMgr.getInstance(mContext).getString("navi_info");
        Logger.d(TAG, " getNaviInfo naviInfo =" + naviInfo);
        // A null result from fromJson leads to the null return at the end. The record is only
        // written back when one was read.
        NaviLatLngInfo naviLatLngInfo = new Gson().fromJson(naviInfo, NaviLatLngInfo.class);
        Logger.d(TAG, "getLocNaviInfo lat = $lat  -----> lon = $lon");
        if (naviLatLngInfo != null) {
            //本地更新导航参数为当前的新位置信息
            if (!(lon == 0 || lat == 0)) {
                // Coordinates are stored as strings by concatenation, so 39.9 becomes "39.9". The
                // whole record is then serialized back, so later reads see the new start point.
                naviLatLngInfo.setFromPoiLatitude(lat + "");
                naviLatLngInfo.setFromPoiLongitude(lon + "");
                SharedPrefsMgr.getInstance(mContext).putString("navi_info", new Gson().toJson(naviLatLngInfo));
            }
            return naviLatLngInfo;
        }
        return null;
    }

    /**
     * 上传路况信息
     *
     * @param poiType      类型
     * @param poiImgUrl    照片
     * @param nickname     用户昵称
     * @param headImgUrl   头像
     * @param lon          经度
     * @param lat          纬度
     * @param address      地址
     * @param dr           方向
     * @param editCallback 传递至外界的回调
     */
    public void addTrafficCheckInfo(String poiType, String poiImgUrl, String nickname, String headImgUrl, double lon, double lat, String address, float dr, UploadShareCallback editCallback) {
        // Center takes latitude before longitude, and dr ends up in the direction field of the
        // uploaded JSON.
        String uploadShareStr = new Gson().toJson(new UploadShareRoadInfo(poiType, poiImgUrl,
                nickname, headImgUrl, new Center(lat, lon), address, dr));
        Logger.d(TAG, "addTrafficCheckInfo sn= " + Utils.getSn() + ">> uploadShareStr =" + uploadShareStr);
        // sn and the JSON body are the two keys appended here. On success the caller receives the
        // raw BaseData.
        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("sn", Utils.getSn())
                .append("data", uploadShareStr)
                .build();
        mTanluApiService.uploadCheckTrafficInfor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(BaseData baseData) {
                        super.onSuccess(baseData);
                        editCallback.onSuccess(baseData);
                        Logger.d(TAG, "addTrafficCheckInfo onSuccess ------>");
                    }

                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        editCallback.onFail(msg, code);
                        Logger.e(TAG, "addTrafficCheckInfo onError message= " + msg + ">>code =" + code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Logger.d(TAG, "addTrafficCheckInfo onError ------> e= " + e.getMessage());
                    }
                });
    }

    /**
     * 报错接口
     *
     * @param id           POI唯一ID
     * @param poiType      类型
     * @param updateType   错误类型
     * @param editCallback 传递至外界的回调
     */
    public void uploadDeleteErrorDataInfo(String id, String poiType, String updateType, UploadShareCallback editCallback) {
        // The report carries only the POI id, its type and the error type; no position is sent.
        String uploadErrorStr = new Gson().toJson(new UploadErrorDataInfo(id, poiType, updateType));
        Logger.d(TAG, "uploadDeleteErrorDataInfo sn= " + Utils.getSn() + ">> uploadShareStr =" + uploadErrorStr);
        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("sn", Utils.getSn())
                .append("data", uploadErrorStr)
                .build();
        mTanluApiService.uploadDeleteErrorData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(BaseData baseData) {
                        super.onSuccess(baseData);
                        editCallback.onSuccess(baseData);
                        Logger.d(TAG, "uploadDeleteErrorDataInfo onSuccess ------>");
                    }

                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        editCallback.onFail(msg, code);
                        Logger.e(TAG, "uploadDeleteErrorDataInfo onError message= " + msg + ">>code =" + code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Logger.d(TAG, "uploadDeleteErrorDataInfo onError ------> e= " + e.getMessage());
                    }
                });
    }

    //-----------------------获取导航路线
    private List<String> getLatLngRequest(List<MogoLatLng> points) {
        // Each point becomes one "lon,lat" string in input order, so lon 116.4 and lat 39.9 give
        // "116.4,39.9". An empty list yields an empty list, and a null element would throw.
        List<String> args = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            args.add(points.get(i).lon + "," + points.get(i).lat);
        }
        return args;
    }

    /**
     * 获取导航路线信息以及路况
     *
     * @param points   经纬度信息
     * @param callback 回调
     */
    public void getNaviInformation(List<MogoLatLng> points, NaviCallback callback) {
        Gson gson = new Gson();
        // A null list returns without a request and without calling callback, so the caller gets
        // no answer at all.
        if (points == null) {
            return;
        }
        // The points go to the server in the order given, already joined into "lon,lat" strings by
        // getLatLngRequest.
        String naviData = gson.toJson(new NaviRoadRequest(getLatLngRequest(points), 10));
        Logger.d(TAG, "getNaviInformation naviStr = " + naviData);
        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("sn", Utils.getSn())
                .append("data", naviData)
                .build();
        mTanluApiService.getNaviInformation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<NaviResult>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(NaviResult naviResult) {
                        super.onSuccess(naviResult);
                        callback.onSuccess(naviResult);
                        Logger.d(TAG, "getNaviInformation onSuccess ------>");
                    }

                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        callback.onFail(msg, code);
                        Logger.e(TAG, "getNaviInformation onError message= " + msg + ">>code =" + code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Logger.d(TAG, "getNaviInformation onError ------> e= " + e.getMessage());
                    }
                });
    }

    /**
     * 查询当前位置或目标地址附近的路况
     *
     * @param cmdData          语音指令数据
     * @param roadInfoCallback 结果回调
     */
    public void queryRodeInfo(VoiceCmdData cmdData, RoadInfoCallback roadInfoCallback) {
        Logger.d(TAG, "queryRodeInfo: " + cmdData);
        // There are two paths. The current-position path sends one request at once, while the
        // other first finds cmdData.getLocation() through a POI search. Both call onLocatSuccess
        // with the chosen point before the road query and pick the type codes by the same rule.
        if (cmdData.isHere()) {
            //查询当前位置的路况信息
            final MogoLocation location = TanluServiceManager.getServiceApis().getMapServiceApi().getSingletonLocationClient(mContext).getLastKnowLocation();
            Location currentLocation = new Location(location.getLatitude(), location.getLongitude());
            // Called on the caller's own thread, before the request is even sent.
            roadInfoCallback.onLocatSuccess(location.getLatitude(), location.getLongitude());
            RoadInfoRequest roadInfoRequest;
            // getObj must not be null. When it equals "拥堵", the fixed pair of type codes replaces
            // cmdData.getType(); otherwise the single type from the command is sent.
            if (cmdData.getObj().equals("拥堵")) {
                roadInfoRequest = new RoadInfoRequest(currentLocation, new String[]{
                        "10007", "10015",
                }, false, false);
            } else {
                roadInfoRequest = new RoadInfoRequest(currentLocation, new String[]{
                        cmdData.getType()
                }, false, false);
            }
            Map<String, Object> params = new ParamsProvider.Builder(mContext)
                    .append("sn", Utils.getSn())
                    .append("data", GsonUtil.jsonFromObject(roadInfoRequest))
                    .build();
            mTanluApiService.queryRoadInfos(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<BaseDataCompat<RoadInfos>>(RequestOptions.create(mContext)) {
                        // On this path the Throwable overload only calls super, unlike the
                        // destination path, which reports e.getMessage() with code -1.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onSuccess(BaseDataCompat<RoadInfos> baseDataCompat) {
                            super.onSuccess(baseDataCompat);
                            Logger.d(TAG, "搜索附近路况信息成功: " + baseDataCompat);
                            // Only the inner data of the result is passed on; a null getResult()
                            // would throw here.
                            roadInfoCallback.onQueryRoadInfoSuccess(baseDataCompat.getResult().getData());
                            Logger.d(TAG, "搜索附近路况信息成功2: " + baseDataCompat);
                        }

                        @Override
                        public void onError(String msg, int code) {
                            super.onError(msg, code);
                            roadInfoCallback.onQueryRoadInfoFail(msg, code);
                        }
                    });
        } else {
            // The POI search runs synchronously inside create, on the io thread chosen by this
            // first subscribeOn. The later subscribeOn on the same chain does not move it.
            Observable.create((ObservableOnSubscribe<MogoPoiResult>) emitter -> {
                IMapProvider mapProvider = TanluServiceManager.getServiceApis().getMapServiceApi();
                //先查询目的地地址获取对应的经纬度，再查询该位置的路况信息
                final String cityCode = mapProvider
                        .getSingletonLocationClient(mContext)
                        .getLastKnowLocation()
                        .getCityCode();
                // Looks up the spoken destination within the city code of the last known location.
                MogoPoiSearchQuery query = new MogoPoiSearchQuery(cmdData.getLocation(), "", cityCode);
                MogoPoiResult searchResult = mapProvider.getPoiSearch(mContext, query).searchPOI();

                // Only a non-empty POI list continues. Otherwise the error travels down the chain
                // and ends in onError(Throwable) below as onQueryRoadInfoFail with code -1.
                if (searchResult != null && searchResult.getPois() != null && searchResult.getPois().size() > 0) {
                    //获取到对应的地址
                    emitter.onNext(searchResult);
                } else {
                    //中止任何操作
                    emitter.onError(new IllegalArgumentException("没有根据地址查询到对应的经纬度"));
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap((Function<MogoPoiResult, Observable<BaseDataCompat<RoadInfos>>>) searchResult -> {
                        Logger.d(TAG, "查询目标地址经纬度成功===" + Thread.currentThread().getName());
                        // Takes only the first POI, so the search result order decides which place
                        // is queried.
                        MogoPoiItem poiItem = searchResult.getPois().get(0);
                        Location location = new Location(poiItem.getPoint().lat, poiItem.getPoint().lon);
                        // Runs on an io thread here, not the main thread, because only the final
                        // observeOn switches to main. Code in onLocatSuccess must not assume the
                        // main thread on this path.
                        roadInfoCallback.onLocatSuccess(location.getLat(), location.getLon());
                        //查询目标位置路况信息
                        RoadInfoRequest roadInfoRequest;
                        if (cmdData.getObj().equals("拥堵")) {
                            roadInfoRequest = new RoadInfoRequest(location, new String[]{
                                    "10007", "10015",
                            }, false, false);
                        } else {
                            roadInfoRequest = new RoadInfoRequest(location, new String[]{
                                    cmdData.getType()
                            }, false, false);
                        }
                        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                                .append("sn", Utils.getSn())
                                .append("data", GsonUtil.jsonFromObject(roadInfoRequest))
                                .build();
                        // Returning the request Observable lets flatMap splice its result into the
                        // chain, so the one subscriber below sees both search and request
                        // failures.
                        return mTanluApiService.queryRoadInfos(params);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<BaseDataCompat<RoadInfos>>(RequestOptions.create(mContext)) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Covers the POI-not-found error and any other Throwable on this path,
                            // reported with the exception message and code -1.
                            roadInfoCallback.onQueryRoadInfoFail(e.getMessage(), -1);
                        }

                        @Override
                        public void onSuccess(BaseDataCompat<RoadInfos> baseDataCompat) {
                            super.onSuccess(baseDataCompat);
                            Logger.d(TAG, "当前线程为" + Thread.currentThread().getName() + " 搜索目标地址路况信息成功: " + baseDataCompat);
                            roadInfoCallback.onQueryRoadInfoSuccess(baseDataCompat.getResult().getData());
                        }

                        @Override
                        public void onError(String msg, int code) {
                            super.onError(msg, code);
                            roadInfoCallback.onQueryRoadInfoFail(msg, code);
                        }
                    });
        }
    }

    /**
     * 点赞信息
     *
     * @param exploreWay 要点赞的探路标记
     * @param callback   回调
     */
    public void thumbsUp(MarkerExploreWay exploreWay, IThumbsUpCallback callback) {
        // sn goes inside the request body here rather than as a map key, and the second field is
        // passed as null.
        ThumbsUpRequest request = new ThumbsUpRequest(Utils.getSn(), null, exploreWay.getPoiType(), exploreWay.getInfoId());
        // A plain HashMap is used instead of ParamsProvider, so data is the only key this map
        // holds.
        Map<String, Object> params = new HashMap<>();
        params.put("data", GsonUtil.jsonFromObject(request));
        mTanluApiService.addLikes(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<BaseDataCompat<String>>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(BaseDataCompat<String> baseDataCompat) {
                        super.onSuccess(baseDataCompat);
                        // The callback gets no payload on success, and the two error overloads
                        // below both end in onThumbsUpFail.
                        callback.onThumbsUpSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onThumbsUpFail();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        callback.onThumbsUpFail();
                    }
                });
    }
}

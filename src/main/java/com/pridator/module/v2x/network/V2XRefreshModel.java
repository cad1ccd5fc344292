/*
 * Wraps the V2X HTTP endpoints behind one shared instance: getInstance creates it once, and init
 * looks up the network service through ARouter and builds a V2XApiService for the host from
 * HttpConstant. Most request methods follow one path. They build the common parameter map from
 * ParamsProvider, add a "data" entry holding a JSON string, call the matching V2XApiService
 * method, run it on the RxJava io scheduler and deliver on the Android main thread through a
 * SubscribeImpl. Results reach the caller only through the optional V2XRefreshCallback, after the
 * SubscribeImpl base handling has run. Every method except isOnLine does nothing when
 * mV2XApiService is null; isOnLine returns the raw Observable instead.
 */
package com.pridator.module.v2x.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.data.BaseData;
import com.pridator.commons.network.ParamsProvider;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.service.network.RefreshBody;
import com.pridator.module.v2x.entity.net.V2XDemoUserInfoRes;
import com.pridator.module.v2x.entity.net.V2XLiveCarBroadcastReq;
import com.pridator.module.v2x.entity.net.V2XLiveCarRes;
import com.pridator.module.v2x.entity.net.V2XLivePushVoRes;
import com.pridator.module.v2x.entity.net.V2XOnLineStatusResponse;
import com.pridator.module.v2x.entity.net.V2XSeekHelpRes;
import com.pridator.module.v2x.entity.net.V2XStrategyPushRes;
import com.pridator.module.v2x.entity.net.V2XUserInfoRes;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.RequestOptions;
import com.pridator.utils.network.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class V2XRefreshModel {
    /**
     * Single shared instance. It is set once by getInstance and never reset here, so the Context
     * and service captured by its first init stay in use from then on.
     */
    private static V2XRefreshModel mV2XRefreshModel;
    /**
     * Endpoint interface created in init through IMogoNetwork.create. Each request method except
     * isOnLine checks it for null and skips the call when it is missing.
     */
    private V2XApiService mV2XApiService;
    /**
     * Context from the first getInstance call, used for ParamsProvider and RequestOptions on every
     * request.
     */
    private Context mContext;

    /**
     * Private, so instances come only from getInstance.
     */
    private V2XRefreshModel() {
    }

    /**
     * Returns the shared instance, creating and initialising it on the first call. The whole body
     * holds the class lock, so concurrent first calls cannot create two instances; the inner block
     * re-enters the same monitor. Only the first caller's context is kept, and contexts passed on
     * later calls are ignored.
     */
    public static V2XRefreshModel getInstance(Context context) {
        synchronized (V2XRefreshModel.class) {
            if (null == mV2XRefreshModel) {
                synchronized (V2XRefreshModel.class) {
                    if (null == mV2XRefreshModel) {
                        mV2XRefreshModel = new V2XRefreshModel();
                        // init runs inside the lock before any caller receives the instance, so
                        // the service field is set before first use.
                        mV2XRefreshModel.init(context);
                    }
                }
            }
            return mV2XRefreshModel;
        }
    }

    private void init(Context context) {
        mContext = context;
        // Resolves the network service registered under this route path; the cast requires the
        // route to yield an IMogoNetwork.
        IMogoNetwork mogoNetwork = (IMogoNetwork) ARouter.getInstance().build("/networkservices/api").navigation(context);
        // Builds the endpoint interface bound to the host from HttpConstant; every request in this
        // class goes through this object.
        mV2XApiService = mogoNetwork.create(V2XApiService.class, HttpConstant.Companion.getNetHost());
    }

    /**
     * Requests road-condition cards around a point. The response is handled only by the
     * SubscribeImpl base class, so the caller gets neither a result nor an error signal.
     */
    public void querySnapshotAsync(MogoLatLng mogoLatLng,int radius, int limit) {
        if (null != mV2XApiService) {
            // Common parameters come from ParamsProvider; the request itself is added on top as
            // one JSON string under "data".
            Map<String, Object> map = new ParamsProvider.Builder(mContext).build();
            RefreshBody refreshBody = new RefreshBody();
            refreshBody.limit = limit;
            // mogoLatLng must be non-null, because its lat and lon are read directly into the body
            // location.
            refreshBody.location = new RefreshBody.LatLon(mogoLatLng.lat, mogoLatLng.lon);
            refreshBody.radius = radius;
            // Only this card type is requested. The dataType list is appended to, so it must
            // already exist after RefreshBody is constructed.
            refreshBody.dataType.add("CARD_TYPE_ROAD_CONDITION");
            refreshBody.viewPush = true;
            // Serialises the whole RefreshBody with GsonUtil, so limit, location, radius, dataType
            // and viewPush all travel inside the single "data" string.
            map.put("data", GsonUtil.jsonFromObject(refreshBody));
            mV2XApiService.querySnapshotAsync(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(BaseData baseData) {
                            super.onSuccess(baseData);
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                        }
                    });
        }
    }

    /**
     * Builds the same road-condition request as querySnapshotAsync but calls the querySnapshotSync
     * endpoint and parses a MarkerResponse. It does not block: the call runs on the io scheduler
     * and the result reaches the callback on the main thread.
     */
    public void querySnapshotSync(MogoLatLng mogoLatLng, int radius, int limit, V2XRefreshCallback<MarkerResponse> v2XRefreshCallback) {
        if (null != mV2XApiService) {
            Map<String, Object> map = new ParamsProvider.Builder(mContext).build();
            RefreshBody refreshBody = new RefreshBody();
            refreshBody.limit = limit;
            refreshBody.location = new RefreshBody.LatLon(mogoLatLng.lat, mogoLatLng.lon);
            refreshBody.radius = radius;
            refreshBody.dataType.add("CARD_TYPE_ROAD_CONDITION");
            refreshBody.viewPush = true;
            map.put("data", GsonUtil.jsonFromObject(refreshBody));
            mV2XApiService.querySnapshotSync(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<MarkerResponse>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(MarkerResponse markerResponse) {
                            super.onSuccess(markerResponse);
                            if (null != v2XRefreshCallback) {
                                v2XRefreshCallback.onSuccess(markerResponse);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            // Unlike the later methods here, the error message is forwarded
                            // exactly as received, even when it is null or empty.
                            super.onError(message, code);
                            if (null != v2XRefreshCallback) {
                                v2XRefreshCallback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Sends a request pairing this sn with targetSn. The callback is a raw type and receives the
     * BaseData as is.
     */
    public void refreshHeartBeat(String sn, String targetSn, V2XRefreshCallback v2XRefreshCallback) {
        if (null != mV2XApiService) {
            Map<String, Object> map = new ParamsProvider.Builder(mContext).build();
            // sn goes both as a top-level parameter and inside the data JSON built from
            // V2XLiveCarBroadcastReq.
            map.put("sn", sn);
            V2XLiveCarBroadcastReq v2XLiveCarBroadcastReq = new V2XLiveCarBroadcastReq(sn, targetSn);
            // Serialised with GsonUtil's shared Gson, so the JSON field names follow
            // V2XLiveCarBroadcastReq.
            map.put("data", GsonUtil.getGson().toJson(v2XLiveCarBroadcastReq));
            mV2XApiService.refreshHeartBeat(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(BaseData baseData) {
                            super.onSuccess(baseData);
                            if (null != v2XRefreshCallback) {
                                v2XRefreshCallback.onSuccess(baseData);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            // The base class handles the error first. The callback then gets a
                            // fixed fallback text whenever the server message is null or empty, so
                            // onFail never receives an empty string; the later methods repeat this
                            // pattern.
                            super.onError(message, code);
                            if (null != v2XRefreshCallback) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                v2XRefreshCallback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Sends a like for the vehicle identified by sn. Note that the callback comes before sn in the
     * arguments.
     */
    public void giveLikeLiveVideo(V2XRefreshCallback v2XRefreshCallback, String sn) {
        if (null != mV2XApiService) {
            Logger.d("V2X_UI", "点赞车机：" + sn);
            Map<String, Object> headMap = new ParamsProvider.Builder(mContext).build();
            // sn is concatenated without quotes, so sn 1024 gives data {"sn":1024}.
            headMap.put("data", "{\"sn\":" + sn + "}");
            mV2XApiService.giveLikeLiveVideo(headMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(BaseData baseData) {
                            super.onSuccess(baseData);
                            if (null != v2XRefreshCallback) {
                                v2XRefreshCallback.onSuccess(baseData);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (null != v2XRefreshCallback) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                v2XRefreshCallback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches user info for a vehicle. Unlike the map-based calls, this posts a raw JSON request
     * body with no ParamsProvider parameters.
     */
    public void queryUserInfoBySn(String sn, V2XRefreshCallback<V2XUserInfoRes> v2XRefreshCallback) {
        if (null != mV2XApiService) {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            // Here sn is quoted, so sn abc gives the body {"sn":"abc"}.
            RequestBody body = RequestBody.create(mediaType, "{\"sn\":\"" + sn + "\"}");
            mV2XApiService.queryUserInfoBySn(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XUserInfoRes>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(V2XUserInfoRes v2XUserInfoRes) {
                            super.onSuccess(v2XUserInfoRes);
                            if (null != v2XRefreshCallback) {
                                v2XRefreshCallback.onSuccess(v2XUserInfoRes);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (null != v2XRefreshCallback) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                v2XRefreshCallback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Queries live vehicles near a point. Radius and result size are fixed in the request rather
     * than taken from the caller, and the callback comes first with longitude before latitude.
     */
    public void queryNearbyVehicleLiveByLocation(V2XRefreshCallback<V2XLiveCarRes> v2XRefreshCallback, double mLongitude, double mLatitude) {
        if (null != mV2XApiService) {
            Map<String, Object> map = new ParamsProvider.Builder(mContext).build();
            StringBuffer sb = new StringBuffer();
            // Hand-built JSON with lon before lat, and doubles appended in their Java string form.
            // Longitude 116.4 and latitude 39.9 give
            // {"lon":116.4,"lat":39.9,"radius":0.5,"size":5}.
            sb.append("{").append("\"lon\":")
                    .append(mLongitude).append(",")
                    .append("\"lat\":")
                    .append(mLatitude).append(",")
                    .append("\"radius\":")
                    .append(0.5).append(",")
                    .append("\"size\":")
                    .append(5).append("}");
            map.put("data", sb.toString());
            mV2XApiService.queryNearbyVehicleLiveByLocation(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XLiveCarRes>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(V2XLiveCarRes v2XLiveCarRes) {
                            super.onSuccess(v2XLiveCarRes);
                            if (null != v2XRefreshCallback) {
                                v2XRefreshCallback.onSuccess(v2XLiveCarRes);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (null != v2XRefreshCallback) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                v2XRefreshCallback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Requests a live video push for sn with a fixed event id and video channel; type is sent as a
     * string.
     */
    public void livePush(V2XRefreshCallback<V2XLivePushVoRes> v2XRefreshCallback, String sn, int type) {
        if (null != mV2XApiService) {
            Map<String, Object> headMap = new ParamsProvider.Builder(mContext).build();
            // type is wrapped in quotes, so type 2 yields "type":  "2". The extra space is JSON
            // whitespace and does not change the value.
            headMap.put("data", "{"
                    + "\"eventId\": \"" + "yycp" + "\","
                    + "\"sn\": \"" + sn + "\","
                    + "\"type\":  \"" + type + "\","
                    + "\"videoChannel\": \"C_1\""
                    + "}");
            mV2XApiService.livePush(headMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XLivePushVoRes>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(V2XLivePushVoRes livePushVoRes) {
                            super.onSuccess(livePushVoRes);
                            if (null != v2XRefreshCallback) {
                                v2XRefreshCallback.onSuccess(livePushVoRes);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (null != v2XRefreshCallback) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                v2XRefreshCallback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Posts to the sendHelpSignal endpoint with this device's sn and vehicleType 0; the callback
     * receives the BaseData.
     */
    public void cancelHelpSignal(V2XRefreshCallback<BaseData> v2XRefreshCallback) {
        if (null != mV2XApiService) {
            Map<String, Object> headMap = new ParamsProvider.Builder(mContext).build();
            // The device sn from Utils.getSn is inserted unquoted next to the literal 0; a device
            // sn 900 gives {"sn":900,"vehicleType":0}.
            headMap.put("data", "{\"sn\":" + Utils.getSn() + ",\"vehicleType\":" + 0 + "}");
            mV2XApiService.sendHelpSignal(headMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(BaseData baseData) {
                            super.onSuccess(baseData);
                            if (null != v2XRefreshCallback) {
                                v2XRefreshCallback.onSuccess(baseData);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (null != v2XRefreshCallback) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                v2XRefreshCallback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Queries help-signal data for this device. The sn is a top-level parameter, and no data JSON
     * is added.
     */
    public void getHelpSignal(V2XRefreshCallback<V2XSeekHelpRes> v2XRefreshCallback) {
        if (null != mV2XApiService) {
            Map<String, Object> headMap = new ParamsProvider.Builder(mContext).build();
            headMap.put("sn", Utils.getSn());
            mV2XApiService.queryHelpSignal(headMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XSeekHelpRes>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(V2XSeekHelpRes v2XSeekHelpRes) {
                            super.onSuccess(v2XSeekHelpRes);
                            if (null != v2XRefreshCallback) {
                                v2XRefreshCallback.onSuccess(v2XSeekHelpRes);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (null != v2XRefreshCallback) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                v2XRefreshCallback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches demo user data with no parameters at all, not even the ParamsProvider common set.
     */
    public void getMockUserInfos(V2XRefreshCallback<V2XDemoUserInfoRes> v2XRefreshCallback) {
        if (null != mV2XApiService) {
            mV2XApiService.getMockUserInfos()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XDemoUserInfoRes>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(V2XDemoUserInfoRes demoUserInfoRes) {
                            super.onSuccess(demoUserInfoRes);
                            if (null != v2XRefreshCallback) {
                                v2XRefreshCallback.onSuccess(demoUserInfoRes);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (null != v2XRefreshCallback) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                v2XRefreshCallback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches strategy push data. Like getMockUserInfos, it sends no parameters and only forwards
     * the parsed response or a non-empty error text.
     */
    public void getStrategyPush(V2XRefreshCallback<V2XStrategyPushRes> v2XRefreshCallback) {
        if (null != mV2XApiService) {
            mV2XApiService.getStrategyPush()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XStrategyPushRes>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(V2XStrategyPushRes strategyPushRes) {
                            super.onSuccess(strategyPushRes);
                            if (null != v2XRefreshCallback) {
                                v2XRefreshCallback.onSuccess(strategyPushRes);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (null != v2XRefreshCallback) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                v2XRefreshCallback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Queries illegal-parking markers around a point with a fixed radius. The arguments take
     * longitude before latitude, but the JSON lists lat first.
     */
    public void queryIllegalPark(V2XRefreshCallback<MarkerResponse> callback, double longitude, double latitude) {
        if (null != mV2XApiService) {
            Map<String, Object> headMap = new ParamsProvider.Builder(mContext).build();
            // Longitude 116.4 and latitude 39.9 give
            // {"location":{"lat":39.9,"lon":116.4},"radius":50}.
            headMap.put("data", "{\"location\":{\"lat\":" + latitude + ",\"lon\":" + longitude + "},\"radius\":50}");
            mV2XApiService.queryIllegalPark(headMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<MarkerResponse>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(MarkerResponse markerResponse) {
                            super.onSuccess(markerResponse);
                            if (null != callback) {
                                callback.onSuccess(markerResponse);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (null != callback) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                callback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Sends a like or dislike on a POI info item: channel is sent as poiType and type as
     * likeOrdislike, alongside this device's sn.
     */
    public void addPoiInfoFabulous(V2XRefreshCallback<BaseData> callback, String infoId, String channel, int type) {
        if (null != mV2XApiService) {
            Map<String, Object> headMap = new ParamsProvider.Builder(mContext).build();
            // All four values are inserted unquoted. infoId 42, channel 3, type 1 and device sn
            // 900 give {"infoId":42,"poiType":3,"likeOrdislike":1,"sn":900}.
            headMap.put("data", "{"
                    + "\"infoId\":" + infoId + ","
                    + "\"poiType\":" + channel + ","
                    + "\"likeOrdislike\":" + type + ","
                    + "\"sn\":" + Utils.getSn()
                    + "}");
            mV2XApiService.addPoiInfoFabulous(headMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(BaseData baseData) {
                            super.onSuccess(baseData);
                            if (null != callback) {
                                callback.onSuccess(baseData);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (null != callback) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                callback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Reports that this device responds to the help request from sn. It takes no callback, so the
     * outcome goes only through the SubscribeImpl base handling.
     */
    public void respondingToHelp(String sn) {
        if (null != mV2XApiService) {
            Map<String, Object> headMap = new ParamsProvider.Builder(mContext).build();
            // seekHelpSn is the sn passed in and enthusiasticSn is this device from Utils.getSn,
            // both unquoted.
            headMap.put("data", "{\"seekHelpSn\":" + sn + ",\"enthusiasticSn\":" + Utils.getSn() + "}");
            mV2XApiService.respondingToHelp(headMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(BaseData baseData) {
                            super.onSuccess(baseData);
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                        }
                    });
        }

    }

    /**
     * Returns the online-status Observable without subscribing or choosing schedulers, so the
     * caller sets threads and triggers the request. It sends only the sn map, with no
     * ParamsProvider parameters. It reads mV2XApiService directly, so getInstance must already
     * have created the service.
     */
    public Observable<V2XOnLineStatusResponse> isOnLine(String sn){
        Map<String, String> map = new HashMap<>();
        map.put("sn",sn);
        return mV2XApiService.isOnLine(map);
    }


}

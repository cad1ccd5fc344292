package com.pridator.module.service.network;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.network.ParamsProvider;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.v2x.network.HttpConstant;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.network.RequestOptions;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Map-data queries of the service module: road conditions around a point, launcher card data and
 * online cars. Every answer arrives on the main thread.
 */
public class RefreshModel {

    private final Context mContext;
    private final RefreshApiService mApiService;

    public RefreshModel(Context context) {
        mContext = context;
        IMogoNetwork network = (IMogoNetwork) ARouter.getInstance().build("/networkservices/api").navigation(context);
        mApiService = network.create(RefreshApiService.class, HttpConstant.Companion.getNetHost());
    }

    public RefreshApiService getRefreshApiService() {
        return mApiService;
    }

    /** Road conditions and novelties around the point (the map's auto and manual refresh). */
    public void refreshExplorerWayData(MogoLatLng latLng, int radius, int amount, RefreshCallback callback) {
        RefreshBody body = body(latLng, radius, amount);
        body.dataType.add("CARD_TYPE_ROAD_CONDITION");
        body.dataType.add("CARD_TYPE_NOVELTY");
        query(body, callback);
    }

    /** The cards of the desktop launcher: road conditions and online cars around the point. */
    public void refreshLauncherCardDataSync(MogoLatLng latLng, int radius, int limit, RefreshCallback<MarkerResponse> callback) {
        RefreshBody body = body(latLng, radius, limit);
        body.dataType.add("CARD_TYPE_ROAD_CONDITION");
        body.dataType.add("CARD_TYPE_USER_DATA");
        query(body, callback);
    }

    public void queryOnLineCarWithRoute(MogoLatLng latLng, boolean mustRequest, boolean pushInfo, int radius, int limit,
                                        boolean withRoute, RefreshCallback callback) {
        RefreshBody body = body(latLng, radius, limit);
        body.dataType.add("CARD_TYPE_USER_DATA");
        body.mustRequest = mustRequest;
        body.pushInfo = pushInfo;
        body.withRoute = withRoute;
        query(body, callback);
    }

    private static RefreshBody body(MogoLatLng latLng, int radius, int limit) {
        RefreshBody body = new RefreshBody();
        body.location = new RefreshBody.LatLon(latLng.lat, latLng.lon);
        body.radius = radius;
        body.limit = limit;
        return body;
    }

    @SuppressWarnings("unchecked")
    private void query(RefreshBody body, RefreshCallback callback) {
        Map<String, Object> params = new ParamsProvider.Builder(mContext).build();
        params.put("data", GsonUtil.jsonFromObject(body));
        mApiService.querySnapshotSync(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<MarkerResponse>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(MarkerResponse response) {
                        super.onSuccess(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(String message, int code) {
                        super.onError(message, code);
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                });
    }
}

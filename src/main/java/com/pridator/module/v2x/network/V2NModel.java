/*
 * Supplies stop-line data for a crossing id, answering from an in-memory cache when it can and
 * otherwise asking the road-info service. On a cache hit getStopLineData calls back at once on the
 * caller's thread. On a miss it sends speed and position and calls back later on the main thread.
 * Only successful, non-null results are stored, keyed by crossId.
 */
package com.pridator.module.v2x.network;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitador.analytics.utils.Logger;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.network.HttpUrlUtil;
import com.pridator.module.common.network.OperHttpUrl;
import com.pridator.module.v2x.entity.StopLineReqBody;
import com.pridator.module.v2x.entity.V2XStopLineEntity;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.network.RequestOptions;
import com.pridator.utils.network.utils.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class V2NModel {
    private static final String TAG = "V2NModel";
    private final V2XApiService mApiService;

    private static class SingleTon {
        private static final V2NModel instance = new V2NModel();
    }

    public static V2NModel getInstance() {
        return V2NModel.SingleTon.instance;
    }

    private V2NModel() {
        IMogoNetwork networkService = (IMogoNetwork) ARouter.getInstance()
                .build("/networkservices/api")
                .navigation(ContextHolderUtil.getContext());

        HttpUrlUtil.getInstance().init(new OperHttpUrl());
        // Bound to a fixed base URL; Retrofit resolves each V2XApiService path against it.
        mApiService = networkService.create(V2XApiService.class, "http://roadinfo.example");
        stopLineEntityMap = new HashMap<>();
    }

    /**
     * Entries are only added, so once a crossId has a result, later calls with a different speed
     * or position still receive that stored result.
     */
    private final Map<String, V2XStopLineEntity.ResultBean> stopLineEntityMap;

    // 获取停车线数据
    public void getStopLineData(String crossId, double speed, MogoLatLng location,
                                final V2XRefreshCallback<V2XStopLineEntity.ResultBean> callback) {
        // Speed and location are only read on a miss, so a cache hit does not depend on them.
        V2XStopLineEntity.ResultBean resultBean = stopLineEntityMap.get(crossId);
        if (resultBean != null) {
            if (callback != null) {
                callback.onSuccess(resultBean);
            }
        } else {
            // Speed is truncated, not rounded: 42.9 becomes 42. The body is serialised to JSON and
            // sent as the form field data alongside sn.
            StopLineReqBody body = new StopLineReqBody(
                    (int) speed,
                    location.lat,
                    location.lon);

            Map<String, String> param = new HashMap<>();
            String request = GsonUtil.jsonFromObject(body);
            Logger.d(TAG, "request==" + request);
            param.put("data", request);
            param.put("sn", Utils.getSn());

            mApiService.getStopLine(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XStopLineEntity>(
                            RequestOptions.create(ContextHolderUtil.getContext())) {

                        @Override
                        public void onSuccess(V2XStopLineEntity data) {
                            super.onSuccess(data);
                            Logger.d(TAG, "response==" + data);
                            if (callback != null && data != null && data.result != null) {
                                callback.onSuccess(data.result);
                            }
                            // Failures and null results are not cached, so the next call for the
                            // same crossId goes to the network again; the callback runs before
                            // this cache write.
                            if (data != null && data.result != null) {
                                stopLineEntityMap.put(crossId, data.result);
                            }
                        }

                        @Override
                        public void onError(String msg, int state) {
                            super.onError(msg, state);
                            if (callback != null) {
                                callback.onFail(msg);
                            }
                        }
                    });
        }
    }

}

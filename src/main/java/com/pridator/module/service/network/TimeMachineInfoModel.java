package com.pridator.module.service.network;

import com.pridator.module.v2x.network.TimeMachineApiService;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.network.HttpUrlUtil;
import com.pridator.module.common.network.OperHttpUrl;
import com.pridator.module.service.network.bean.TimeMachineList;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.SignUtil;
import com.pridator.utils.network.RequestOptions;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Time-machine records (recorded videos) near a point, for the record markers on the map.
 */
public class TimeMachineInfoModel {

    private final Context mContext;
    private final TimeMachineApiService mApiService;

    public TimeMachineInfoModel(Context context) {
        mContext = context;
        IMogoNetwork network = (IMogoNetwork) ARouter.getInstance().build("/networkservices/api").navigation(context);
        HttpUrlUtil.getInstance().init(new OperHttpUrl());
        mApiService = network.create(TimeMachineApiService.class, HttpUrlUtil.getInstance().getBaseUrl());
    }

    /**
     * 附近时光机-搜索. The answer arrives on the main thread.
     */
    public void searchNearTimeMachine(MogoLatLng location, int radius, RefreshCallback<TimeMachineList> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("lat", String.valueOf(location.lat));
        param.put("lon", String.valueOf(location.lon));
        param.put("sn", Utils.getSn());
        param.put("radius", String.valueOf(radius));
        param.put("searchType", "0");
        param.put("size", "100");
        // The signature covers every parameter put before it.
        param.put("sig", SignUtil.createSign(param));
        mApiService.searchNearTimeMachine(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<TimeMachineList>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(TimeMachineList data) {
                        super.onSuccess(data);
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg, int state) {
                        super.onError(msg, state);
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                });
    }
}

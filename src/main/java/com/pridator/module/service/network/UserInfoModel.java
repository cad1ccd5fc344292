package com.pridator.module.service.network;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.network.ParamsProvider;
import com.pridator.module.service.network.bean.EnthusiasmIndexResponse;
import com.pridator.module.service.network.bean.OnLineStatusResponse;
import com.pridator.module.v2x.network.HttpConstant;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * A driver's profile data for the user popup. The caller picks the threads and subscribes.
 */
public class UserInfoModel {

    private final Context mContext;
    private final UserInfoApiService mApiService;

    public UserInfoModel(Context context) {
        mContext = context;
        IMogoNetwork network = (IMogoNetwork) ARouter.getInstance().build("/networkservices/api").navigation(context);
        mApiService = network.create(UserInfoApiService.class, HttpConstant.Companion.getNetHost());
    }

    /** 查询车主热心指数 */
    public Observable<EnthusiasmIndexResponse> queryEnthusiasmIndex(String sn) {
        Map<String, Object> params = new ParamsProvider.Builder(mContext).build();
        params.put("data", GsonUtil.jsonFromObject(Collections.singletonMap("sn", sn)));
        return mApiService.queryEnthusiasmIndex(params);
    }

    public Observable<OnLineStatusResponse> isOnLine(String sn) {
        Map<String, String> params = new HashMap<>();
        params.put("sn", sn);
        return mApiService.isOnLine(params);
    }
}

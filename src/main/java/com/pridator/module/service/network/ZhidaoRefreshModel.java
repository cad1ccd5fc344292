package com.pridator.module.service.network;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.common.network.DZTHttpUrl;
import com.pridator.module.common.network.HttpUrlUtil;
import com.pridator.service.network.IMogoNetwork;

/**
 * The "Zhidao" (DZT) API: the launcher card advertisements.
 */
public class ZhidaoRefreshModel {

    private final ZhidaoRefreshApiService mApiService;

    public ZhidaoRefreshModel(Context context) {
        IMogoNetwork network = (IMogoNetwork) ARouter.getInstance().build("/networkservices/api").navigation(context);
        HttpUrlUtil.getInstance().init(new DZTHttpUrl());
        mApiService = network.create(ZhidaoRefreshApiService.class, HttpUrlUtil.getInstance().getBaseUrl());
    }

    public ZhidaoRefreshApiService getRefreshApiService() {
        return mApiService;
    }
}

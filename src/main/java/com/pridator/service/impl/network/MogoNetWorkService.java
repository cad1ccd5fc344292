/*
 * Routable through ARouter; builds Retrofit API proxies for a given base URL, taking the Retrofit
 * instance from RetrofitFactory either with or without a call adapter. init does nothing.
 */
package com.pridator.service.impl.network;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.network.RetrofitFactory;

@Route(path = "/networkservices/api")
public class MogoNetWorkService implements IMogoNetwork {

    @Override
    public <T> T create(Class<T> service, String baseUrl) {
        return RetrofitFactory.getInstance(baseUrl).create(service);
    }

    @Override
    public <T> T createNoCallAdapter(Class<T> service, String baseUrl) {
        return RetrofitFactory.getInstanceNoCallAdapter(baseUrl).create(service);
    }

    @Override
    public void init(Context context) {
    }
}

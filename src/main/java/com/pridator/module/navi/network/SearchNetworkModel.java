/*
 * Lazily builds one shared SearchNetworkModel. Its SearchApiService comes from the network service
 * found through an ARouter path and is bound to the HttpConstant host. Callers use getInstance,
 * then getV2xEvent passes point lists to the batch endpoint.
 */
package com.pridator.module.navi.network;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.navi.network.bean.LatLngBean;
import com.pridator.module.navi.network.response.V2xEventResponse;
import com.pridator.service.network.IMogoNetwork;

import io.reactivex.Observable;

import java.util.List;

public class SearchNetworkModel {
    private static SearchNetworkModel mSearchNetworkModel;

    private SearchApiService mSearchApiService;

    private SearchNetworkModel() {

    }

    /**
     * The check and the creation both run under the class lock, so only one instance is made and
     * init finishes before it is returned. Only the context from the first call is used.
     */
    public static SearchNetworkModel getInstance(Context context) {
        synchronized (SearchNetworkModel.class) {
            if (mSearchNetworkModel == null) {
                synchronized (SearchNetworkModel.class) {
                    if (mSearchNetworkModel == null) {
                        mSearchNetworkModel = new SearchNetworkModel();
                        mSearchNetworkModel.init(context);
                    }
                }
            }
            return mSearchNetworkModel;
        }
    }

    private void init(Context context) {
        mSearchApiService = ((IMogoNetwork) ARouter.getInstance().build("/networkservices/api").navigation(context))
                .create(SearchApiService.class, HttpConstant.Companion.getNetHost());

    }

    public Observable<V2xEventResponse> getV2xEvent(List<LatLngBean> body) {
        return mSearchApiService.batchGetInfo(body);
    }
}

/*
 * Loads the data for the share panel. getShareList and getHeaderData each build a ParamsProvider
 * request with a JSON "data" entry holding this device's sn, and return an Observable already set
 * to subscribe on the io scheduler. getShareEventData zips both results into one list headed by
 * the enthusiasm index, while getShareEventList uses only the page list. Both deliver on the main
 * thread through a V2XRefreshCallback. Each instance creates its own API service in the
 * constructor, using the same ARouter route and host as V2XRefreshModel.
 */
package com.pridator.module.v2x.network;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.network.ParamsProvider;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.commons.network.Utils;
import com.pridator.module.v2x.entity.panel.V2XShareEventDescription;
import com.pridator.module.v2x.entity.panel.V2XShareEventItem;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.network.RequestOptions;
import com.pridator.utils.network.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享模块 network Model
 */
public class V2XShareNetworkModel {
    /**
     * Used for ParamsProvider and RequestOptions on every request.
     */
    private final Context mContext;
    private V2XApiService mRefreshApiService;
    private static final String TAG = "V2XShareNetworkModel";

    /**
     * Resolves the network service through ARouter and binds the endpoint interface to the host
     * from HttpConstant.
     */
    public V2XShareNetworkModel(Context context) {
        mContext = context;
        IMogoNetwork mogoNetwork = (IMogoNetwork) ARouter.getInstance().build("/networkservices/api").navigation(context);
        mRefreshApiService = mogoNetwork.create(V2XApiService.class, HttpConstant.Companion.getNetHost());
    }

    /**
     * zip subscribes to both requests, each on its own io worker, and combines them once each has
     * emitted. The combined list then reaches the callback on the main thread.
     */
    public void getShareEventData(int pageNum, int pageSize, V2XRefreshCallback<ArrayList<Object>> callback) {

        getHeaderData().zipWith(getShareList(pageNum, pageSize), (BiFunction<V2XShareEventDescription, V2XShareEventItem, ArrayList<Object>>) (v2XShareEventDescription, v2XShareEventItem) -> {
            ArrayList<Object> objects = new ArrayList<>();
            // Every condition must hold: both codes are 0, and the result, page and content are
            // present, with content non-empty. Otherwise the list stays empty and still goes to
            // onSuccess, not onFail.
            if (null != v2XShareEventDescription && v2XShareEventDescription.code == 0 && null != v2XShareEventItem && v2XShareEventItem.code == 0
                    && v2XShareEventItem.getResult() != null && v2XShareEventItem.getResult().getPage() != null
                    && v2XShareEventItem.getResult().getPage().getContent() != null && !v2XShareEventItem.getResult().getPage().getContent().isEmpty()) {
                // The index goes first, then the items: index E and content [a, b] give [E, a, b].
                objects.add(0, v2XShareEventDescription.getResult().getEnthusiasmIndex());
                objects.addAll(v2XShareEventItem.getResult().getPage().getContent());
            }
            return objects;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArrayList<Object> objects) {
                if (null != callback) {
                    callback.onSuccess(objects);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error from either request or from the combiner ends here with a fixed
                // message; the Throwable's detail is not passed on.
                if (null != callback) {
                    callback.onFail("网络异常，点击刷新重试");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Loads only a page of share items, without the header request, and delivers the items as a
     * plain list.
     */
    public void getShareEventList(int pageNum, int pageSize, V2XRefreshCallback<ArrayList<Object>> callback) {

        getShareList(pageNum, pageSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscribeImpl<V2XShareEventItem>(RequestOptions.create(mContext)) {
            @Override
            public void onSuccess(V2XShareEventItem item) {
                super.onSuccess(item);
                if (callback != null) {
                    // If result or page is null, the callback is not called at all. A null content
                    // list gives an empty list.
                    if (item.getResult() != null && item.getResult().getPage() != null) {

                        ArrayList<Object> objects = new ArrayList<>();
                        if (item.getResult().getPage().getContent() != null) {
                            objects.addAll(item.getResult().getPage().getContent());
                        }

                        callback.onSuccess(objects);
                    }

                }

            }

            @Override
            public void onError(String message, int code) {
                super.onError(message, code);
                if (null != callback) {
                    callback.onFail("网络异常，点击刷新重试");
                }
            }
        });
    }

    /**
     * Builds the paged list request. For example, pageNum 1 and pageSize 20 put a JSON object with
     * sn, pageNum 1 and pageSize 20 into "data"; HashMap key order is not fixed.
     */
    public Observable<V2XShareEventItem> getShareList(int pageNum, int pageSize) {
        ParamsProvider.Builder builder = new ParamsProvider.Builder(mContext);
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", Utils.getSn());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        builder.append("data", GsonUtil.jsonFromObject(params));
        Map<String, Object> map = builder.build();

        // Only subscribeOn is set here; callers choose the observe thread and subscribe.
        return mRefreshApiService.getShareEventList(map).subscribeOn(Schedulers.io());

    }

    /**
     * Builds the header request carrying only this device's sn; the response supplies the
     * enthusiasm index used by getShareEventData.
     */
    public Observable<V2XShareEventDescription> getHeaderData() {
        ParamsProvider.Builder builder = new ParamsProvider.Builder(mContext);
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", Utils.getSn());
        builder.append("data", GsonUtil.jsonFromObject(params));
        Map<String, Object> map = builder.build();

        return mRefreshApiService.getEnthusiasmIndex(map).subscribeOn(Schedulers.io());
    }


}

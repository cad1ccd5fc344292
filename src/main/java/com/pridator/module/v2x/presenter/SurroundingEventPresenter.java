/*
 * Requests nearby road events for the vehicle's last known position and hands the returned list,
 * or null on error, to the surrounding-event view. The constructor resolves the service APIs
 * through an ARouter path, uses their network API to create a V2XApiService bound to the V2X host,
 * and keeps the API bundle for location lookups. getSurroundingEventData builds a JSON request
 * from the location, a fixed set of type codes and two numeric arguments. It posts that request
 * with the device serial and handles the reply on the Android main thread. The lifecycle overrides
 * only call the base presenter.
 */
package com.pridator.module.v2x.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.mvp.Presenter;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.commons.network.Utils;
import com.pridator.module.v2x.entity.panel.Center;
import com.pridator.module.v2x.entity.panel.SurroundingRequest;
import com.pridator.module.v2x.entity.panel.SurroundingResponse;
import com.pridator.module.v2x.network.HttpConstant;
import com.pridator.module.v2x.network.V2XApiService;
import com.pridator.module.v2x.view.SurroundingEventView;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.RequestOptions;
import com.pridator.utils.network.utils.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SurroundingEventPresenter extends Presenter<SurroundingEventView> {
    
    private IMogoNetwork mNetWork;
    private Context mContext;
    private V2XApiService eventApiService;
     private IMogoServiceApis mApis;
     
    private static final String TAG = "V2XSurroundingFragment";

    public SurroundingEventPresenter(Context ctx ,SurroundingEventView view) {
        super(view);
        mContext = ctx;
        // The same route is resolved twice: once with the view's context to get the network API,
        // and again with getContext() to fill mApis.
        mNetWork = ((IMogoServiceApis) ARouter.getInstance().build("/mogoservice/apis").navigation(view.getContext())).getNetworkApi();
        mApis = (IMogoServiceApis) ARouter.getInstance().build("/mogoservice/apis").navigation(getContext());
        // The host is read once here, so this service keeps the host that was current at
        // construction.
        eventApiService = mNetWork.create(V2XApiService.class, HttpConstant.Companion.getNetHost());
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        
    }

    /**
     *  获取周围事件列表
     */
    public void getSurroundingEventData() {
        MogoLocation location = mApis.getMapServiceApi().getSingletonLocationClient(mContext).getLastKnowLocation();
        // Without a last known fix, no request is sent and the view is not called, so it keeps
        // whatever it last showed.
        if (location == null){
            return;
        }
        Center center = new Center(location.getLatitude(),location.getLongitude());
        // These codes are passed unchanged to the request; the view later receives the response's
        // getExploreWay() list.
        String[] exploreWay = new String[]{"10002","10003","10006","10007",
                "10008","10010","10011","10013","10015"};

        SurroundingRequest request = new SurroundingRequest(center,exploreWay,5,15);
        RequestBody body = convert(GsonUtil.jsonFromObject(request));
        
        // The network call runs on the io scheduler and the callbacks on the main thread, so mView
        // can be updated directly from them.
        eventApiService.getSurroundingEventList(Utils.getSn(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<SurroundingResponse>(RequestOptions.create(getContext())) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both error paths pass null to the view, so showSurroudingData must
                        // accept null.
                        mView.showSurroudingData(null);
                        Logger.e(TAG, "onError  e = " + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(SurroundingResponse surroundingResponse) {
                        super.onSuccess(surroundingResponse);
                        Logger.d(TAG, "onSuccess ------> ");
                        // A null response or result is ignored: unlike the error paths, the view
                        // is not updated at all.
                        if (surroundingResponse == null || surroundingResponse.getResult() == null) return;
                        mView.showSurroudingData(surroundingResponse.getResult().getExploreWay());
                    }


                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        mView.showSurroudingData(null);
                        Logger.e(TAG, "onError  message = " + msg + " >>> code = " +code);
                    }

                });
    }

    /**
     * Wraps an already-built JSON string as a UTF-8 application/json request body and logs the
     * string at debug level.
     */
    public static RequestBody convert(String params) {
        Logger.d(TAG,"request params: %s", params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
    }


    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
        super.onLifecycleChanged(owner, event);
    }
}

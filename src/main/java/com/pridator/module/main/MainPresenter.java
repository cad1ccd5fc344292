/*
 * Drives `MainActivity`'s startup steps and banner fetch. The constructor prepares `SchemeIntent`
 * and the network API. `postLoadModuleMsg` and `delayOperations` queue messages on a main-looper
 * handler that calls back into the view, so `loadModules` and `loadCardModules` run on the main
 * thread after the current callback returns. `getBanner` sends the device serial to the banner
 * service on an IO thread and hands a non-empty result to the view on the main thread. It keeps
 * each subscription so `onDestroy` can dispose of them along with pending messages.
 */
package com.pridator.module.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.pridator.commons.mvp.Presenter;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.main.banner.BannerConstant;
import com.pridator.module.main.banner.BannerResponse;
import com.pridator.module.main.constants.MainConstants;
import com.pridator.module.main.net.BannerApiService;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class MainPresenter extends Presenter<MainView> {


    private IMogoNetwork mNetWork;

    /**
     * Created lazily by `addDispose`; null until the first subscription and again after
     * `onDestroy`.
     */
    private ArrayList<Disposable> mDisPosables;


    /**
     * `SchemeIntent` is set up here, so it is ready when the activity's `onCreate` first calls
     * `handleSchemeIntent`.
     */
    public MainPresenter(MainView view) {
        super(view);
        SchemeIntent.getInstance().init(getContext(), MogoApisHandler.getInstance().getApis());
        mNetWork = MogoApisHandler.getInstance().getApis().getNetworkApi();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
    }

    /**
     * Bound to the main looper, so every view callback runs on the UI thread; messages with other
     * `what` values are ignored.
     */
    private Handler mMsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 延时加载卡片模块
                case MainConstants.MSG_LOAD_CARD_MODULES:
                    mView.loadCardModules();

                    break;
                // 加载各模块
                case MainConstants.MSG_LOAD_MODULES:
                    mView.loadModules();
                    break;
                // 隐藏遮罩背景
                case MainConstants.MSG_HIDE_MAP_COVER_FRAME:
                    mView.hideCoverUpLayout();
                    break;
            }
        }

    };


    /**
     * 延时发送消息到 mMsgHandler，由其加载卡片模块
     */
    public void delayOperations() {

        // The 100 ms delay lets the container modules loaded in the same map-loaded callback go in
        // before the cards.
        mMsgHandler.sendEmptyMessageDelayed(MainConstants.MSG_LOAD_CARD_MODULES, 100);
    }

    public void postLoadModuleMsg() {
        // `Message.obtain` takes a pooled `Message`. It is sent without delay but still queued, so
        // `loadModules` runs after the caller returns.
        Message msg = Message.obtain();
        msg.what = MainConstants.MSG_LOAD_MODULES;
        mMsgHandler.sendMessage(msg);
    }

    /**
     * 处理 scheme 协议跳转
     */
    public void handleSchemeIntent(Intent intent) {
        SchemeIntent.getInstance().handle(intent);
    }

    /**
     * 获取banner数据
     *
     */
    public void getBanner() {

        // Request parameters are the device serial number and a fixed `modelType`.
        Map<String, Object> map = new ArrayMap<>();
        map.put("sn", Utils.getSn());
        map.put("modelType", 36);
        mNetWork.create(BannerApiService.class, BannerConstant.getBannerInfoBaseUrl())
                .getMainBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<BannerResponse>(RequestOptions.create(getContext())) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collected so that onDestroy can dispose of the subscriptions.
                        addDispose(d);
                    }

                    @Override
                    public void onSuccess(BannerResponse response) {
                        super.onSuccess(response);
                        // A null response, null list or empty list leaves the view untouched, so
                        // no dialog opens.
                        if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                            mView.loadBanner(response.getResult());
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        // The base class handles the error first; the message is then logged under
                        // the "banner" tag.
                        super.onError(msg, code);
                        //记录网络错误
                        Logger.e("banner", msg);
                    }
                });
    }

    /**
     * Null disposables are skipped, and the list is created on the first real one.
     */
    public void addDispose(Disposable d) {
        if (d != null) {
            if (mDisPosables == null) {
                mDisPosables = new ArrayList<>();
            }
            mDisPosables.add(d);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Drops queued load messages so they cannot reach a destroyed view, then disposes every
        // stored subscription so pending banner results are not delivered.
        mMsgHandler.removeCallbacksAndMessages(null);
        if (mDisPosables != null && mDisPosables.size() > 0) {
            for (Disposable d : mDisPosables) {
                d.dispose();
            }
            mDisPosables.clear();
            mDisPosables = null;
        }
    }
}

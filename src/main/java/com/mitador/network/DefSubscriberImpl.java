package com.mitador.network;

import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.CheckUtils;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * RxJava 1 subscriber for SDK requests. Before the request: without a network
 * {@link #onNetworkLost()} is called and the request is dropped; otherwise the loading dialog of
 * the options is shown. A {@link BaseResp} whose code is not 0 goes to
 * {@link #onFailure(int, String)}, other results to {@link #onSuccess(Object)}; an HTTP error
 * reports its status code, any other error -1.
 */
public class DefSubscriberImpl<T> extends Subscriber<T> {
    private static final String TAG = "DefSubscriberImpl";
    public static final int CODE_UNKNOWN = -1;

    private final RequestOptions mOptions;

    public DefSubscriberImpl(RequestOptions options) {
        mOptions = options;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mOptions != null && !CheckUtils.isNetworkConnected(mOptions.getContext())) {
            unsubscribe();
            onNetworkLost();
            return;
        }
        if (mOptions != null) {
            UiThreadHandler.post(mOptions::showLoading);
        }
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResp && !((BaseResp) t).isSuccess()) {
            onFailure(((BaseResp) t).code, ((BaseResp) t).msg);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        if (e instanceof HttpException) {
            onFailure(((HttpException) e).code(), e.getMessage());
        } else {
            onFailure(CODE_UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    protected void onSuccess(T t) {
    }

    protected void onFailure(int code, String message) {
        Logger.e(TAG, "request failed: code=%d, message=%s", code, message);
    }

    protected void onNetworkLost() {
        Logger.w(TAG, "network is not available");
    }

    private void dismissLoading() {
        if (mOptions != null) {
            UiThreadHandler.post(mOptions::dismissLoading);
        }
    }
}

package com.pridator.commons.network;

import com.pridator.commons.data.BaseData;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.RequestOptions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request. A reply that is a BaseData with a code other than 0 goes to
 * onError(msg, code); any other reply (also null) goes to onSuccess. A failed request (no reply)
 * goes to onError(Throwable), which only logs: onError(msg, code) is for answers of the server.
 * The loading dialog that the RequestOptions ask for is shown in onSubscribe and dismissed when
 * the request ends either way.
 */
public class SubscribeImpl<T> implements Observer<T> {

    private static final String TAG = "SubscribeImpl";
    public static final int CODE_OK = 0;

    protected final RequestOptions mOptions;
    protected Disposable mDisposable;

    public SubscribeImpl(RequestOptions options) {
        mOptions = options;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        if (mOptions != null) {
            mOptions.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseData && ((BaseData) t).code != CODE_OK) {
            BaseData data = (BaseData) t;
            onError(data.msg, data.code);
        } else {
            onSuccess(t);
        }
    }

    public void onSuccess(T t) {
    }

    public void onError(String msg, int code) {
        Logger.w(TAG, "request failed, code = %s, msg = %s", code, msg);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        Logger.e(TAG, e, "request failed");
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (mOptions != null) {
            mOptions.dismissLoading();
        }
    }
}

package com.mitador.network.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava 1 helpers of the SDKs' network layer.
 */
public final class NetworkSdkUtils {
    private NetworkSdkUtils() {
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> Observable.Transformer<T, T> transformer() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

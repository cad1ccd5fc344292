/*
 * Retrofit interface that fetches the main-screen banner list with a GET request, sending every
 * map entry as a query parameter and returning an RxJava Observable.
 */
package com.pridator.module.main.net;

import com.pridator.module.main.banner.BannerResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface BannerApiService {

    /**
     * 主屏banner启动页查询
     */
    @GET("marketing/advertisingPosition/getCarAdvertisingList")
    Observable<BannerResponse> getMainBanner(@QueryMap Map<String, Object> map);


}

package com.pridator.module.service.network;

import com.pridator.module.service.network.bean.LauncherCardAdvertisementData;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ZhidaoRefreshApiService {

    // 桌面卡片广告列表
    @FormUrlEncoded
    @POST("/carAdvertising/getCarAdvertisingList")
    Observable<LauncherCardAdvertisementData> getCarAdvertisingList(@FieldMap Map<String, Object> params);
}

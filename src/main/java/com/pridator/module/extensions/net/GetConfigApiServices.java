package com.pridator.module.extensions.net;

import com.pridator.module.extensions.bean.CommonConfigResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 获取自定义配置API接口服务
 */
public interface GetConfigApiServices {
    /**
     * 获取自定义的配置项
     */
    @GET("dataService/car/customConfig/no/getAll/v1")
    Single<CommonConfigResponse> getConfig(@QueryMap Map<String, Object> params);
}

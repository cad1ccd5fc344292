package com.pridator.module.extensions.net;

import com.pridator.module.extensions.userinfo.bean.UserInfoResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * UserInfo请求相关的接口定义
 */
public interface UserInfoNetApiServices {


    /**
     * 获取账户信息
     */
    @GET("carlife/carMachine/getAccountInfo")
    Single<UserInfoResponse> requestUserInfo(@QueryMap Map<String, Object> params);
}

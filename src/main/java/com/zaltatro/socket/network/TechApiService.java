/*
 * Declares the socket-address allocation endpoints: a GET that sends the parameter map as query
 * values, and a v2 POST that sends the same map as the request body.
 */
package com.zaltatro.socket.network;

import com.zaltatro.socket.network.model.SocketAddressData;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 技术中台服务API
 */
public interface TechApiService {

    @GET("/alloc/connsvrAddr")
    Observable<SocketAddressData> requestSocketAddress(@QueryMap Map<String, Object> params);

    @POST("/alloc/connsvrAddr/v2")
    Observable<SocketAddressData> requestSocketAddressV2(@Body Map<String, Object> params);
}

/*
 * Declares one Retrofit GET endpoint that sends each map entry as a query parameter and returns
 * the parsed result as an Observable.
 */
package com.pridator.module.v2x.network;

import com.pridator.module.service.network.bean.TimeMachineList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface TimeMachineApiService {

    // 附近时光机-搜索
    @GET("/pre-install/timeMachine/searchNearTimeMachine")
    Observable<TimeMachineList> searchNearTimeMachine(
            @QueryMap Map<String, String> headers);
}

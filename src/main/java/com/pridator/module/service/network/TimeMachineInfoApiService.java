package com.pridator.module.service.network;

import com.pridator.module.service.network.bean.TimeMachineList;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface TimeMachineInfoApiService {

    // 附近时光机-搜索
    @GET("/pre-install/timeMachine/searchNearTimeMachine")
    Observable<TimeMachineList> searchNearTimeMachine(@QueryMap Map<String, String> params);
}

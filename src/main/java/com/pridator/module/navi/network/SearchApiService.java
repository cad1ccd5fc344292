/*
 * Declares one POST endpoint: the given list of LatLngBean points is sent as the request body, and
 * the V2xEventResponse comes back through an Observable.
 */
package com.pridator.module.navi.network;

import com.pridator.module.navi.network.bean.LatLngBean;
import com.pridator.module.navi.network.response.V2xEventResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchApiService {
    @POST("/deva/car/onTheWay/no/batchGetInfomation/v1")
    Observable<V2xEventResponse> batchGetInfo(@Body List<LatLngBean> body);
}

package com.pridator.module.service.network;

import com.pridator.module.service.network.bean.EnthusiasmIndexResponse;
import com.pridator.module.service.network.bean.OnLineStatusResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserInfoApiService {

    // 车主热心指数
    @FormUrlEncoded
    @POST("/deva/poiInfoFabulous/car/poi/no/queryEnthusiasmIndex/v1")
    Observable<EnthusiasmIndexResponse> queryEnthusiasmIndex(@FieldMap Map<String, Object> params);

    // 车机是否在线
    @FormUrlEncoded
    @POST("/yycp-chat-service/car/queryOnLineBySn/v1")
    Observable<OnLineStatusResponse> isOnLine(@FieldMap Map<String, String> params);
}

package com.pridator.module.service.network;

import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.service.network.bean.HomeCompanyDistanceForPushResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RefreshApiService {

    // 地图快照（路况、探路、车友等卡片）
    @FormUrlEncoded
    @POST("/yycp-launcherSnapshot/launcherSnapshot/querySnapshotSync")
    Observable<MarkerResponse> querySnapshotSync(@FieldMap Map<String, Object> params);

    // 导航目的地不是家或公司时，是否推送
    @FormUrlEncoded
    @POST("/yycp-launcherSnapshot/launcherSnapshot/calculationNotHomeCompanyDistanceForPush")
    Observable<HomeCompanyDistanceForPushResponse> calculationNotHomeCompanyDistanceForPush(
            @FieldMap Map<String, Object> params);
}

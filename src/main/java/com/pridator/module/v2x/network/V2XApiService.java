/*
 * Declares the Retrofit endpoints of the V2X features, each returning an RxJava Observable, so no
 * request is sent until something subscribes. The base URL comes from whoever creates the
 * interface. Every path begins with a slash, so Retrofit resolves it against the host root and
 * drops any path in that base URL. Three request styles are mixed: GETs without method parameters,
 * JSON bodies with explicit Content-Type and Accept headers, and form-encoded posts built from a
 * field map. Each response is converted into the declared type by the Retrofit instance's
 * converter.
 */
package com.pridator.module.v2x.network;

import com.pridator.commons.data.BaseData;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.v2x.entity.V2XStopLineEntity;
import com.pridator.module.v2x.entity.net.V2XDemoUserInfoRes;
import com.pridator.module.v2x.entity.net.V2XLiveCarRes;
import com.pridator.module.v2x.entity.net.V2XLivePushVoRes;
import com.pridator.module.v2x.entity.net.V2XOnLineStatusResponse;
import com.pridator.module.v2x.entity.net.V2XSeekHelpRes;
import com.pridator.module.v2x.entity.net.V2XStrategyPushRes;
import com.pridator.module.v2x.entity.net.V2XUserInfoRes;
import com.pridator.module.v2x.entity.panel.SurroundingResponse;
import com.pridator.module.v2x.entity.panel.V2XShareEventDescription;
import com.pridator.module.v2x.entity.panel.V2XShareEventItem;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface V2XApiService {

    // 获取我的推送策略
    @GET("/yycp-strategyPush/push/strategy/item?name=TIRE_DRIVING")
    Observable<V2XStrategyPushRes> getStrategyPush();

    // 查询点或者时间周边信息结果
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    // 指定使用Json
    @POST("/deva/car/path/no/getLauncherSnapshotDataResponse/v1")
    Observable<SurroundingResponse> getSurroundingEventList(@Query("sn") String sn, @Body RequestBody jsonObject);

    // 查询分享事件列表
    @FormUrlEncoded
    @POST("/deva/car/pathAndPoi/no/queryInfo")
    Observable<V2XShareEventItem> getShareEventList(@FieldMap Map<String, Object> params);

    // 查询分享事件的描述
    @FormUrlEncoded
    @POST("/deva/poiInfoFabulous/car/poi/no/queryEnthusiasmIndex/v1")
    Observable<V2XShareEventDescription> getEnthusiasmIndex(@FieldMap Map<String, Object> params);

    // 分享事件点赞和取消点赞
    @FormUrlEncoded
    @POST("/deva/poiInfoFabulous/car/poi/no/addPoiInfoFabulous/v1")
    Observable<BaseData> addPoiInfoFabulous(@FieldMap Map<String, Object> params);

    // 查询违章停车
    @FormUrlEncoded
    @POST("/yycp-launcherSnapshot/launcherSnapshot/queryIllegalPark")
    Observable<MarkerResponse> queryIllegalPark(@FieldMap Map<String, Object> params);

    // 交通事件响应
    @FormUrlEncoded
    @POST("/deva/poiInfoFabulous/car/poi/no/RespondingToHelp/v1")
    Observable<BaseData> respondingToHelp(@FieldMap Map<String, Object> params);

    /**
     * 证据链快照请求结果
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/yycp-launcherSnapshot/launcherSnapshot/querySnapshotAsync")
    Observable<BaseData> querySnapshotAsync(@FieldMap Map<String, Object> params);

    /**
     * 证据链快照请求拿取(同步)
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/yycp-launcherSnapshot/launcherSnapshot/querySnapshotSync")
    Observable<MarkerResponse> querySnapshotSync(@FieldMap Map<String, Object> params);

    // 周边车辆实况
    @FormUrlEncoded
    @POST("/yycp-realtimeLocations/realTimeLocationServer/car/queryNearbyVehicleLiveByLocation/v1")
    Observable<V2XLiveCarRes> queryNearbyVehicleLiveByLocation(@FieldMap Map<String, Object> params);

    // 查询用户信息
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("/yycp-realtimeLocations/realTimeLocationServer/queryUserInfoBySn")
    Observable<V2XUserInfoRes> queryUserInfoBySn(@Body RequestBody jsonObject);

    // 查询APP上报的交通求助信号
    @FormUrlEncoded
    @POST("/yycp-realtimeLocations/vehicleTypeManage/car/queryVehicleType/v1")
    Observable<V2XSeekHelpRes> queryHelpSignal(@FieldMap Map<String, Object> params);

    // 上报APP的交通求助信号
    @FormUrlEncoded
    @POST("/yycp-realtimeLocations/vehicleTypeManage/car/updateVehicleType/v1")
    Observable<BaseData> sendHelpSignal(@FieldMap Map<String, Object> params);

    // 直播推送
    @FormUrlEncoded
    @POST("/dataService/integratedServices/app/push/no/livePush/v1")
    Observable<V2XLivePushVoRes> livePush(@FieldMap Map<String, Object> params);

    // 刷新WS心跳
    @FormUrlEncoded
    @POST("/dataService/integratedServices/app/push/no/heartbeat/v1")
    Observable<BaseData> refreshHeartBeat(@FieldMap Map<String, Object> params);

    // 直播点赞
    @FormUrlEncoded
    @POST("/yycp-geo-fence-carService/restrictedRules/car/liveBroadcastPraise")
    Observable<BaseData> giveLikeLiveVideo(@FieldMap Map<String, Object> params);

    //获取停车线数据
    @FormUrlEncoded
    @POST("/ai-roadInfo-service/cross/near")
    Observable<V2XStopLineEntity> getStopLine(@FieldMap Map<String, String> param);

    // 是否在线
    @FormUrlEncoded
    @POST("/yycp-chat-service/car/queryOnLineBySn/v1")
    Observable<V2XOnLineStatusResponse> isOnLine(@FieldMap Map<String, String> params);

    /**
     * Like getStrategyPush this is a GET without parameters, so the server alone decides the
     * content and the caller only chooses when to subscribe; the response is parsed as
     * V2XDemoUserInfoRes.
     */
    @GET("/yycp-launcherSnapshot/mock/getMockUserInfos")
    Observable<V2XDemoUserInfoRes> getMockUserInfos();
}

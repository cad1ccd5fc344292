/*
 * Retrofit interface that declares the module's road-condition and POI requests. Each method is a
 * form-encoded POST whose fields come from the caller's map, and each reply is delivered as an
 * RxJava Observable of the declared result type. Retrofit generates the implementation, so the
 * path string and the return type are all that bind a method to its endpoint and its reply
 * parsing. Paths that begin with a slash resolve from the host root and ignore any path in the
 * base URL. Paths without a leading slash are appended to the base URL instead.
 */
package com.pridator.module.tanlu.net;

import com.pridator.commons.data.BaseData;
import com.pridator.module.tanlu.model.BaseDataCompat;
import com.pridator.module.tanlu.model.InformationAndLiveCarResult;
import com.pridator.module.tanlu.model.NaviResult;
import com.pridator.module.tanlu.model.PathLineResult;
import com.pridator.module.tanlu.model.RoadInfos;
import com.pridator.module.tanlu.model.VoiceSearchResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TanluApiService {

    /**
     * 获取路况
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("yycp-travel-condition/travelDetail/info/no/commuter/v1")
    Observable<PathLineResult> getRoadLineInfo(@FieldMap Map<String, Object> params);

    /**
     * 上传点赞
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/deva/poiInfoFabulous/car/poi/no/addPoiInfoFabulous/v1")
    Observable<BaseDataCompat<String>> addLikes(@FieldMap Map<String, Object> params);


    /**
     * 上传有人要的上报
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("deva/car/poi/no/addNovelty/v1")
    Observable<BaseData> uploadCheckTrafficInfor(@FieldMap Map<String, Object> params);

    /**
     * 上传错误数据上报
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("deva/car/poi/no/carPoiErrorRecovery/v1")
    Observable<BaseData> uploadDeleteErrorData(@FieldMap Map<String, Object> params);


    /**
     * 语音搜路查找路况
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("deva/car/search/no/searchInforationByAddress/v1")
    Observable<VoiceSearchResult> searchOnLineInformation(@FieldMap Map<String, Object> params);


    /**
     * 点击查找路况,根据路况点搜索在线路况孪生数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("deva/car/search/no/searchInforationByCoordinates/v1")
    Observable<NaviResult> getNaviInformation(@FieldMap Map<String, Object> params);

    /**
     * 获取选中路线路况
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("deva/car/path/no/getOnWayPushData/v1")
    Observable<PathLineResult> getNaviRoadLineInfo(@FieldMap Map<String, Object> params);

    /**
     * 请求途中路况数据信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("deva/car/path/no/getOnTheWayDataAndSn/v1")
    Observable<InformationAndLiveCarResult> requestInformationAlongTheWay(@Query("sn") String sn, @FieldMap Map<String, Object> params);

    /**
     * 同步获取路况信息数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/yycp-launcherSnapshot/launcherSnapshot/searchRoadEventsSync")
    Observable<BaseDataCompat<RoadInfos>> queryRoadInfos(@FieldMap Map<String, Object> params);

}

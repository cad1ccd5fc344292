/*
 * Retrofit interface declaring three POST endpoints that each return an RxJava Observable. The
 * first two send a string map as form-encoded fields. The third sends a prebuilt request body,
 * with the sn value added as a query parameter.
 */
package com.pridator.module.share.net

import com.pridator.commons.data.BaseData
import com.pridator.module.share.bean.AverateSpeedResponse
import com.pridator.module.share.bean.ShareButtonConfigResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ShareApiService {
    @FormUrlEncoded
    @POST("/yycp-realtimeLocations/vehicleTypeManage/car/updateVehicleType/v1")
    fun sendHelpSignal(@FieldMap param: Map<String, String>): Observable<BaseData>

    @FormUrlEncoded
    @POST("/deva/car/poiType/no/poiTypeList")
    fun queryShareButtonConfig(@FieldMap param: Map<String, String>): Observable<ShareButtonConfigResponse>

    /**
     * The body is a raw RequestBody rather than form fields, so this header declares the payload
     * as UTF-8 JSON.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/deva/car/path/no/poiStrategyCheck/v1")
    fun sendAverageSpeedForBlockStrategy(@Body request: RequestBody, @Query("sn") sn: String): Observable<AverateSpeedResponse>
}

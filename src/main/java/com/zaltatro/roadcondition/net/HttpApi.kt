/*
 * Retrofit service with three suspend endpoints: a GET for common config using query parameters,
 * and two form-encoded POSTs for city strategy and information upload.
 */
package com.zaltatro.roadcondition.net

import com.zaltatro.roadcondition.model.BaseResponse
import com.zaltatro.roadcondition.model.CommonConfig
import com.zaltatro.roadcondition.model.Results
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface HttpApi {
    @GET("dataService/car/customConfig/no/getAll/v1")
    suspend fun getAllCommonConfig(@QueryMap commonConfigBody: Map<String, String>): BaseResponse<CommonConfig>

    @FormUrlEncoded
    @POST("yycp-geo-fence-carService/car/carStrategy/no/getCityStrategy/v1")
    suspend fun getCityStrategy(@FieldMap cityStrategy: Map<String, String>): BaseResponse<Results>

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path segment in
     * the base URL.
     */
    @FormUrlEncoded
    @POST("/deva/car/path/no/addInfomation/v2")
    suspend fun uploadInformation(@FieldMap information: Map<String, String>): BaseResponse<*>
}

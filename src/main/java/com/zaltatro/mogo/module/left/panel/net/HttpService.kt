/*
 * Declares the Retrofit endpoints as suspend functions: three form-encoded POSTs that send their
 * map entries as form fields, and one GET that sends its map entries as query parameters, each
 * returning a BaseResponse.
 */
package com.zaltatro.mogo.module.left.panel.net

import com.pridator.service.chat.UserInfo
import com.zaltatro.mogo.module.left.panel.bean.BaseResponse
import com.zaltatro.mogo.module.left.panel.bean.RoomInfo

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface HttpService {

    @FormUrlEncoded
    @POST("/pre-install/car/userInfo/no/getInfoBySn/v1")
    suspend fun getUserInfo(@FieldMap date: Map<String, String>) : BaseResponse<UserInfo>

    @FormUrlEncoded
    @POST("/pre-install/car/sender/no/bydCreateRoom/v1")
    suspend fun createRoom(@FieldMap date: Map<String, String>) : BaseResponse<RoomInfo>

    @FormUrlEncoded
    @POST("/pre-install/car/sender/no/bydVerificationRoom/v1")
    suspend fun verificationRoom(@FieldMap date: Map<String, String>) : BaseResponse<RoomInfo>

    /**
     * Returns a list of rooms in the data field, unlike the single-room POSTs above.
     */
    @GET("/pre-install/team/room/public/list")
    suspend fun getRoomList(@QueryMap date: Map<String, String>) : BaseResponse<List<RoomInfo>>

}

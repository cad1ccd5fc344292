/*
 * Retrofit service for the agreement endpoints: each suspend call posts a map as form fields and
 * returns a BaseResponse wrapper. Request treats any result that is not a BaseResponse, null
 * included, as an error.
 */
package com.pridator.module.authorize.net

import com.pridator.module.authorize.model.BaseResponse
import com.pridator.module.authorize.model.bean.AgreementData
import com.pridator.module.authorize.model.bean.AgreementStatus
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 授权相关
 */
interface AuthorizeApi {

    /**
     * Unlike the other two calls, this one declares a nullable result.
     */
    @FormUrlEncoded
    @POST("yycp-channelManager/agreement/queryUserAuthorizeStatusByType")
    suspend fun checkIfNeedAuthorize(@FieldMap needAuthorize: Map<String, String>): BaseResponse<AgreementStatus>?

    @FormUrlEncoded
    @POST("yycp-channelManager/agreement/findUserAgreement")
    suspend fun getAuthorizeContent(@FieldMap authorizeContent: Map<String, String>): BaseResponse<AgreementData>

    /**
     * The payload type is left open, so callers can rely only on the wrapper's own fields.
     */
    @FormUrlEncoded
    @POST("yycp-channelManager/agreement/updateStatus")
    suspend fun updateAuthorize(@FieldMap updateStatus: Map<String, String>): BaseResponse<*>

}

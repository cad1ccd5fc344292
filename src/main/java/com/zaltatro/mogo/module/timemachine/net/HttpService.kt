/*
 * Declares the Retrofit suspend endpoints for time machine records. Search and delete pass their
 * parameters as query maps, while save sends a prebuilt request body.
 */
package com.zaltatro.mogo.module.timemachine.net

import com.pridator.service.bean.TimeMachineBean
import com.zaltatro.mogo.module.timemachine.bean.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface HttpService {

    /**
     * Each map entry becomes a query parameter. JvmSuppressWildcards keeps the value type a plain
     * String so Retrofit's reflection accepts it.
     */
    @GET("/pre-install/timeMachine/searchTimeMachine")
    suspend fun searchTimeMachine(@QueryMap map: Map<String, @JvmSuppressWildcards String>): BaseResponse<List<TimeMachineBean>>?

    @GET("/pre-install/timeMachine/delBySnAndId")
    suspend fun delBySnAndId(@QueryMap map: Map<String, @JvmSuppressWildcards String>): BaseResponse<Boolean>?

    @POST("/pre-install/timeMachine/saveInfo")
    suspend fun timeMachineSaveInfo(@Body body: RequestBody): BaseResponse<Boolean>?
}

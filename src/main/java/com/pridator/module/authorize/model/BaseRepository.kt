package com.pridator.module.authorize.model

import com.alibaba.android.arouter.launcher.ARouter
import com.pridator.module.authorize.exception.ApiException
import com.pridator.module.authorize.net.AuthorizeApi
import com.pridator.module.authorize.net.HttpConstant
import com.pridator.service.IMogoServiceApis

open class BaseRepository {

    /**
     * Runs call unchanged; any exception it throws reaches the caller. A null reply (AuthorizeApi's
     * nullable checkIfNeedAuthorize) throws NULL_REQUEST_DATA_API_EXCEPTION, as Request does for null.
     */
    suspend fun <T> apiCall(call: suspend () -> BaseResponse<T>?): BaseResponse<T> {
        return call() ?: throw ApiException.NULL_REQUEST_DATA_API_EXCEPTION
    }

    /**
     * Resolves the service on every call.
     */
    val netWorkApi: AuthorizeApi get() {
        var serviceApi: IMogoServiceApis? = null
        val service = ARouter.getInstance().build("/mogoservice/apis").navigation()
        if (service is IMogoServiceApis) {
            serviceApi = service
        }
        // If the route gives no IMogoServiceApis, the !! throws NullPointerException.
        return serviceApi!!.networkApi.createNoCallAdapter(AuthorizeApi::class.java, HttpConstant.netHost)
    }

}

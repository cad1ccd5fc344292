/*
 * Gives repositories a suspend wrapper that invokes an API call and returns its response
 * unchanged.
 */
package com.zaltatro.roadcondition.base

import com.zaltatro.roadcondition.model.BaseResponse

open class BaseRepository {

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun <T> apiCall(call: suspend () -> BaseResponse<T>): BaseResponse<T> {
        return call()
    }
}

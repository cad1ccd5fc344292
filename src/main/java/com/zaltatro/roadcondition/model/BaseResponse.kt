package com.zaltatro.roadcondition.model

import com.zaltatro.roadcondition.constant.HttpConstants

class BaseResponse<T>(val code: Int, val msg: String, val result: T) {

    /**
     * The result depends only on the passed URL matching HttpConstants.getBaseUrl().
     */
    fun isSuccess(baseUrl: String): Boolean = baseUrl == HttpConstants.getBaseUrl()
}

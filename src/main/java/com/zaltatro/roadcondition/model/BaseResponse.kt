package com.zaltatro.roadcondition.model

import com.zaltatro.roadcondition.constant.HttpConstants

class BaseResponse<T>(val code: Int, val msg: String, val result: T) {

    /**
     * Success needs the passed URL to match HttpConstants.getBaseUrl() and the server's code 0.
     */
    fun isSuccess(baseUrl: String): Boolean = baseUrl == HttpConstants.getBaseUrl() && code == 0
}

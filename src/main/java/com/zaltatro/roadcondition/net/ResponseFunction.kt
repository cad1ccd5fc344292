package com.zaltatro.roadcondition.net

import com.zaltatro.roadcondition.constant.HttpConstants
import com.zaltatro.roadcondition.exception.ApiException
import com.zaltatro.roadcondition.model.BaseResponse
import io.reactivex.functions.Function

/**
 * Unwraps a BaseResponse in an Rx chain. Success is decided per base URL, which defaults to
 * HttpConstants.getBaseUrl().
 */
class ResponseFunction<T> : Function<BaseResponse<out T>, T> {

    private var baseUrl: String = ""

    constructor() : super() {
        baseUrl = HttpConstants.getBaseUrl()
    }

    constructor(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    override fun apply(t: BaseResponse<out T>): T {
        if (t.isSuccess(baseUrl)) {
            return t.result
        } else {
            // The failure keeps the server's code and msg.
            throw ApiException(t.code, t.msg)
        }
    }
}

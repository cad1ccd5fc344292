/*
 * Exception that stores a numeric code beside its message.
 */
package com.zaltatro.roadcondition.exception

/**
 * 封装错误信息
 */
class ApiException(code: Int, msg: String) : Exception(msg) {
    /**
     * The constructor's code and msg are plain parameters, so init copies them into these private
     * fields.
     */
    private var code = 0
    private var msg: String = ""

    init {
        this.code = code
        this.msg = msg
    }

    /**
     * These are single shared instances, so each keeps the stack trace captured when the companion
     * was first initialized.
     */
    companion object {
        val NETWORK_API_EXCEPTION = ApiException(1, "network is error")
        val NULL_REQUEST_DATA_API_EXCEPTION = ApiException(2, "request data is null")
    }
}

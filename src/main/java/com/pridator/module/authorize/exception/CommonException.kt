/*
 * Base exception with an integer code and a nullable message, which is also passed to Exception;
 * both shared instances use code 1.
 */
package com.pridator.module.authorize.exception

open class CommonException constructor(code: Int, msg: String?) : Exception(msg) {
    protected var code: Int = code
    protected var msg: String? = msg

    companion object {
        val NETWORK_EXCEPTION: CommonException = CommonException(code = 1, msg = "network is error")
        val NULL_EXCEPTION: CommonException = CommonException(code = 1, msg = "error msg is null")
    }

}

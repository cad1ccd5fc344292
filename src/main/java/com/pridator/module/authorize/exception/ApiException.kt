/*
 * Adds a shared null-request-data instance with code 2, and a getter for the protected message.
 */
package com.pridator.module.authorize.exception

class ApiException constructor(code: Int, msg: String?) : CommonException(code, msg) {

    companion object {
        val NULL_REQUEST_DATA_API_EXCEPTION: ApiException = ApiException(2, "request data is null")
    }

    fun getErrorMsg(): String? {
        return msg
    }
}

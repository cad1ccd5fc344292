package com.zaltatro.mogo.module.timemachine.bean

/**
 * result is null when the request failed (BaseModel.flowHttp reports a failure as code -1 with no result).
 */
data class BaseResponse<T>(
        val code:Int,
        val msg:String,
        val result:T?
)

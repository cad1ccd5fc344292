package com.zaltatro.mogo.module.timemachine.bean

/**
 * Unlike the other beans here, all three fields are non-null; result's type comes from T.
 */
data class BaseResponse<T>(
        val code:Int,
        val msg:String,
        val result:T
)

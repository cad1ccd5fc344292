package com.zaltatro.mogo.module.left.panel.bean

/**
 * result is non-null unless T itself is a nullable type.
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val result: T

)

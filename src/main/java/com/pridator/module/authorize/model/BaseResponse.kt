/*
 * Generic reply envelope holding a status code, two messages and a typed result.
 */
package com.pridator.module.authorize.model

class BaseResponse<T> constructor(
    val code: Int,
    val msg: String,
    val detailMsg: String,
    val result: T)

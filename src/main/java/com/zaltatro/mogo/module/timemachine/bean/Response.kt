/*
 * Pairs the task Data with its request id; either may be null.
 */
package com.zaltatro.mogo.module.timemachine.bean

data class Response(
    val Data: Data?,
    val RequestId: String?
)

/*
 * Holds a task's status, result text, audio duration and per-sentence details; all fields
 * nullable.
 */
package com.zaltatro.mogo.module.timemachine.bean

data class Data(
    val AudioDuration: Double?,
    val ErrorMsg: String?,
    val Result: String?,
    val ResultDetail: List<ResultDetail?>?,
    val Status: Int?,
    val StatusStr: String?,
    val TaskId: Long?
)

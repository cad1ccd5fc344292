package com.pridator.module.share.bean

/**
 * 用来防抖时记录第一次点击主动求助的时间
 */
data class SeekRecord(
    val recordTime: Long
)

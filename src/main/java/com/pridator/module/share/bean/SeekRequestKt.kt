/*
 * Serializes a SeekRequest to a JSON string through GsonUtil.
 */
@file:JvmName("SeekRequestKt")

package com.pridator.module.share.bean

import com.pridator.utils.network.utils.GsonUtil

fun SeekRequest.getJson(): String = GsonUtil.jsonFromObject(this)

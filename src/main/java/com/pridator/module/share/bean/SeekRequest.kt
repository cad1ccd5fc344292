/*
 * Request body holding sn and vehicleType, which defaults to 4.
 */
package com.pridator.module.share.bean

data class SeekRequest(
    val sn: String,
    val vehicleType: Int = 4
)

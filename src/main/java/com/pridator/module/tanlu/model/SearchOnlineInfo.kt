/*
 * Immutable search info holding an address, city id, size, center point and adcode.
 */
package com.pridator.module.tanlu.model

data class SearchOnlineInfo(
    val address: String,
    val cityId: String,
    val size: Int,
    val center: Center,
    val adcode: String
)

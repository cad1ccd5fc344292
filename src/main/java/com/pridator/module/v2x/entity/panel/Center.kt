/*
 * Immutable latitude and longitude pair marking the center of an event point.
 */
package com.pridator.module.v2x.entity.panel

data class Center(
    val lat: Double, // 事件点中心位置纬度
    val lon: Double // 事件点中心位置经度
)

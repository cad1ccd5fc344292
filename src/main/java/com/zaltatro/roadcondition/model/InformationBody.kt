/*
 * Immutable record of 21 fields: text data, address and area, city and province names and codes,
 * generation time, latitude and longitude, sn, several type codes, timeout, share flag, direction,
 * poiType and mainInfoId; equality and copy use every field.
 */
package com.zaltatro.roadcondition.model

data class InformationBody(
    val data: String,
    val addr: String,
    val areaCode: String,
    val areaName: String,
    val cityCode: String,
    val cityName: String,
    val generateTime: Long,
    val lat: Double,
    val lon: Double,
    val provinceName: String,
    val sn: String,
    val street: String,
    val type: Int,
    val uid: Int,
    val infoType: Int,
    val infoTimeout: Int,
    val trafficInfoType: String,
    val isShare: Boolean,
    val direction: Float,
    val poiType: String,
    val mainInfoId: Long
)

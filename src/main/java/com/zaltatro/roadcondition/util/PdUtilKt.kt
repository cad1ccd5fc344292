/*
 * Assembles the request body for uploading a road-condition report. The media URLs become a
 * one-element JSON array, the location fields come from a LocationInfo, and the validity timeout
 * is read from the stored strategy for video or picture.
 */
package com.zaltatro.roadcondition.util

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pridator.commons.AbsMogoApplication
import com.pridator.commons.network.Utils
import com.zaltatro.roadcondition.model.InformationBody
import com.zaltatro.roadcondition.model.LocationInfo

fun getInformationBody(
    types: Int,
    urls: MutableMap<String, String>,
    locationInfo: LocationInfo,
    isCustom: Boolean,
    trafficInfoType: String = "",
    isShare: Boolean,
    poiType: String,
    mainInfoId: Long,
    longitude: Double,
    latitude: Double
) = run {
    // types 1 means video: the entry holds the "thumb" and "video" URLs and the upload type is 1.
    // Any other value means picture: only the "pic" URL, and the upload type is 0. For example,
    // types 2 with urls {pic=a} gives data [{"url":"a"}] and type 0.
    val jsonArray = JsonArray()
    var uploadValue = 1
    if (types == 1) {
        jsonArray.add(
            JsonObject().apply {
                addProperty("thumbnail", urls["thumb"])
                addProperty("url", urls["video"])
            }
        )
        uploadValue = 1
    } else {
        jsonArray.add(
            JsonObject().apply { addProperty("url", urls["pic"]) }
        )
        uploadValue = 0
    }
    // A coordinate of exactly 0.0 counts as not given, so that axis falls back on the LocationInfo
    // value; each axis is checked on its own. uid is always 0, and infoType is 1 only for custom
    // reports. The timeout is the strategy validity stored under "video" or "pic", using the
    // strategy type read under that same key.
    InformationBody(
        data = jsonArray.toString(),
        addr = locationInfo.address,
        areaCode = locationInfo.areaCode,
        areaName = locationInfo.areaName,
        cityCode = locationInfo.cityCode,
        cityName = locationInfo.cityName,
        generateTime = System.currentTimeMillis(),
        lat = if (latitude == 0.0) locationInfo.latitude else latitude,
        lon = if (longitude == 0.0) locationInfo.longitude else longitude,
        provinceName = locationInfo.provinceName,
        sn = Utils.getSn(),
        street = locationInfo.street,
        type = uploadValue,
        uid = 0,
        infoType = if (isCustom) 1 else 0,
        infoTimeout = StrategyPreferenceUtil.getStrategyValidity(
            AbsMogoApplication.getApp().applicationContext,
            convertUploadTypeOfSP(uploadValue),
            StrategyPreferenceUtil.getStrategyType(
                convertUploadTypeOfSP(
                    uploadValue
                )
            )
        ),
        trafficInfoType = trafficInfoType,
        isShare = isShare,
        direction = locationInfo.direction,
        poiType = poiType,
        mainInfoId = mainInfoId
    )
}

/**
 * Maps the upload type to the preference key: 1 gives "video", and anything else, including 0,
 * gives "pic".
 */
private fun convertUploadTypeOfSP(type: Int): String {
    return when (type) {
        1 -> "video"
        else -> "pic"
    }
}

//模拟数据
var array = arrayOf(
    LocationInfo(
        116.40320588562773,
        39.96661385462713,
        "测试数据1",
        123123213
    ),
    LocationInfo(
        116.41309250805662,
        39.970285228355976,
        "测试数据2",
        123123213
    ),
    LocationInfo(
        116.40749205563353,
        39.97317943101997,
        "测试数据3",
        12321321321
    ),
    LocationInfo(
        116.39925230953978,
        39.97314654304226,
        "测试数据4",
        123123123
    ),
    LocationInfo(
        116.439366,
        39.868472,
        "测试数据5",
        123123123
    ),
    LocationInfo(
        116.288164,
        39.910547,
        "测试数据6",
        123123123
    ),
    LocationInfo(
        116.330132,
        39.989311,
        "测试数据7",
        123123123
    )
)

/*
 * Makes two network calls through apiCall from BaseRepository. Each request is a map with the
 * device serial number under "sn" and a JSON string under "data", built with Gson, which is then
 * passed to the HTTP API.
 */
package com.zaltatro.roadcondition.model

import android.util.Log
import com.google.gson.Gson
import com.pridator.commons.network.Utils
import com.zaltatro.roadcondition.base.BaseRepository
import com.zaltatro.roadcondition.net.HttpClient
import com.zaltatro.roadcondition.util.LocationUtil

class StrategyServiceModel : BaseRepository() {

    suspend fun getCityStrategy() = apiCall {
        val map = HashMap<String, String>()
        map["sn"] = com.pridator.commons.network.Utils.getSn()

        val locationInfo = LocationUtil.getInstance().getLocationInfo()

        // Longitude goes first to match StrategyRequest's lon, lat order; the current location
        // from LocationUtil supplies the coordinates and city code.
        val dataJo = StrategyRequest(locationInfo.longitude,locationInfo.latitude,locationInfo.cityCode)
        map["data"] = Gson().toJson(dataJo)
        return@apiCall HttpClient.getInstance().httpApi.getCityStrategy(map)
    }

    /**
     * 上传信息
     */
    suspend fun uploadInformation(informationBody: InformationBody) = apiCall {
        val data = Gson().toJson(informationBody)
        Log.d("MainServiceController","uploadInformation  informationBody = ${data}")
        return@apiCall HttpClient.getInstance().httpApi.uploadInformation(mapOf("sn" to Utils.getSn(),"data" to data))

    }

}

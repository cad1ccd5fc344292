/*
 * Converts a LocationInfo to the map library's LatLng and the search library's LatLonPoint, both
 * of which take latitude before longitude.
 */
package com.zaltatro.roadcondition.model

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

fun LocationInfo.toLatLng() : LatLng{
    return LatLng(latitude,longitude)
}

fun LocationInfo.toLatLngPoint() : LatLonPoint{
    return LatLonPoint(latitude,longitude)
}

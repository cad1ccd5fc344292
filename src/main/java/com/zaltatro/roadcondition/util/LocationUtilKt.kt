/*
 * Map AMap results into the app's LocationInfo; both functions read every value from their
 * argument, not from the receiver.
 */
package com.zaltatro.roadcondition.util

import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.RegeocodeAddress
import com.zaltatro.roadcondition.model.LocationInfo

/**
 * Coordinates come from the queried point, the street from the first road or an empty string when
 * there is none, and the time from the current clock.
 */
fun RegeocodeAddress.toLocInfo(
    address: RegeocodeAddress,
    latlngPoint: LatLonPoint
) = LocationInfo(
    address.province,
    address.city,
    address.cityCode,
    address.district,
    address.adCode,
    address.roads.firstOrNull()?.name ?: "",
    latlngPoint.longitude,
    latlngPoint.latitude,
    address.formatAddress,
    System.currentTimeMillis()
)

/**
 * Unlike the address mapping, this keeps the fix's own time and also copies its bearing.
 */
fun AMapLocation.toLocInfo(locData: AMapLocation) =
    LocationInfo(
        locData.province,
        locData.city,
        locData.cityCode,
        locData.district,
        locData.adCode,
        locData.street,
        locData.longitude,
        locData.latitude,
        locData.address,
        locData.time,
        locData.bearing
    )

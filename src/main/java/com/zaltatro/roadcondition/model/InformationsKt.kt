/*
 * Converts an Informations value to a map LatLng, passing lat first and then lon.
 */
package com.zaltatro.roadcondition.model

import com.amap.api.maps.model.LatLng

fun Informations.toLatLng() : LatLng{
    return LatLng(lat,lon)
}

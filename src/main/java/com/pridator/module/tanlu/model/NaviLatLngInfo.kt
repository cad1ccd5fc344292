package com.pridator.module.tanlu.model

/**
 * Start and End each take latitude first, then longitude.
 */
fun NaviLatLngInfo.fromStart() = Start(FromPoiLatitude.toDouble(), FromPoiLongitude.toDouble())
fun NaviLatLngInfo.toEnd() = End(ToPoiLatitude.toDouble(), ToPoiLongitude.toDouble())

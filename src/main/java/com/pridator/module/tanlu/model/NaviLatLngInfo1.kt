package com.pridator.module.tanlu.model

import java.io.Serializable

/**
 * All four coordinates are strings that default to empty, never null.
 */
class NaviLatLngInfo1 : Serializable {
    var FromPoiLatitude: String = ""

    var FromPoiLongitude: String = ""

    var ToPoiLatitude: String = ""

    var ToPoiLongitude: String = ""
}

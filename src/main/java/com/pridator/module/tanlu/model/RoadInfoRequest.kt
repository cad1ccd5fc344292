/*
 * Request holding a location and an array of POI types; both boolean filters default to false.
 */
package com.pridator.module.tanlu.model

data class RoadInfoRequest(
    var location: Location,
    var poiTypes: Array<String>,
    var onlyFocus: Boolean = false,
    var onlySameCity: Boolean = false
)

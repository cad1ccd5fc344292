package com.pridator.module.tanlu.model

/**
 * One live car near the query point: its serial number and position.
 */
class CarsLive(
    var sn: String,
    var lat: Double,
    var lon: Double
)

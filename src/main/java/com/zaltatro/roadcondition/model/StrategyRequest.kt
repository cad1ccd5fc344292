/*
 * Holds the coordinates and city code that are serialized to JSON when requesting a city strategy.
 */
package com.zaltatro.roadcondition.model

class StrategyRequest(
var lon: Double,
var lat: Double,
var cityCode: String
)

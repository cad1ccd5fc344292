package com.zaltatro.roadcondition.model

/**
 * A road-condition information point: latitude and longitude in degrees.
 */
class Informations(var lat: Double, var lon: Double)

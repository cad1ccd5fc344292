/*
 * Mutable latitude and longitude pair with value equality from the data class.
 */
package com.pridator.module.tanlu.model

data class Location(var lat: Double, var lon: Double)

/*
 * Holds an immutable latitude and longitude pair that is compared by value.
 */
package com.pridator.module.tanlu.model

data class Center(val lat: Double, val lon: Double)

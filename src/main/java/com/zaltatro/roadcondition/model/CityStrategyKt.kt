@file:JvmName("CityStrategyKt")

package com.zaltatro.roadcondition.model

// A max speed of 0 means "not set" and is reported as -1
fun Video.getMaxSpeed() = if (this.maxSpeed == 0) -1 else this.maxSpeed

/**
 * Same rule as for Video: 0 becomes -1, and other values pass through.
 */
fun Pic.getMaxSpeed() = if (this.maxSpeed == 0) -1 else this.maxSpeed

/*
 * Holds mutable strategy settings: identifier, report type and interval, timeout, speed range and
 * strategy type.
 */
package com.zaltatro.roadcondition.model

class Video(
    var strategyId: String,
    var reportType: Int,
    var reportTimeInterval: Int,
    var infoTimeout: Int,
    var minSpeed: Int,
    var maxSpeed: Int,
    var strategyType: Int
)

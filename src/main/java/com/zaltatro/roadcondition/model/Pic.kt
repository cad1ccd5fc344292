/*
 * Holds a reporting strategy: its id, report type and interval, info timeout, speed range and
 * strategy type.
 */
package com.zaltatro.roadcondition.model

class Pic(
    strategyId: String,
    reportType: Int,
    reportTimeInterval: Int,
    infoTimeout: Int,
    minSpeed: Int,
    maxSpeed: Int,
    strategyType: Int
) {
    var strategyId: String // 策略id

    var reportType = 0 // 上报类型

    var reportTimeInterval = 0 // 上报时间间隔

    var infoTimeout = 0 // 信息过期时间

    var minSpeed = -1 // 最小车速

    var maxSpeed = -1 // 最大车速

    var strategyType = 0 // 策略类型

    /**
     * Copies every constructor parameter into its property, so the -1 and 0 initializers are
     * always replaced on construction.
     */
    init {
        this.strategyId = strategyId
        this.reportType = reportType
        this.reportTimeInterval = reportTimeInterval
        this.infoTimeout = infoTimeout
        this.minSpeed = minSpeed
        this.maxSpeed = maxSpeed
        this.strategyType = strategyType

    }
}

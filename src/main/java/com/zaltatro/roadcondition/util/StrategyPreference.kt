/*
 * Defines the file names, key fragments and fallback values that StrategyPreferenceUtil uses to
 * store and read strategy settings. @file:JvmName fixes the Java class name under which these
 * constants appear.
 */
@file:JvmName("StrategyPreferenceUtilKt")

package com.zaltatro.roadcondition.util

const val STRATEGY_FILE_NAME = "strategy_data"
const val STRATEGY_TYPE_COPY = "strategy_data_copy"
const val STRATEGY_TYPE = "STRATEGY_"
//策略频率
const val FREQUENCY = "FREQUENCY"
const val DEFAULT_FREQUENCY_VIDEO = 1
const val DEFAULT_FREQUENCY_PIC = 2
//策略最小间隔时间
const val INTERVAL = "INTERVAL"
/**
 * 15 * 60 * 1000 = 900000, or 15 minutes in milliseconds. The pic default is 10 * 60 * 1000 =
 * 600000.
 */
const val DEFAULT_INTERVAL_VIDEO = 15 * 60 * 1000L
const val DEFAULT_INTERVAL_PIC = 10 * 60 * 1000L
//策略有效期
const val VALIDITY = "VALIDITY"
const val DEFAULT_VALIDITY = 4 * 60
//策略最小速度限制
const val MIN_SPEED = "MIN_SPEED"
/**
 * -1 is what the speed getters return when no bound has been stored.
 */
const val DEFAULT_MIN_SPEED = -1
//策略最大速度限制
const val MAX_SPEED = "MAX_SPEED"
const val DEFAULT_MAX_SPEED = -1

/*
 * Holds a log tag and a numeric push type constant for strategy sharing.
 */
package com.pridator.module.share.constant

const val S_TAG = "StrategyShare"
const val ACCIDENT_STRATEGY_SHARE_PUSH_TYPE = 401013

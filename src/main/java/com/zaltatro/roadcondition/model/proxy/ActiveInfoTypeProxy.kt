/*
 * Defines the two display flags and maps a flag to whether to show; any unknown value counts as
 * hidden.
 */
package com.zaltatro.roadcondition.model.proxy

const val INFO_TYPE_GONE = 0
const val INFO_TYPE_SHOW = 1

fun isActiveShow(@ActiveInfoType type: Int): Boolean {
    return when (type) {
        INFO_TYPE_GONE -> false
        INFO_TYPE_SHOW -> true
        else -> false
    }
}

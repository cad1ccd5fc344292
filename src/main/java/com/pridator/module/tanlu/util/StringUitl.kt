/*
 * Small text formatters: a timestamp as year/month/day hour:minute, strings wrapped in double
 * quotes, and distances in metres.
 */
package com.pridator.module.tanlu.util

import android.text.format.DateFormat

import java.text.DecimalFormat

const val format = "yyyy/MM/dd HH:mm"

fun formatDate(time: Long): String {
    return DateFormat.format(format, time).toString()
}


/**
 * 根据不同类型变量前后加上相应的撇号
 */
fun convertVar(any: Any?): Any? {
    if (any is String) {
        // Only String values are quoted. Numbers, null and other objects come back unchanged.
        return "\"$any\""
    }
    return any
}

/**
 * 处理距离
 */
fun handleDistances(distance: Int): String {
    // For example, 999 gives "999M", and 1500 gives "1.5KM" with one decimal.
    return if (distance < 1000) {
        "${distance}M"
    } else {
        var dec = DecimalFormat("0.0")
        "${dec.format(distance.toFloat() / 1000)}KM"
    }
}

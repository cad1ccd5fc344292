/*
 * Formats timestamps as text and wraps String values in quotes.
 */
package com.zaltatro.roadcondition.util

import android.text.format.DateFormat

const val format = "yy/MM/dd kk:mm:ss"

/**
 * time is taken as epoch milliseconds and is formatted in the device's local time zone.
 */
fun formatDate(time: Long): String {
    return DateFormat.format(format, time).toString()
}

/**
 * Only Strings are wrapped, so abc becomes "abc". Null and values of any other type are returned
 * unchanged.
 */
fun convertVar(param: Any?): Any? = if (param is String) "\"$param\"" else param

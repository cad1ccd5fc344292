/*
 * Turns a date text into epoch milliseconds with java.util.Date's string parser.
 */
package com.pridator.module.authorize.util

import java.util.Date

object DateUtil {
    fun parseDateToTime(tmpDate: String): Long = Date(tmpDate).time
}

package com.pridator.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化（本地时区）。
 */
public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    /**
     * Formats epoch milliseconds with pattern, e.g. "MM月dd日 HH:mm".
     */
    public static String getTimeText(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * Empty string for a null calendar.
     */
    public static String printCalendarByPattern(Calendar calendar, String pattern) {
        if (calendar == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}

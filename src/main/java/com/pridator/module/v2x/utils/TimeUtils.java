package com.pridator.module.v2x.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time strings and spans of the V2X module. Times kept as strings (alert lists, ACC on/off times in
 * the prefs) use DEFAULT_PATTERN. A span is the distance between two times in the given unit
 * (e.g. 60000 for minutes), whichever comes first; a string that does not parse counts as 0 ms.
 */
public final class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return millis2String(getNowMills(), DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static long string2Millis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long getTimeSpan(long millis1, long millis2, int unit) {
        return Math.abs(millis1 - millis2) / unit;
    }

    public static long getTimeSpan(String time1, String time2, int unit) {
        return getTimeSpan(string2Millis(time1), string2Millis(time2), unit);
    }

    public static long getTimeSpanByNow(String time, int unit) {
        return getTimeSpan(string2Millis(time), getNowMills(), unit);
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar that = Calendar.getInstance();
        that.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == that.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == that.get(Calendar.DAY_OF_YEAR);
    }
}

/*
 * Three unrelated static string helpers: one picks an index character from a string, one reads a
 * single key from a properties file on disk, and one formats a seconds count as a clock-style
 * duration. makeTimeString reuses one static builder, formatter and argument array on every call,
 * and clears the builder first each time.
 */
package com.android.utils.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.Formatter;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Pattern;

public class StringUtils {
    private static StringBuilder sFormatBuilder = new StringBuilder();
    /**
     * The formatter writes into sFormatBuilder, so every format call appends to that shared
     * builder, using the default locale captured at class load.
     */
    private static Formatter sFormatter = new Formatter(sFormatBuilder, Locale.getDefault());
    private static final Object[] sTimeArgs = new Object[5];

    /**
     * Returns the first character only when it is an ASCII letter or digit, and "*" otherwise or
     * for null or empty input; for example "abc" gives "a" and "#x" gives "*".
     */
    public static final String getFirstChar(String str) {
        String firstChar = "*";
        if (!TextUtils.isEmpty(str)) {
            firstChar = str.substring(0, 1);
            if (!Pattern.matches("^[A-Za-z0-9]", firstChar)) {
                return "*";
            }
        }
        return firstChar;
    }

    /**
     * Returns null when either argument is null, when the file cannot be opened or parsed (the
     * exception is only printed), or when the key is absent.
     */
    public static final String getValueFromConfigFile(String cfgPath, String cfgName) {
        if (cfgPath == null || cfgName == null) {
            return null;
        }
        Properties properties = new Properties();
        String cfgValue = null;
        try (FileInputStream in = new FileInputStream(cfgPath)) {
            properties.load(in);
            cfgValue = properties.getProperty(cfgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cfgValue;
    }

    public static final String makeTimeString(Context context, long secs) {
        // Under an hour it uses total minutes and seconds (arguments 2 and 5), otherwise hours,
        // minutes within the hour and seconds; for example 125 gives "2:05" and 3725 gives
        // "1:02:05".
        String durationFormat = secs < 3600 ? "%2$d:%5$02d" : "%1$d:%3$02d:%5$02d";
        // The builder must be emptied, or the formatter would append this result after the
        // previous call's output.
        sFormatBuilder.setLength(0);
        Object[] timeArgs = sTimeArgs;
        timeArgs[0] = secs / 3600;
        timeArgs[1] = secs / 60;
        timeArgs[2] = (secs / 60) % 60;
        timeArgs[3] = secs;
        timeArgs[4] = secs % 60;
        return sFormatter.format(durationFormat, timeArgs).toString();
    }
}

package com.pridator.utils.logger;

import android.util.Log;

/**
 * 日志工具：tag 加格式串（String.format 的参数可选），级别由 init 设置，OFF 时不输出。
 */
public final class Logger {
    private static volatile LogLevel sLevel = LogLevel.DEBUG;

    private Logger() {
    }

    public static void init(LogLevel level) {
        sLevel = level == null ? LogLevel.DEBUG : level;
    }

    public static void v(String tag, String msg, Object... args) {
        if (on()) Log.v(tag, format(msg, args));
    }

    public static void d(String tag, String msg, Object... args) {
        if (on()) Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        if (on()) Log.i(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        if (on()) Log.w(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        if (on()) Log.e(tag, format(msg, args));
    }

    public static void e(String tag, Throwable t, String msg, Object... args) {
        if (on()) Log.e(tag, format(msg, args), t);
    }

    private static boolean on() {
        return sLevel != LogLevel.OFF;
    }

    private static String format(String msg, Object... args) {
        if (msg == null) return "null";
        if (args == null || args.length == 0) return msg;
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }
}

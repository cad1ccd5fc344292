package com.mitador.analytics.utils;

/**
 * The analytics library's log calls, written to the project's logger
 * (com.pridator.utils.logger.Logger). Messages are passed as they are, never as format strings.
 * setShouldLog of AnalyticsConfig turns the verbose and debug output on or off; warnings
 * and errors are always passed on.
 */
public class Logger {

    private static volatile boolean sShouldLog = true;

    public static void setShouldLog(boolean shouldLog) {
        sShouldLog = shouldLog;
    }

    public static void v(String tag, String msg) {
        if (sShouldLog) {
            com.pridator.utils.logger.Logger.v(tag, "%s", msg);
        }
    }

    public static void d(String tag, String msg) {
        if (sShouldLog) {
            com.pridator.utils.logger.Logger.d(tag, "%s", msg);
        }
    }

    public static void w(String tag, String msg) {
        com.pridator.utils.logger.Logger.w(tag, "%s", msg);
    }

    public static void e(String tag, String msg) {
        com.pridator.utils.logger.Logger.e(tag, "%s", msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        com.pridator.utils.logger.Logger.e(tag, t, "%s", msg);
    }
}

/*
 * Gates debug and error logging behind one static switch that starts off, so nothing is printed
 * until setLogStatus(true) is called; calls with an empty tag or message are dropped.
 */
package com.zaltatro.cosupload.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * @desc 日志参数打印
 */
public class CosLogger {
    private static boolean logStatus = false;

    public static void e(String tag, String msg) {
        if (!logStatus) {
            return;
        }
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (!logStatus) {
            return;
        }
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }

    public static void setLogStatus(boolean logStatus) {
        CosLogger.logStatus = logStatus;
    }
}

package com.pridator.chat.util;

import com.zaltatro.mogo.module.left.panel.utils.CommonUtilsKt;

/**
 * Call durations as HH:mm:ss. The formatting is the left panel's parseTime, shared by the team's
 * call timer.
 */
public class TimeUtils {

    public static String parseTime(long ms) {
        return CommonUtilsKt.parseTime(ms);
    }
}

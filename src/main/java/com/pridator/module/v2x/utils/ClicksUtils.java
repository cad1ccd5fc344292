/*
 * Detects a burst of rapid taps using static shared state: each tap within 1000 ms of the previous
 * one extends the count.
 */
package com.pridator.module.v2x.utils;

/**
 * 点击事件控制
 */
public class ClicksUtils {

    private static long startTime = 0;
    private static int count = 0;
    private static int TOTAL = 5;

    public static void multipleClick(OnClickListener listener) {
        if (System.currentTimeMillis() - startTime < 1000) {
            count++;
        } else {
            count = 1;
        }
        startTime = System.currentTimeMillis();
        // Fires only on the fifth tap; further rapid taps go past 5 and do not fire again.
        if (count == TOTAL && listener != null) {
            listener.onClick();
        }
    }

    public interface OnClickListener {
        void onClick();
    }
}

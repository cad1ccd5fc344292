/*
 * Returns the device's Build.MODEL and holds one model string to compare against.
 */
package com.pridator.module.common.utils;

import android.os.Build;

public class ModelUtil {
    public static final String BEI_QI_X7 = "C3005H-MX8Q";

    public static String getSystemModel() {
        return Build.MODEL;
    }
}

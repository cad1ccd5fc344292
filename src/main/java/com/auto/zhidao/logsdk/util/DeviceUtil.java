package com.auto.zhidao.logsdk.util;

import com.zaltatro.utils.common.TelephoneUtil;

/**
 * Device facts for crash reports.
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * The device serial number, read the one way the app reads it (TelephoneUtil); may be empty.
     */
    public static String getDeviceSerial() {
        return TelephoneUtil.getSerialNumber();
    }
}

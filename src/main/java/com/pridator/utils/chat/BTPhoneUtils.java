package com.pridator.utils.chat;

import android.content.Context;
import android.provider.Settings;

/**
 * 蓝牙电话状态。车机的 MCU 服务把通话状态写在系统设置 "bt_phone_status" 中（0 为空闲）。
 */
public final class BTPhoneUtils {
    private static final String KEY_BT_PHONE_STATUS = "bt_phone_status";

    private BTPhoneUtils() {
    }

    public static boolean isBTPhoneCalling(Context context) {
        return Settings.System.getInt(context.getContentResolver(), KEY_BT_PHONE_STATUS, 0) != 0;
    }
}

package com.zaltatro.auto.zdvoicecontroller;

import android.content.Context;
import android.os.SystemProperties;

/**
 * Base of the voice-command backends (brightness, radio, Bluetooth) of the head unit.
 */
public abstract class BaseController {

    protected final Context mBaseContext;

    protected BaseController(Context context) {
        mBaseContext = context;
    }

    /**
     * The head unit's chip platform as MediaTek boards name it (e.g. "MT6735"); empty on other
     * boards.
     */
    public static String getPlatform(Context context) {
        return SystemProperties.get("ro.mediatek.platform", "");
    }
}

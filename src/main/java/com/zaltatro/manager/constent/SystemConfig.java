package com.zaltatro.manager.constent;

import android.os.SystemProperties;
import android.text.TextUtils;

/**
 * What the head unit is: the car series it is built for and whether it is an NWD unit.
 */
public class SystemConfig {

    /**
     * The car series (30, 40, ...) from the system property ro.zaltatro.car.series; 0 when unset.
     * Series 30 keeps the screen brightness in the system settings, series 40 in Reglink.
     */
    public static final int CAR_SERIES = SystemProperties.getInt("ro.zaltatro.car.series", 0);

    /** An NWD head unit names its platform in ro.product.nwd.platform (see PlatformUtils). */
    public static boolean isNwdCar() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.product.nwd.platform"));
    }
}

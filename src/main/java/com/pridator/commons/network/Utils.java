package com.pridator.commons.network;

import com.zaltatro.utils.common.TelephoneUtil;

public class Utils {

    /**
     * The device serial number, read from the system properties by TelephoneUtil (the one
     * place that knows where the car keeps it); empty if there is none.
     */
    public static String getSn() {
        String sn = TelephoneUtil.getSerialNumber();
        return sn == null ? "" : sn;
    }
}

/*
 * Maps each platform kind to the protocol client value by comparing its integer code with that
 * client's number.
 */
package com.zaltatro.locupload;

import com.zaltatro.ptech.connsvr.commom.protocol.MogoCommon;

public enum Platform {
    phone(0), car(1), THIRD_PARTY(2);
    
    private int value;

    Platform(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    
    /**
     * Null, or a code matching none of the three client numbers, yields car; for example phone (0)
     * returns phone only if Client.phone's number is also 0.
     */
    public static MogoCommon.Client getClient(Platform platform) {
        if (platform == null) {
            return MogoCommon.Client.car;
        }
        if (platform.getValue() == MogoCommon.Client.car.getNumber()) {
            return MogoCommon.Client.car;
        }
        if (platform.getValue() == MogoCommon.Client.phone.getNumber()) {
            return MogoCommon.Client.phone;
        }
        if (platform.getValue() == MogoCommon.Client.THIRD_PARTY.getNumber()) {
            return MogoCommon.Client.THIRD_PARTY;
        }
        return MogoCommon.Client.car;
    }
}

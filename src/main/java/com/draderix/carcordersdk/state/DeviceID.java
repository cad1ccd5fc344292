package com.draderix.carcordersdk.state;

import com.zaltatro.manager.system.state.IntState;

/**
 * The dash cam's cameras, as the dash-cam app numbers them: 1 front, 2 back, 3 both; 0 none.
 */
public enum DeviceID implements IntState<DeviceID> {

    INVALID(0),
    FRONT(1),
    BACK(2),
    ALL(3);

    private final int mValue;

    DeviceID(int value) {
        mValue = value;
    }

    @Override
    public int getValue() {
        return mValue;
    }

    @Override
    public DeviceID translateValue(int value) {
        return doTranslateValue(value);
    }

    /** Any number that names no camera is INVALID. */
    public static DeviceID doTranslateValue(int value) {
        for (DeviceID id : values()) {
            if (id.mValue == value) {
                return id;
            }
        }
        return INVALID;
    }
}

package com.draderix.carcordersdk.state;

/**
 * Why a dash-cam service command is sent, carried with it as an int.
 */
public enum ActionReason {

    UNKNOWN(0);

    private final int mValue;

    ActionReason(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}

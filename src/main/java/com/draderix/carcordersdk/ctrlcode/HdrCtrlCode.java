package com.draderix.carcordersdk.ctrlcode;

/**
 * Dash-cam HDR commands.
 */
public enum HdrCtrlCode {

    CLOSE(0),
    OPEN(1);

    private final int mValue;

    HdrCtrlCode(int value) {
        mValue = value;
    }

    /** The code as it travels in the command broadcast. */
    public int getValue() {
        return mValue;
    }
}

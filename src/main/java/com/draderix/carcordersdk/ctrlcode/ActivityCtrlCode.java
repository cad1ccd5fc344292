package com.draderix.carcordersdk.ctrlcode;

/**
 * Dash-cam activity commands: show or close the dash cam's screen.
 */
public enum ActivityCtrlCode {

    ACTIVITY_STOP(0),
    ACTIVITY_START(1);

    private final int mValue;

    ActivityCtrlCode(int value) {
        mValue = value;
    }

    /** The code as it travels in the command broadcast. */
    public int getValue() {
        return mValue;
    }
}

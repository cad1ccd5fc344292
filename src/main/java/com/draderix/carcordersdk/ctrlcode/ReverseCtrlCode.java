package com.draderix.carcordersdk.ctrlcode;

/**
 * Reverse-gear commands: show the back camera while reversing, or stop.
 */
public enum ReverseCtrlCode {

    UNREVERSE(0),
    REVERSE(1);

    private final int mValue;

    ReverseCtrlCode(int value) {
        mValue = value;
    }

    /** The code as it travels in the command broadcast. */
    public int getValue() {
        return mValue;
    }
}

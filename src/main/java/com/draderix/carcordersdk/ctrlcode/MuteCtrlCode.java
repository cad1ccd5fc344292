package com.draderix.carcordersdk.ctrlcode;

/**
 * Commands on the recording's sound; TOGGLE flips it.
 */
public enum MuteCtrlCode {

    UNMUTE(0),
    MUTE(1),
    TOGGLE(2);

    private final int mValue;

    MuteCtrlCode(int value) {
        mValue = value;
    }

    /** The code as it travels in the command broadcast. */
    public int getValue() {
        return mValue;
    }
}

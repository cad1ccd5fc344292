package com.draderix.carcordersdk.ctrlcode;

/**
 * Commands on the current recording's lock (kept from loop overwriting); TOGGLE flips it.
 */
public enum LockCtrlCode {

    UNLOCK(0),
    LOCK(1),
    TOGGLE(2);

    private final int mValue;

    LockCtrlCode(int value) {
        mValue = value;
    }

    /** The code as it travels in the command broadcast. */
    public int getValue() {
        return mValue;
    }
}

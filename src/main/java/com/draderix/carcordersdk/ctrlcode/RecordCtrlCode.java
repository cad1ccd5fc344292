package com.draderix.carcordersdk.ctrlcode;

/**
 * Recording commands; TOGGLE starts or stops as the recorder stands.
 */
public enum RecordCtrlCode {

    UNRECORD(0),
    RECORD(1),
    TOGGLE(2);

    private final int mValue;

    RecordCtrlCode(int value) {
        mValue = value;
    }

    /** The code as it travels in the command broadcast. */
    public int getValue() {
        return mValue;
    }
}

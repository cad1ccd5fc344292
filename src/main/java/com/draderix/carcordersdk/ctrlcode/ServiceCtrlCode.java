package com.draderix.carcordersdk.ctrlcode;

/**
 * Dash-cam service commands: release it, load it, or ask it to publish whether it runs.
 */
public enum ServiceCtrlCode {

    RELEASE(0),
    LOAD(1),
    QUERY(2);

    private final int mValue;

    ServiceCtrlCode(int value) {
        mValue = value;
    }

    /** The code as it travels in the command broadcast. */
    public int getValue() {
        return mValue;
    }
}

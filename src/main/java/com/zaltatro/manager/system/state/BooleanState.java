/*
 * Maps a three-valued boolean state to ints and back. translateValue ignores the receiver and
 * calls the static doTranslateValue, which checks TRUE first and then FALSE.
 */
package com.zaltatro.manager.system.state;

public enum BooleanState implements IntState<BooleanState>{

    UNKOWN(-1),
    TRUE(1),
    FALSE(0);

    private int mValue = -1;

    BooleanState(int value) {
        mValue = value;
    }

    @Override
    public int getValue() {
        return mValue;
    }

    @Override
    public BooleanState translateValue(int value) {
        return doTranslateValue(value);
    }


    /**
     * Any value other than 1 or 0, including UNKOWN's -1, comes back as FALSE; for example, 5
     * gives FALSE.
     */
    public static BooleanState doTranslateValue(int value) {
        if (value == TRUE.getValue()) {
            return BooleanState.TRUE;
        } else if (value == FALSE.getValue()) {
            return BooleanState.FALSE;
        }

        return BooleanState.FALSE;
    }
}

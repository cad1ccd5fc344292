package com.draderix.carcordersdk.state;

import com.zaltatro.manager.system.state.IntState;

/**
 * The sensitivity of the dash cam's collision detection (0 off, 1 low, 2 middle, 3 high).
 */
public enum CollisionState implements IntState<CollisionState> {

    OFF(0),
    LOW(1),
    MIDDLE(2),
    HIGH(3);

    private final int mValue;

    CollisionState(int value) {
        mValue = value;
    }

    @Override
    public int getValue() {
        return mValue;
    }

    /** Any number out of range is OFF. */
    @Override
    public CollisionState translateValue(int value) {
        for (CollisionState state : values()) {
            if (state.mValue == value) {
                return state;
            }
        }
        return OFF;
    }
}

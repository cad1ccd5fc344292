package com.draderix.carcordersdk.state;

import com.draderix.carcordersdk.pojo.TakePhotoParam;

/**
 * The state the take-picture controller reports after each photo: the photo of the answer.
 */
public class TakePhotoState {

    private final TakePhotoParam mState;

    public TakePhotoState(TakePhotoParam state) {
        mState = state;
    }

    public TakePhotoParam getState() {
        return mState;
    }
}

package com.bt.hd.link;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One keyboard report sent to the phone over the BT service's HID link (BTFeature.HIDKeyboardInput):
 * the modifier bits and the key code.
 */
public class HIDKeyboardStatus implements Parcelable {

    private final int mModifier;
    private final int mKeyCode;

    public HIDKeyboardStatus(int modifier, int keyCode) {
        mModifier = modifier;
        mKeyCode = keyCode;
    }

    private HIDKeyboardStatus(Parcel in) {
        mModifier = in.readInt();
        mKeyCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mModifier);
        dest.writeInt(mKeyCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HIDKeyboardStatus> CREATOR = new Creator<HIDKeyboardStatus>() {
        @Override
        public HIDKeyboardStatus createFromParcel(Parcel source) {
            return new HIDKeyboardStatus(source);
        }

        @Override
        public HIDKeyboardStatus[] newArray(int size) {
            return new HIDKeyboardStatus[size];
        }
    };
}

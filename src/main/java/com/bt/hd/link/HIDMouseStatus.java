package com.bt.hd.link;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One mouse report sent to the phone over the BT service's HID link (BTFeature.HIDMouseInput): the
 * button bits, the relative move and the wheel.
 */
public class HIDMouseStatus implements Parcelable {

    private final int mButtons;
    private final int mDx;
    private final int mDy;
    private final int mWheel;

    public HIDMouseStatus(int buttons, int dx, int dy, int wheel) {
        mButtons = buttons;
        mDx = dx;
        mDy = dy;
        mWheel = wheel;
    }

    private HIDMouseStatus(Parcel in) {
        mButtons = in.readInt();
        mDx = in.readInt();
        mDy = in.readInt();
        mWheel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mButtons);
        dest.writeInt(mDx);
        dest.writeInt(mDy);
        dest.writeInt(mWheel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HIDMouseStatus> CREATOR = new Creator<HIDMouseStatus>() {
        @Override
        public HIDMouseStatus createFromParcel(Parcel source) {
            return new HIDMouseStatus(source);
        }

        @Override
        public HIDMouseStatus[] newArray(int size) {
            return new HIDMouseStatus[size];
        }
    };
}

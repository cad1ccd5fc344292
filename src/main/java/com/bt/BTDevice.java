package com.bt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A remote Bluetooth device as the BT service (com.bt.bc03) hands it over: its name and address.
 */
public class BTDevice implements Parcelable {

    private final String mName;
    private final String mAddress;

    public BTDevice(String name, String address) {
        mName = name;
        mAddress = address;
    }

    private BTDevice(Parcel in) {
        mName = in.readString();
        mAddress = in.readString();
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BTDevice> CREATOR = new Creator<BTDevice>() {
        @Override
        public BTDevice createFromParcel(Parcel source) {
            return new BTDevice(source);
        }

        @Override
        public BTDevice[] newArray(int size) {
            return new BTDevice[size];
        }
    };
}

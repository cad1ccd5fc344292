package com.fentavan.radio.service.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One point of a band scan as the radio service reports it (RadioCallback.notifyRadioPoint): a
 * frequency and the signal level found there.
 */
public class RadioPoint implements Parcelable {

    private int mFrequency;
    private int mSignal;

    public RadioPoint(int frequency, int signal) {
        mFrequency = frequency;
        mSignal = signal;
    }

    private RadioPoint(Parcel in) {
        mFrequency = in.readInt();
        mSignal = in.readInt();
    }

    public int getFrequency() {
        return mFrequency;
    }

    public int getSignal() {
        return mSignal;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFrequency);
        dest.writeInt(mSignal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadioPoint> CREATOR = new Creator<RadioPoint>() {
        @Override
        public RadioPoint createFromParcel(Parcel source) {
            return new RadioPoint(source);
        }

        @Override
        public RadioPoint[] newArray(int size) {
            return new RadioPoint[size];
        }
    };
}

package com.fentavan.radio.service.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tuned or preset station as the radio service reports it: the band (RadioConstant.BandType), the
 * frequency in the service's units and the text it shows for it (as in
 * RadioCallback.notifyCurrentFrequency).
 */
public class Frequency implements Parcelable {

    private byte mBand;
    private int mFrequency;
    private String mFrequencyView;

    public Frequency(byte band, int frequency, String frequencyView) {
        mBand = band;
        mFrequency = frequency;
        mFrequencyView = frequencyView;
    }

    protected Frequency(Parcel in) {
        readFromParcel(in);
    }

    public byte getBand() {
        return mBand;
    }

    public int getFrequency() {
        return mFrequency;
    }

    public String getFrequencyView() {
        return mFrequencyView;
    }

    public void readFromParcel(Parcel in) {
        mBand = in.readByte();
        mFrequency = in.readInt();
        mFrequencyView = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mBand);
        dest.writeInt(mFrequency);
        dest.writeString(mFrequencyView);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Frequency> CREATOR = new Creator<Frequency>() {
        @Override
        public Frequency createFromParcel(Parcel source) {
            return new Frequency(source);
        }

        @Override
        public Frequency[] newArray(int size) {
            return new Frequency[size];
        }
    };

    @Override
    public String toString() {
        return "Frequency{band=" + mBand + ", frequency=" + mFrequency + ", view=" + mFrequencyView + "}";
    }
}

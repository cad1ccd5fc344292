package com.zaltatro.manager.radio.bean;

import android.os.Parcel;

/**
 * The radio frequency bean of the ZD radio client (IZDRadioClient): the radio service's
 * {@link com.fentavan.radio.service.data.Frequency} under the manager's package, with its own
 * CREATOR.
 */
public class Frequency extends com.fentavan.radio.service.data.Frequency {

    public Frequency(byte band, int frequency, String frequencyView) {
        super(band, frequency, frequencyView);
    }

    private Frequency(Parcel in) {
        super(in);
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
}

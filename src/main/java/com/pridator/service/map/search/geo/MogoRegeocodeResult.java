/*
 * Wraps a single reverse-geocoding address so it can be handed to onRegeocodeSearched and passed
 * through Parcel. The whole payload is the one nested Parcelable, written by writeToParcel and
 * restored by the Parcel constructor.
 */
package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 逆地理编码结果
 */
@SuppressWarnings("unused")
public class MogoRegeocodeResult implements Parcelable {
    private MogoRegeocodeAddress regeocodeAddress;

    public MogoRegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }

    public void setRegeocodeAddress(MogoRegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null address is written as a null marker, so the rebuilt result also holds null.
        dest.writeParcelable(this.regeocodeAddress, flags);
    }

    public MogoRegeocodeResult() {
    }

    protected MogoRegeocodeResult(Parcel in) {
        // Uses MogoRegeocodeAddress's class loader so the nested type can be located when the
        // parcel is read.
        this.regeocodeAddress = in.readParcelable(MogoRegeocodeAddress.class.getClassLoader());
    }

    public static final Parcelable.Creator<MogoRegeocodeResult> CREATOR = new Parcelable.Creator<MogoRegeocodeResult>() {
        @Override
        public MogoRegeocodeResult createFromParcel(Parcel source) {
            return new MogoRegeocodeResult(source);
        }

        @Override
        public MogoRegeocodeResult[] newArray(int size) {
            return new MogoRegeocodeResult[size];
        }
    };

    @Override
    public String toString() {
        return "MogoRegeocodeResult{" +
                "regeocodeAddress=" + regeocodeAddress +
                '}';
    }
}

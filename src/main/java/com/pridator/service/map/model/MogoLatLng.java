package com.pridator.service.map.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经纬度坐标
 */
public class MogoLatLng implements Parcelable {
    /**
     * 纬度
     */
    public double lat;
    /**
     * 经度
     */
    public double lon;

    public MogoLatLng(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
    }

    protected MogoLatLng(Parcel in) {
        this.lat = in.readDouble();
        this.lon = in.readDouble();
    }

    public static final Parcelable.Creator<MogoLatLng> CREATOR = new Parcelable.Creator<MogoLatLng>() {
        @Override
        public MogoLatLng createFromParcel(Parcel source) {
            return new MogoLatLng(source);
        }

        @Override
        public MogoLatLng[] newArray(int size) {
            return new MogoLatLng[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MogoLatLng)) return false;
        MogoLatLng that = (MogoLatLng) o;
        return Double.compare(that.lat, lat) == 0 && Double.compare(that.lon, lon) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(lat) + Double.hashCode(lon);
    }

    @Override
    public String toString() {
        return "MogoLatLng{lat=" + lat + ", lon=" + lon + '}';
    }
}

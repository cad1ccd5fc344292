/*
 * Holds a point of interest (name, coordinate and id) and lets it travel inside an Android Parcel.
 * writeToParcel writes name, coordinate and id in that order, and the Parcel constructor reads
 * them back in the same order, so the two must always change together. CREATOR is what the
 * framework calls to rebuild instances and to allocate arrays of them.
 */
package com.pridator.service.map.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * POI基础模型
 */
public class MogoPoi implements Parcelable {
    /**
     * POI名称
     */
    private String              name;
    /**
     * POI所在坐标
     */
    private MogoLatLng          coordinate;
    /**
     * POI id
     */
    private String              poiId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MogoLatLng getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(MogoLatLng coordinate) {
        this.coordinate = coordinate;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeParcelable records the coordinate's class along with its data so readParcelable can
        // recreate it; a null coordinate is written as null and comes back as null.
        dest.writeParcelable(this.coordinate, flags);
        dest.writeString(this.poiId);
    }

    public MogoPoi() {
    }

    protected MogoPoi(Parcel in) {
        this.name = in.readString();
        // Passes MogoLatLng's class loader so the nested parcelable's class can be resolved while
        // unparcelling.
        this.coordinate = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.poiId = in.readString();
    }

    public static final Parcelable.Creator<MogoPoi> CREATOR = new Parcelable.Creator<MogoPoi>() {
        @Override
        public MogoPoi createFromParcel(Parcel source) {
            return new MogoPoi(source);
        }

        @Override
        public MogoPoi[] newArray(int size) {
            return new MogoPoi[size];
        }
    };
}

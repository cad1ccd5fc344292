/*
 * Holds indoor-map details for one POI: its id, a numeric floor and a floor display name,
 * serialized through Parcel. writeToParcel writes a string, an int and a string, and the Parcel
 * constructor reads them back in that same order. Any new field must be added at the same position
 * on both sides.
 */
package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 室内地图相关信息
 */
@SuppressWarnings("unused")
public class MogoIndoorData implements Parcelable {
    /**
     * poi ID
     */
    private String poiId;
    /**
     * 楼层
     */
    private int floor;
    /**
     * 楼层名称
     */
    private String floorName;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    /**
     * The floor is a primitive int, so an unset value reads as 0, the same as a floor numbered 0.
     */
    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.poiId);
        dest.writeInt(this.floor);
        dest.writeString(this.floorName);
    }

    public MogoIndoorData() {
    }

    protected MogoIndoorData(Parcel in) {
        this.poiId = in.readString();
        // The int must be read between the two strings to match writeToParcel; reading it
        // elsewhere would shift every later value.
        this.floor = in.readInt();
        this.floorName = in.readString();
    }

    public static final Parcelable.Creator<MogoIndoorData> CREATOR = new Parcelable.Creator<MogoIndoorData>() {
        @Override
        public MogoIndoorData createFromParcel(Parcel source) {
            return new MogoIndoorData(source);
        }

        @Override
        public MogoIndoorData[] newArray(int size) {
            return new MogoIndoorData[size];
        }
    };

    @Override
    public String toString() {
        return "MogoIndoorData{" +
                "poiId='" + poiId + '\'' +
                ", floor=" + floor +
                ", floorName='" + floorName + '\'' +
                '}';
    }
}

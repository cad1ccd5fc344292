/*
 * Describes one intersection near a queried point: its distance and bearing, plus the id and name
 * of each of the two roads that cross. Instances are plain mutable beans filled through setters
 * and serialized through Parcel. writeToParcel and the Parcel constructor walk the six fields in
 * one fixed order, a float first and then five strings. It holds only primitives and strings, so
 * no class loader is needed when reading it back.
 */
package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 路口信息
 */
@SuppressWarnings("unused")
public class MogoCrossroad implements Parcelable {
    /**
     * 距中心点的距离
     */
    private float distance;
    /**
     * 方位
     */
    private String direction;
    /**
     * 相交的第一条道路id
     */
    private String firstRoadId;
    /**
     * 相交的第一条道路名称
     */
    private String firstRoadName;
    /**
     * 相交的第二条道路id
     */
    private String secondRoadId;
    /**
     * 相交的第二条道路名称
     */
    private String secondRoadName;

    /**
     * Returns 0 until setDistance is called, since the field is a primitive float.
     */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getFirstRoadId() {
        return firstRoadId;
    }

    public void setFirstRoadId(String firstRoadId) {
        this.firstRoadId = firstRoadId;
    }

    public String getFirstRoadName() {
        return firstRoadName;
    }

    public void setFirstRoadName(String firstRoadName) {
        this.firstRoadName = firstRoadName;
    }

    public String getSecondRoadId() {
        return secondRoadId;
    }

    public void setSecondRoadId(String secondRoadId) {
        this.secondRoadId = secondRoadId;
    }

    public String getSecondRoadName() {
        return secondRoadName;
    }

    public void setSecondRoadName(String secondRoadName) {
        this.secondRoadName = secondRoadName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel format. The constructor reads the float first, then the
        // strings from direction through secondRoadName, so both sides must change together.
        dest.writeFloat(this.distance);
        dest.writeString(this.direction);
        dest.writeString(this.firstRoadId);
        dest.writeString(this.firstRoadName);
        dest.writeString(this.secondRoadId);
        dest.writeString(this.secondRoadName);
    }

    public MogoCrossroad() {
    }

    protected MogoCrossroad(Parcel in) {
        // Reads mirror the writes one for one, and a null string written by writeString comes back
        // as null.
        this.distance = in.readFloat();
        this.direction = in.readString();
        this.firstRoadId = in.readString();
        this.firstRoadName = in.readString();
        this.secondRoadId = in.readString();
        this.secondRoadName = in.readString();
    }

    public static final Parcelable.Creator<MogoCrossroad> CREATOR = new Parcelable.Creator<MogoCrossroad>() {
        @Override
        public MogoCrossroad createFromParcel(Parcel source) {
            return new MogoCrossroad(source);
        }

        @Override
        public MogoCrossroad[] newArray(int size) {
            return new MogoCrossroad[size];
        }
    };

    @Override
    public String toString() {
        // Builds a debug string with all six fields; null strings print as null inside the quotes.
        return "MogoCrossroad{" +
                "distance=" + distance +
                ", direction='" + direction + '\'' +
                ", firstRoadId='" + firstRoadId + '\'' +
                ", firstRoadName='" + firstRoadName + '\'' +
                ", secondRoadId='" + secondRoadId + '\'' +
                ", secondRoadName='" + secondRoadName + '\'' +
                '}';
    }
}

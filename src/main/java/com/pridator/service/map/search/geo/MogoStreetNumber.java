/*
 * Holds a house-number match from reverse geocoding: the street, the number, the number's
 * coordinate, and its direction and distance relative to the input point. Data crosses components
 * via Parcel. writeToParcel and the Parcel constructor agree on a fixed order, with the coordinate
 * in the middle as a nested Parcelable.
 */
package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

/**
 * 门牌号数据
 */
@SuppressWarnings("unused")
public class MogoStreetNumber implements Parcelable {
    /**
     * 街道名称
     */
    private String street;
    /**
     * 门牌号
     */
    private String number;
    /**
     * 经纬度
     */
    private MogoLatLng latLonPoint;
    /**
     * 方向(门牌与输入点的位置)
     */
    private String direction;
    /**
     * 距输入点的距离
     */
    private float distance;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public MogoLatLng getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(MogoLatLng latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Distance is a primitive float and reads 0 until it is set.
     */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is street, number, coordinate, direction, distance. Swapping two string writes
        // here without matching the constructor would, for example, put the direction text into
        // the number field.
        dest.writeString(this.street);
        dest.writeString(this.number);
        // The nested Parcelable's own layout sits between the strings, so MogoLatLng must read
        // back exactly what it writes, or direction and distance are misread.
        dest.writeParcelable(this.latLonPoint, flags);
        dest.writeString(this.direction);
        dest.writeFloat(this.distance);
    }

    public MogoStreetNumber() {
    }

    protected MogoStreetNumber(Parcel in) {
        this.street = in.readString();
        this.number = in.readString();
        // MogoLatLng's class loader is passed so the embedded coordinate can be instantiated on
        // the reading side.
        this.latLonPoint = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.direction = in.readString();
        this.distance = in.readFloat();
    }

    public static final Parcelable.Creator<MogoStreetNumber> CREATOR = new Parcelable.Creator<MogoStreetNumber>() {
        @Override
        public MogoStreetNumber createFromParcel(Parcel source) {
            return new MogoStreetNumber(source);
        }

        @Override
        public MogoStreetNumber[] newArray(int size) {
            return new MogoStreetNumber[size];
        }
    };

    @Override
    public String toString() {
        return "MogoStreetNumber{" +
                "street='" + street + '\'' +
                ", number='" + number + '\'' +
                ", latLonPoint=" + latLonPoint +
                ", direction='" + direction + '\'' +
                ", distance=" + distance +
                '}';
    }
}

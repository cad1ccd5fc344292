/*
 * Describes the area a POI search is limited to, in one of three shapes set by the constructor
 * used: a circle (center and radius), a rectangle (two corners) or a polygon (a list of points).
 * Each constructor fills only its own shape's fields and shape constant, leaving the rest null, 0
 * or false. Readers should check getShape before using the other getters. All fields, including
 * unused ones, go through a Parcel in one fixed order.
 */
package com.pridator.service.map.search.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

import java.util.List;

public class MogoSearchBound implements Parcelable {

    private MogoLatLng centerPoint;

    private int radiusInMeters;

    private String shape;

    /**
     * Set only by the circle constructors; rectangle and polygon bounds leave it false.
     */
    private boolean isDistanceSort;

    private MogoLatLng lowerLeft;

    private MogoLatLng upperRight;

    private List<MogoLatLng> polyGonList;

    public static final String SHAPE_BOUND = "Bound";
    public static final String SHAPE_RECTANGLE = "Rectangle";
    public static final String SHAPE_POLYGON = "Polygon";

    /**
     * Circle bound that sorts by distance by default: (center, 1000) behaves the same as (center,
     * 1000, true).
     */
    public MogoSearchBound(MogoLatLng centerPoint, int radiusInMeters) {
        this(centerPoint, radiusInMeters, true);
    }

    public MogoSearchBound(MogoLatLng centerPoint, int radiusInMeters, boolean isDistanceSort) {
        this.centerPoint = centerPoint;
        this.radiusInMeters = radiusInMeters;
        this.isDistanceSort = isDistanceSort;
        shape = SHAPE_BOUND;
    }

    public MogoSearchBound(MogoLatLng lowerLeft, MogoLatLng upperRight) {
        this.lowerLeft = lowerLeft;
        this.upperRight = upperRight;
        shape = SHAPE_RECTANGLE;
    }

    public MogoSearchBound(List<MogoLatLng> polyGonList) {
        this.polyGonList = polyGonList;
        shape = SHAPE_POLYGON;
    }

    public MogoLatLng getCenterPoint() {
        return centerPoint;
    }

    public int getRadiusInMeters() {
        return radiusInMeters;
    }

    public String getShape() {
        return shape;
    }

    public boolean isDistanceSort() {
        return isDistanceSort;
    }

    public MogoLatLng getLowerLeft() {
        return lowerLeft;
    }

    public MogoLatLng getUpperRight() {
        return upperRight;
    }

    public List<MogoLatLng> getPolyGonList() {
        return polyGonList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.centerPoint, flags);
        dest.writeInt(this.radiusInMeters);
        dest.writeString(this.shape);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isDistanceSort ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.lowerLeft, flags);
        dest.writeParcelable(this.upperRight, flags);
        // The polygon list is read back with MogoLatLng.CREATOR, so a null list on a circle or
        // rectangle bound comes back as null.
        dest.writeTypedList(this.polyGonList);
    }

    /**
     * Reads in the exact order of writeToParcel; any added field must go at the same position in
     * both methods.
     */
    protected MogoSearchBound(Parcel in) {
        this.centerPoint = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.radiusInMeters = in.readInt();
        this.shape = in.readString();
        this.isDistanceSort = in.readByte() != 0;
        this.lowerLeft = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.upperRight = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.polyGonList = in.createTypedArrayList(MogoLatLng.CREATOR);
    }

    public static final Creator<MogoSearchBound> CREATOR = new Creator<MogoSearchBound>() {
        @Override
        public MogoSearchBound createFromParcel(Parcel source) {
            return new MogoSearchBound(source);
        }

        @Override
        public MogoSearchBound[] newArray(int size) {
            return new MogoSearchBound[size];
        }
    };
}

/*
 * Carries one business-area entry, a center point and a name, and flattens it to a Parcel so it
 * can be passed between components. The write and read sides handle the point first and the name
 * second, and that order must stay identical in both.
 */
package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

/**
 * 一个商圈信息
 */
@SuppressWarnings("unused")
public class MogoBusinessArea implements Parcelable {
    /**
     * 商圈中心点
     */
    private MogoLatLng centerPoint;
    /**
     * 商圈名称
     */
    private String name;

    public MogoLatLng getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(MogoLatLng centerPoint) {
        this.centerPoint = centerPoint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The point is nested as its own Parcelable, so a null center point round-trips as null.
        dest.writeParcelable(this.centerPoint, flags);
        dest.writeString(this.name);
    }

    public MogoBusinessArea() {
    }

    protected MogoBusinessArea(Parcel in) {
        // Reads with MogoLatLng's class loader so the nested point can be instantiated. If this
        // order differed from writeToParcel, the name would be misread.
        this.centerPoint = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.name = in.readString();
    }

    public static final Parcelable.Creator<MogoBusinessArea> CREATOR = new Parcelable.Creator<MogoBusinessArea>() {
        @Override
        public MogoBusinessArea createFromParcel(Parcel source) {
            return new MogoBusinessArea(source);
        }

        @Override
        public MogoBusinessArea[] newArray(int size) {
            return new MogoBusinessArea[size];
        }
    };

    @Override
    public String toString() {
        return "MogoBusinessArea{" +
                "centerPoint=" + centerPoint +
                ", name='" + name + '\'' +
                '}';
    }
}

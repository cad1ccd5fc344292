/*
 * Describes one road found near a reverse-geocoded point: its id, its name, its distance and
 * bearing from the input point, and a coordinate on the road. The bean is filled via setters and
 * moved through Parcel. writeToParcel and the Parcel constructor process the five fields in one
 * shared order, with the coordinate last as a nested Parcelable.
 */
package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

/**
 * 逆地理编码后的道路信息
 */
@SuppressWarnings("unused")
public class MogoRegeocodeRoad implements Parcelable {
    /**
     * 道路ID
     */
    private String id;
    /**
     * 道路名称
     */
    private String name;
    /**
     * 距输入点的距离
     */
    private float distance;
    /**
     * 方位
     */
    private String direction;
    /**
     * 点坐标
     */
    private MogoLatLng point;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public MogoLatLng getPoint() {
        return point;
    }

    public void setPoint(MogoLatLng point) {
        this.point = point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence string, string, float, string, parcelable is the parcel layout, and the
        // constructor depends on it exactly.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeFloat(this.distance);
        dest.writeString(this.direction);
        // The point is written last, so the earlier fields are read before it, and a null point
        // comes back as null.
        dest.writeParcelable(this.point, flags);
    }

    public MogoRegeocodeRoad() {
    }

    protected MogoRegeocodeRoad(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.distance = in.readFloat();
        this.direction = in.readString();
        // Reading with MogoLatLng's class loader lets the nested coordinate be recreated. The
        // preceding reads must have consumed exactly the four earlier values.
        this.point = in.readParcelable(MogoLatLng.class.getClassLoader());
    }

    public static final Parcelable.Creator<MogoRegeocodeRoad> CREATOR = new Parcelable.Creator<MogoRegeocodeRoad>() {
        @Override
        public MogoRegeocodeRoad createFromParcel(Parcel source) {
            return new MogoRegeocodeRoad(source);
        }

        @Override
        public MogoRegeocodeRoad[] newArray(int size) {
            return new MogoRegeocodeRoad[size];
        }
    };

    @Override
    public String toString() {
        // Produces a log-friendly dump; the text for point comes from MogoLatLng's own toString.
        return "MogoRegeocodeRoad{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", distance=" + distance +
                ", direction='" + direction + '\'' +
                ", point=" + point +
                '}';
    }
}

/*
 * Carries the input for a reverse geocoding request: a coordinate, a radius and two optional type
 * strings. Callers set the fields and call check before use. The object travels as a Parcelable,
 * with writeToParcel and the Parcel constructor keeping one field order: point, radius,
 * latlngType, poiType.
 */
package com.pridator.service.map.search.geo.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

/**
 * 功能描述: 逆地址加码搜索输入参数
 */
public class MogoRegeocodeQuery implements Parcelable {
    /**
     * 坐标(参考{@link MogoLatLng})
     */
    private MogoLatLng point;

    /**
     * 半径
     */
    private int radius;

    /**
     * 返回类型,可选项
     */
    private String latlngType;

    /**
     * poi的类型,可选项
     */
    private String poiType;

    /**
     * 坐标
     */
    public MogoLatLng getPoint() {
        return point;
    }

    /**
     * 坐标
     */
    public void setPoint(MogoLatLng point) {
        this.point = point;
    }

    /**
     * 半径
     */
    public int getRadius() {
        return radius;
    }

    /**
     * 半径
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * 返回类型,可选项
     */
    public String getLatlngType() {
        return latlngType;
    }

    /**
     * 返回类型,可选项
     */
    public void setLatlngType(String latlngType) {
        this.latlngType = latlngType;
    }

    /**
     * poi的类型,可选项
     */
    public String getPoiType() {
        return poiType;
    }

    /**
     * poi的类型,可选项
     */
    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    /**
     * Rejects a null point, a point whose lat and lon are both below 1, and a negative radius; a
     * radius of 0 is accepted.
     */
    public boolean check() {
        if (point == null) {
            return false;
        }
        // Because of the &&, only one coordinate has to reach 1: lat 0.5 with lon 116 passes,
        // while lat 0.5 with lon 0.5 is rejected.
        if (point.lat < 1 && point.lon < 1) {
            return false;
        }
        if (radius < 0) {
            return false;
        }
        return true;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The point is written as a nested Parcelable and may be null; reading it back needs a
        // class loader that can resolve MogoLatLng.
        dest.writeParcelable(this.point, flags);
        dest.writeInt(this.radius);
        dest.writeString(this.latlngType);
        dest.writeString(this.poiType);
    }

    public MogoRegeocodeQuery() {
    }

    protected MogoRegeocodeQuery(Parcel in) {
        // Reads must follow writeToParcel exactly; MogoLatLng's class loader is passed so the
        // nested point can be rebuilt.
        this.point = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.radius = in.readInt();
        this.latlngType = in.readString();
        this.poiType = in.readString();
    }

    public static final Parcelable.Creator<MogoRegeocodeQuery> CREATOR = new Parcelable.Creator<MogoRegeocodeQuery>() {
        @Override public MogoRegeocodeQuery createFromParcel(Parcel source) {
            return new MogoRegeocodeQuery(source);
        }

        @Override public MogoRegeocodeQuery[] newArray(int size) {
            return new MogoRegeocodeQuery[size];
        }
    };
}

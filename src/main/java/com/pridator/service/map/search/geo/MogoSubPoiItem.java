/*
 * Describes a child POI attached to a parent place: its id, title, alternate name, integer
 * distance from the center, coordinate, snippet and type description. It is a mutable bean moved
 * through Parcel. writeToParcel and the Parcel constructor process all seven fields in the same
 * order, with the int distance and the nested coordinate placed between the first three and the
 * last two strings.
 */
package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

/**
 * 一个子POI项
 */
@SuppressWarnings("unused")
public class MogoSubPoiItem implements Parcelable {
    /**
     * POI ID
     */
    private String poiId;
    /**
     * POI名称
     */
    private String title;
    /**
     * 别称
     */
    private String subName;
    /**
     * 距离中心点的距离
     */
    private int distance;
    /**
     * 点坐标
     */
    private MogoLatLng point;
    /**
     * 详细信息
     */
    private String snippet;
    /**
     * 子POI类型描述
     */
    private String subTypeDes;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    /**
     * Distance is an int here, unlike the float distances of the road and crossroad types, so
     * fractional values cannot be stored.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public MogoLatLng getPoint() {
        return point;
    }

    public void setPoint(MogoLatLng point) {
        this.point = point;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSubTypeDes() {
        return subTypeDes;
    }

    public void setSubTypeDes(String subTypeDes) {
        this.subTypeDes = subTypeDes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is three strings, an int, the nested point, then two strings. The constructor
        // must consume them in the same order, or every following field shifts.
        dest.writeString(this.poiId);
        dest.writeString(this.title);
        dest.writeString(this.subName);
        dest.writeInt(this.distance);
        // A null point is written as a null marker and restored as null.
        dest.writeParcelable(this.point, flags);
        dest.writeString(this.snippet);
        dest.writeString(this.subTypeDes);
    }

    public MogoSubPoiItem() {
    }

    protected MogoSubPoiItem(Parcel in) {
        this.poiId = in.readString();
        this.title = in.readString();
        this.subName = in.readString();
        this.distance = in.readInt();
        // Uses MogoLatLng's class loader to rebuild the nested coordinate before reading the
        // remaining two strings.
        this.point = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.snippet = in.readString();
        this.subTypeDes = in.readString();
    }

    public static final Parcelable.Creator<MogoSubPoiItem> CREATOR = new Parcelable.Creator<MogoSubPoiItem>() {
        @Override
        public MogoSubPoiItem createFromParcel(Parcel source) {
            return new MogoSubPoiItem(source);
        }

        @Override
        public MogoSubPoiItem[] newArray(int size) {
            return new MogoSubPoiItem[size];
        }
    };

    @Override
    public String toString() {
        // Dumps all seven fields for logging; the point's text comes from MogoLatLng's toString.
        return "MogoSubPoiItem{" +
                "poiId='" + poiId + '\'' +
                ", title='" + title + '\'' +
                ", subName='" + subName + '\'' +
                ", distance=" + distance +
                ", point=" + point +
                ", snippet='" + snippet + '\'' +
                ", subTypeDes='" + subTypeDes + '\'' +
                '}';
    }
}

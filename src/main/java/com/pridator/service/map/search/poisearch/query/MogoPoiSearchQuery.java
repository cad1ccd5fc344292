/*
 * Holds the parameters of a POI search: keyword, category, city, building, paging, three flags and
 * an optional location. It is built with one of three constructors and adjusted through setters,
 * then passed as a Parcelable. writeToParcel and the Parcel constructor share one fixed field
 * order. Nothing here validates the values, so nulls and any paging numbers are passed on as
 * given.
 */
package com.pridator.service.map.search.poisearch.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

public class MogoPoiSearchQuery implements Parcelable {

    private String building;

    private String category;
    /**
     * 查询字符串
     */
    private String query;
    /**
     * 查询城市区域
     */
    private String city;

    /**
     * pageNum and pageSize start at 0 when never set; no default page or size is applied here.
     */
    private int pageNum;

    private int pageSize;


    private boolean isCityLimit;


    private boolean isSubPois;

    /**
     * Distance sorting starts out true, unlike isCityLimit and isSubPois, which start false; the
     * Parcel constructor overwrites it with the written byte.
     */
    private boolean isDistanceSort = true;

    private MogoLatLng location;

    /**
     * Leaves every field at its default: strings and location null, paging 0, and only
     * isDistanceSort true.
     */
    public MogoPoiSearchQuery() {
    }

    /**
     * Sets city to null, the same as its default; building, location, paging and the flags keep
     * their field defaults.
     */
    public MogoPoiSearchQuery(String query, String category) {
        this.query = query;
        this.category = category;
        this.city = null;
    }

    public MogoPoiSearchQuery(String query, String category, String city) {
        this.query = query;
        this.category = category;
        this.city = city;
    }


    public String getBuilding() {
        return this.building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }


    public String getQuery() {
        return this.query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    public boolean isCityLimit() {
        return this.isCityLimit;
    }

    public void setCityLimit(boolean isCityLimit) {
        this.isCityLimit = isCityLimit;
    }

    public boolean isSubPois() {
        return this.isSubPois;
    }

    public void setSubPois(boolean isSubPois) {
        this.isSubPois = isSubPois;
    }

    public boolean isDistanceSort() {
        return this.isDistanceSort;
    }

    public void setDistanceSort(boolean isDistanceSort) {
        this.isDistanceSort = isDistanceSort;
    }

    public MogoLatLng getLocation() {
        return this.location;
    }

    public void setLocation(MogoLatLng location) {
        this.location = location;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.building);
        dest.writeString(this.category);
        dest.writeString(this.query);
        dest.writeString(this.city);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.pageSize);
        // The three flags take one byte each, in the order isCityLimit, isSubPois, isDistanceSort;
        // the reader relies on this same order.
        dest.writeByte(this.isCityLimit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSubPois ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDistanceSort ? (byte) 1 : (byte) 0);
        // location is written last as a nested Parcelable and may be null.
        dest.writeParcelable(this.location, flags);
    }

    /**
     * Mirrors writeToParcel: four strings, two ints, three flag bytes, then the location, restored
     * with MogoLatLng's class loader.
     */
    protected MogoPoiSearchQuery(Parcel in) {
        this.building = in.readString();
        this.category = in.readString();
        this.query = in.readString();
        this.city = in.readString();
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
        this.isCityLimit = in.readByte() != 0;
        this.isSubPois = in.readByte() != 0;
        this.isDistanceSort = in.readByte() != 0;
        this.location = in.readParcelable(MogoLatLng.class.getClassLoader());
    }

    public static final Creator<MogoPoiSearchQuery> CREATOR = new Creator<MogoPoiSearchQuery>() {
        @Override
        public MogoPoiSearchQuery createFromParcel(Parcel source) {
            return new MogoPoiSearchQuery(source);
        }

        @Override
        public MogoPoiSearchQuery[] newArray(int size) {
            return new MogoPoiSearchQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}

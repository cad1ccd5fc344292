package com.pridator.module.navi.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A place the user searched for, chose or saved (home, company). Stored in {@code t_search_poi};
 * {@code type} is the group the row belongs to and {@code time} orders the history.
 */
@Entity(tableName = "t_search_poi")
public class SearchPoi {
    @PrimaryKey
    @NonNull
    public String pId;
    private String name;
    private String address;
    private double lat;
    private double lng;
    private String district;
    private String adCode;
    private String typeCode;
    private String province;
    private String city;
    private int type;
    private long time;

    public SearchPoi(@NonNull String pId, String name, String address, double lat, double lng,
                     String district, String adCode, String typeCode) {
        this.pId = pId;
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.district = district;
        this.adCode = adCode;
        this.typeCode = typeCode;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(@NonNull String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SearchPoi{pId='" + pId + "', name='" + name + "', address='" + address
                + "', lat=" + lat + ", lng=" + lng + ", district='" + district
                + "', adCode='" + adCode + "', typeCode='" + typeCode + "', province='" + province
                + "', city='" + city + "', type=" + type + ", time=" + time + '}';
    }
}

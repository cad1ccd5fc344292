package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

/**
 * 地理编码（地址转坐标）的一个结果
 */
@SuppressWarnings("unused")
public class MogoGeocodeAddress implements Parcelable {
    /**
     * 格式化地址
     */
    private String formatAddress;
    /**
     * 省
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 区县
     */
    private String district;
    /**
     * 乡镇
     */
    private String township;
    /**
     * 社区
     */
    private String neighborhood;
    /**
     * 建筑
     */
    private String building;
    /**
     * 区域编码
     */
    private String adcode;
    /**
     * 坐标
     */
    private MogoLatLng latlng;
    /**
     * 匹配级别
     */
    private String level;

    public MogoGeocodeAddress() {
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public MogoLatLng getLatlng() {
        return latlng;
    }

    public void setLatlng(MogoLatLng latlng) {
        this.latlng = latlng;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 字段按声明顺序写入，Parcel 构造函数按同样顺序读回
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.formatAddress);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.township);
        dest.writeString(this.neighborhood);
        dest.writeString(this.building);
        dest.writeString(this.adcode);
        dest.writeParcelable(this.latlng, flags);
        dest.writeString(this.level);
    }

    protected MogoGeocodeAddress(Parcel in) {
        this.formatAddress = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.township = in.readString();
        this.neighborhood = in.readString();
        this.building = in.readString();
        this.adcode = in.readString();
        this.latlng = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.level = in.readString();
    }

    public static final Parcelable.Creator<MogoGeocodeAddress> CREATOR = new Parcelable.Creator<MogoGeocodeAddress>() {
        @Override
        public MogoGeocodeAddress createFromParcel(Parcel source) {
            return new MogoGeocodeAddress(source);
        }

        @Override
        public MogoGeocodeAddress[] newArray(int size) {
            return new MogoGeocodeAddress[size];
        }
    };
}

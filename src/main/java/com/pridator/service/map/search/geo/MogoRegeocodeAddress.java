package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 逆地理编码（坐标转地址）结果
 */
@SuppressWarnings("unused")
public class MogoRegeocodeAddress implements Parcelable {
    /**
     * 格式化地址
     */
    private String formatAddress;
    /**
     * 国家
     */
    private String country;
    /**
     * 省
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 城市编码
     */
    private String cityCode;
    /**
     * 区县
     */
    private String district;
    /**
     * 区域编码
     */
    private String adCode;
    /**
     * 乡镇
     */
    private String township;
    /**
     * 乡镇编码
     */
    private String towncode;
    /**
     * 社区
     */
    private String neighborhood;
    /**
     * 建筑
     */
    private String building;
    /**
     * 门牌信息
     */
    private MogoStreetNumber streetNumber;
    /**
     * 道路
     */
    private List<MogoRegeocodeRoad> roads;
    /**
     * 路口
     */
    private List<MogoCrossroad> crossroads;
    /**
     * 周边 POI
     */
    private List<MogoPoiItem> pois;
    /**
     * 所在 AOI
     */
    private List<MogoAoiItem> aois;
    /**
     * 商圈
     */
    private List<MogoBusinessArea> businessAreas;

    public MogoRegeocodeAddress() {
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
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

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getTowncode() {
        return towncode;
    }

    public void setTowncode(String towncode) {
        this.towncode = towncode;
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

    public MogoStreetNumber getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(MogoStreetNumber streetNumber) {
        this.streetNumber = streetNumber;
    }

    public List<MogoRegeocodeRoad> getRoads() {
        return roads;
    }

    public void setRoads(List<MogoRegeocodeRoad> roads) {
        this.roads = roads;
    }

    public List<MogoCrossroad> getCrossroads() {
        return crossroads;
    }

    public void setCrossroads(List<MogoCrossroad> crossroads) {
        this.crossroads = crossroads;
    }

    public List<MogoPoiItem> getPois() {
        return pois;
    }

    public void setPois(List<MogoPoiItem> pois) {
        this.pois = pois;
    }

    public List<MogoAoiItem> getAois() {
        return aois;
    }

    public void setAois(List<MogoAoiItem> aois) {
        this.aois = aois;
    }

    public List<MogoBusinessArea> getBusinessAreas() {
        return businessAreas;
    }

    public void setBusinessAreas(List<MogoBusinessArea> businessAreas) {
        this.businessAreas = businessAreas;
    }

    @Override
    public String toString() {
        return "MogoRegeocodeAddress{" +
                "formatAddress='" + formatAddress + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", adCode='" + adCode + '\'' +
                '}';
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
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
        dest.writeString(this.district);
        dest.writeString(this.adCode);
        dest.writeString(this.township);
        dest.writeString(this.towncode);
        dest.writeString(this.neighborhood);
        dest.writeString(this.building);
        dest.writeParcelable(this.streetNumber, flags);
        dest.writeTypedList(this.roads);
        dest.writeTypedList(this.crossroads);
        dest.writeTypedList(this.pois);
        dest.writeTypedList(this.aois);
        dest.writeTypedList(this.businessAreas);
    }

    protected MogoRegeocodeAddress(Parcel in) {
        this.formatAddress = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.cityCode = in.readString();
        this.district = in.readString();
        this.adCode = in.readString();
        this.township = in.readString();
        this.towncode = in.readString();
        this.neighborhood = in.readString();
        this.building = in.readString();
        this.streetNumber = in.readParcelable(MogoStreetNumber.class.getClassLoader());
        this.roads = in.createTypedArrayList(MogoRegeocodeRoad.CREATOR);
        this.crossroads = in.createTypedArrayList(MogoCrossroad.CREATOR);
        this.pois = in.createTypedArrayList(MogoPoiItem.CREATOR);
        this.aois = in.createTypedArrayList(MogoAoiItem.CREATOR);
        this.businessAreas = in.createTypedArrayList(MogoBusinessArea.CREATOR);
    }

    public static final Parcelable.Creator<MogoRegeocodeAddress> CREATOR = new Parcelable.Creator<MogoRegeocodeAddress>() {
        @Override
        public MogoRegeocodeAddress createFromParcel(Parcel source) {
            return new MogoRegeocodeAddress(source);
        }

        @Override
        public MogoRegeocodeAddress[] newArray(int size) {
            return new MogoRegeocodeAddress[size];
        }
    };
}

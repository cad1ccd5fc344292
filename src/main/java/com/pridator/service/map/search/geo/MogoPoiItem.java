package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

import java.util.List;

/**
 * 一个 POI 项
 */
@SuppressWarnings("unused")
public class MogoPoiItem implements Parcelable {
    /**
     * POI ID
     */
    private String poiId;
    /**
     * 名称
     */
    private String title;
    /**
     * 地址
     */
    private String snippet;
    /**
     * 坐标
     */
    private MogoLatLng point;
    /**
     * 距中心点的距离，米
     */
    private int distance;
    /**
     * 类型描述
     */
    private String typeDes;
    /**
     * 类型编码
     */
    private String typeCode;
    /**
     * 电话
     */
    private String tel;
    /**
     * 区域编码
     */
    private String adCode;
    /**
     * 区域名称
     */
    private String adName;
    /**
     * 城市编码
     */
    private String cityCode;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 省编码
     */
    private String provinceCode;
    /**
     * 省名称
     */
    private String provinceName;
    /**
     * 邮编
     */
    private String postcode;
    /**
     * 网址
     */
    private String website;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 方向
     */
    private String direction;
    /**
     * 商圈
     */
    private String businessArea;
    /**
     * 停车场类型
     */
    private String parkingType;
    /**
     * 店铺 ID
     */
    private String shopID;
    /**
     * 入口坐标
     */
    private MogoLatLng enter;
    /**
     * 出口坐标
     */
    private MogoLatLng exit;
    /**
     * 是否有室内地图
     */
    private boolean indoorMap;
    /**
     * 室内信息
     */
    private MogoIndoorData indoorData;
    /**
     * 图片
     */
    private List<MogoPhoto> photos;
    /**
     * 扩展信息
     */
    private MogoPoiItemExtension poiExtension;
    /**
     * 子 POI
     */
    private List<MogoSubPoiItem> subPois;

    public MogoPoiItem() {
    }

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

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public MogoLatLng getPoint() {
        return point;
    }

    public void setPoint(MogoLatLng point) {
        this.point = point;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public String getParkingType() {
        return parkingType;
    }

    public void setParkingType(String parkingType) {
        this.parkingType = parkingType;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public MogoLatLng getEnter() {
        return enter;
    }

    public void setEnter(MogoLatLng enter) {
        this.enter = enter;
    }

    public MogoLatLng getExit() {
        return exit;
    }

    public void setExit(MogoLatLng exit) {
        this.exit = exit;
    }

    public boolean isIndoorMap() {
        return indoorMap;
    }

    public void setIndoorMap(boolean indoorMap) {
        this.indoorMap = indoorMap;
    }

    public MogoIndoorData getIndoorData() {
        return indoorData;
    }

    public void setIndoorData(MogoIndoorData indoorData) {
        this.indoorData = indoorData;
    }

    public List<MogoPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<MogoPhoto> photos) {
        this.photos = photos;
    }

    public MogoPoiItemExtension getPoiExtension() {
        return poiExtension;
    }

    public void setPoiExtension(MogoPoiItemExtension poiExtension) {
        this.poiExtension = poiExtension;
    }

    public List<MogoSubPoiItem> getSubPois() {
        return subPois;
    }

    public void setSubPois(List<MogoSubPoiItem> subPois) {
        this.subPois = subPois;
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
        dest.writeString(this.poiId);
        dest.writeString(this.title);
        dest.writeString(this.snippet);
        dest.writeParcelable(this.point, flags);
        dest.writeInt(this.distance);
        dest.writeString(this.typeDes);
        dest.writeString(this.typeCode);
        dest.writeString(this.tel);
        dest.writeString(this.adCode);
        dest.writeString(this.adName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.postcode);
        dest.writeString(this.website);
        dest.writeString(this.email);
        dest.writeString(this.direction);
        dest.writeString(this.businessArea);
        dest.writeString(this.parkingType);
        dest.writeString(this.shopID);
        dest.writeParcelable(this.enter, flags);
        dest.writeParcelable(this.exit, flags);
        dest.writeByte(this.indoorMap ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.indoorData, flags);
        dest.writeTypedList(this.photos);
        dest.writeParcelable(this.poiExtension, flags);
        dest.writeTypedList(this.subPois);
    }

    protected MogoPoiItem(Parcel in) {
        this.poiId = in.readString();
        this.title = in.readString();
        this.snippet = in.readString();
        this.point = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.distance = in.readInt();
        this.typeDes = in.readString();
        this.typeCode = in.readString();
        this.tel = in.readString();
        this.adCode = in.readString();
        this.adName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.postcode = in.readString();
        this.website = in.readString();
        this.email = in.readString();
        this.direction = in.readString();
        this.businessArea = in.readString();
        this.parkingType = in.readString();
        this.shopID = in.readString();
        this.enter = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.exit = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.indoorMap = in.readByte() != 0;
        this.indoorData = in.readParcelable(MogoIndoorData.class.getClassLoader());
        this.photos = in.createTypedArrayList(MogoPhoto.CREATOR);
        this.poiExtension = in.readParcelable(MogoPoiItemExtension.class.getClassLoader());
        this.subPois = in.createTypedArrayList(MogoSubPoiItem.CREATOR);
    }

    public static final Parcelable.Creator<MogoPoiItem> CREATOR = new Parcelable.Creator<MogoPoiItem>() {
        @Override
        public MogoPoiItem createFromParcel(Parcel source) {
            return new MogoPoiItem(source);
        }

        @Override
        public MogoPoiItem[] newArray(int size) {
            return new MogoPoiItem[size];
        }
    };
}

package com.pridator.service.map.search.inputtips;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

/**
 * 功能描述: 提示对象返回值
 */
public class MogoTip implements Parcelable {

    /**
     * 提示的poi信息id
     */
    private String poiID;

    /**
     * 提示的poi信息的经纬度{@link MogoLatLng}
     */
    private MogoLatLng point;

    /**
     * 提示的poi信息的名称
     */
    private String name;

    /**
     * 提示的poi信息所在区域
     */
    private String district;

    /**
     * 提示的poi信息的区域编码
     */
    private String adCode;

    /**
     * 提示的poi信息的地址
     */
    private String address;

    /**
     * 提示的poi信息的类型
     */
    private String typeCode;

    /**
     * 获取 poiID
     */
    public String getPoiID() {
        return poiID;
    }

    /**
     * 设置 poiID
     */
    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }

    /**
     * 获取经纬度 {@link MogoLatLng}
     * @return 经纬度
     */
    public MogoLatLng getPoint() {
        return point;
    }

    /**
     * 设置经纬度
     * @param point 经纬度
     */
    public void setPoint(MogoLatLng point) {
        this.point = point;
    }

    /**
     * 获取 poi的名字
     * @return 名字
     */
    public String getName() {
        return name;
    }

    /**
     * 设置 poi的名字
     * @param name 名字
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取 所属区域
     * @return 区域
     */
    public String getDistrict() {
        return district;
    }

    /**
     * 设置 所属区域
     * @param district 区域
     */
    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * 获取 行政区号编码
     * @return 编码
     */
    public String getAdCode() {
        return adCode;
    }

    /**
     * 设置行政区号编码
     * @param adCode 编码
     */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /**
     * 获取 poi的地址
     * @return 地址
     */
    public String getAddress() {
        return address;
    }

    /**
     * 设置 poi的地址
     * @param address 地址
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 获取 类型编码
     * @return 编码
     */
    public String getTypeCode() {
        return typeCode;
    }
    /**
     * 设置 类型编码
     * @param typeCode 编码
     */
    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * This field order is the parcel layout. The Parcel constructor reads it back in the same
     * sequence, so a field added or moved here must be added or moved there too.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.poiID);
        // point is nested with writeParcelable, so a null point is allowed and is read back as
        // null.
        dest.writeParcelable(this.point, flags);
        dest.writeString(this.name);
        dest.writeString(this.district);
        dest.writeString(this.adCode);
        dest.writeString(this.address);
        dest.writeString(this.typeCode);
    }

    public MogoTip() {
    }

    /**
     * Reads poiID, point, name, district, adCode, address, typeCode in that order. point is loaded
     * with MogoLatLng's class loader so its class resolves when the parcel is unpacked.
     */
    protected MogoTip(Parcel in) {
        this.poiID = in.readString();
        this.point = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.name = in.readString();
        this.district = in.readString();
        this.adCode = in.readString();
        this.address = in.readString();
        this.typeCode = in.readString();
    }

    /**
     * Parcelable requires this CREATOR. newArray lets Parcel build typed MogoTip arrays.
     */
    public static final Creator<MogoTip> CREATOR = new Creator<MogoTip>() {
        @Override public MogoTip createFromParcel(Parcel source) {
            return new MogoTip(source);
        }

        @Override public MogoTip[] newArray(int size) {
            return new MogoTip[size];
        }
    };
}

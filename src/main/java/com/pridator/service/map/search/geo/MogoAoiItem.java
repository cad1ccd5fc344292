/*
 * Holds one AOI record (id, name, adcode, center point, area) as a mutable bean that can be passed
 * through Android's Parcel. writeToParcel and the Parcel constructor must handle the five fields
 * in the same order. CREATOR is the entry point the platform uses to rebuild instances, and the
 * nested center point travels as its own Parcelable.
 */
package com.pridator.service.map.search.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

/**
 * 一个AOI信息
 */
@SuppressWarnings("unused")
public class MogoAoiItem implements Parcelable {
    /**
     * AOI ID
     */
    private String aoiId;
    /**
     * AOI名称
     */
    private String aoiName;
    /**
     * AOI 对应的 Adcode
     */
    private String adCode;
    /**
     * 中心点位置
     */
    private MogoLatLng aoiCenterPoint;
    /**
     * AOI面积
     */
    private float aoiArea;

    public String getAoiId() {
        return aoiId;
    }

    public void setAoiId(String aoiId) {
        this.aoiId = aoiId;
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public MogoLatLng getAoiCenterPoint() {
        return aoiCenterPoint;
    }

    public void setAoiCenterPoint(MogoLatLng aoiCenterPoint) {
        this.aoiCenterPoint = aoiCenterPoint;
    }

    public float getAoiArea() {
        return aoiArea;
    }

    public void setAoiArea(float aoiArea) {
        this.aoiArea = aoiArea;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel format: the Parcel constructor reads three strings, then the
        // center point, then the float. Adding or reordering a field here requires the same change
        // there, or every later read gets the wrong value.
        dest.writeString(this.aoiId);
        dest.writeString(this.aoiName);
        dest.writeString(this.adCode);
        // A null center point is written as a null marker and comes back as null, not as a default
        // coordinate.
        dest.writeParcelable(this.aoiCenterPoint, flags);
        dest.writeFloat(this.aoiArea);
    }

    public MogoAoiItem() {
    }

    protected MogoAoiItem(Parcel in) {
        this.aoiId = in.readString();
        this.aoiName = in.readString();
        this.adCode = in.readString();
        // Passing MogoLatLng's class loader lets the parcel instantiate the nested coordinate when
        // it is read back.
        this.aoiCenterPoint = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.aoiArea = in.readFloat();
    }

    public static final Parcelable.Creator<MogoAoiItem> CREATOR = new Parcelable.Creator<MogoAoiItem>() {
        @Override
        public MogoAoiItem createFromParcel(Parcel source) {
            return new MogoAoiItem(source);
        }

        @Override
        public MogoAoiItem[] newArray(int size) {
            return new MogoAoiItem[size];
        }
    };

    @Override
    public String toString() {
        return "MogoAoiItem{" +
                "aoiId='" + aoiId + '\'' +
                ", aoiName='" + aoiName + '\'' +
                ", adCode='" + adCode + '\'' +
                ", aoiCenterPoint=" + aoiCenterPoint +
                ", aoiArea=" + aoiArea +
                '}';
    }
}

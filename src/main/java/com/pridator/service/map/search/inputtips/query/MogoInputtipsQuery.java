package com.pridator.service.map.search.inputtips.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.service.map.model.MogoLatLng;

/**
 * 功能描述: 输入提示检索参数
 */
@SuppressWarnings("unused")
public class MogoInputtipsQuery implements Parcelable {
    /**
     * 关键字
     */
    private String keyword;
    /**
     * 城市，可选
     */
    private String city;
    /**
     * 是否限制在城市内
     */
    private boolean cityLimit;
    /**
     * 参考位置，可选
     */
    private MogoLatLng location;
    /**
     * POI 类型，可选
     */
    private String type;

    public MogoInputtipsQuery() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isCityLimit() {
        return cityLimit;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    public MogoLatLng getLocation() {
        return location;
    }

    public void setLocation(MogoLatLng location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
        dest.writeString(this.keyword);
        dest.writeString(this.city);
        dest.writeByte(this.cityLimit ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.type);
    }

    protected MogoInputtipsQuery(Parcel in) {
        this.keyword = in.readString();
        this.city = in.readString();
        this.cityLimit = in.readByte() != 0;
        this.location = in.readParcelable(MogoLatLng.class.getClassLoader());
        this.type = in.readString();
    }

    public static final Parcelable.Creator<MogoInputtipsQuery> CREATOR = new Parcelable.Creator<MogoInputtipsQuery>() {
        @Override
        public MogoInputtipsQuery createFromParcel(Parcel source) {
            return new MogoInputtipsQuery(source);
        }

        @Override
        public MogoInputtipsQuery[] newArray(int size) {
            return new MogoInputtipsQuery[size];
        }
    };
}

package com.pridator.service.map.search.weathersearch.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述: 天气检索参数（实况天气）
 */
@SuppressWarnings("unused")
public class MogoWeatherSearchQuery implements Parcelable {
    /**
     * 城市名称或区域编码
     */
    private String city;

    public MogoWeatherSearchQuery() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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
        dest.writeString(this.city);
    }

    protected MogoWeatherSearchQuery(Parcel in) {
        this.city = in.readString();
    }

    public static final Parcelable.Creator<MogoWeatherSearchQuery> CREATOR = new Parcelable.Creator<MogoWeatherSearchQuery>() {
        @Override
        public MogoWeatherSearchQuery createFromParcel(Parcel source) {
            return new MogoWeatherSearchQuery(source);
        }

        @Override
        public MogoWeatherSearchQuery[] newArray(int size) {
            return new MogoWeatherSearchQuery[size];
        }
    };
}

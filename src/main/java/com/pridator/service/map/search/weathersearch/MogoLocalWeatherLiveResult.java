package com.pridator.service.map.search.weathersearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实况天气
 */
@SuppressWarnings("unused")
public class MogoLocalWeatherLiveResult implements Parcelable {
    /**
     * 省
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 区域编码
     */
    private String adCode;
    /**
     * 天气现象
     */
    private String weather;
    /**
     * 温度，摄氏度
     */
    private String temperature;
    /**
     * 风向
     */
    private String windDirection;
    /**
     * 风力级别
     */
    private String windPower;
    /**
     * 空气湿度
     */
    private String humidity;

    public MogoLocalWeatherLiveResult() {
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

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    public void setWindPower(String windPower) {
        this.windPower = windPower;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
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
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.adCode);
        dest.writeString(this.weather);
        dest.writeString(this.temperature);
        dest.writeString(this.windDirection);
        dest.writeString(this.windPower);
        dest.writeString(this.humidity);
    }

    protected MogoLocalWeatherLiveResult(Parcel in) {
        this.province = in.readString();
        this.city = in.readString();
        this.adCode = in.readString();
        this.weather = in.readString();
        this.temperature = in.readString();
        this.windDirection = in.readString();
        this.windPower = in.readString();
        this.humidity = in.readString();
    }

    public static final Parcelable.Creator<MogoLocalWeatherLiveResult> CREATOR = new Parcelable.Creator<MogoLocalWeatherLiveResult>() {
        @Override
        public MogoLocalWeatherLiveResult createFromParcel(Parcel source) {
            return new MogoLocalWeatherLiveResult(source);
        }

        @Override
        public MogoLocalWeatherLiveResult[] newArray(int size) {
            return new MogoLocalWeatherLiveResult[size];
        }
    };
}

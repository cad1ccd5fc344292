/*
 * Holds one weather observation as four strings and can be written to and rebuilt from an Android
 * Parcel. Equality and hashing cover all four fields, so two instances with the same strings are
 * interchangeable as map keys. isLegal reports whether the two fields needed for display are
 * present.
 */
package com.pridator.module.extensions.weather;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

/**
 * 本地天气数据。
 */
public class WeatherInfo implements Parcelable {

  /**
   * Kept as raw strings; no parsing or unit conversion is done here.
   */
  private String temperature;
  /**
   * Stored as given; nothing here checks it against the Phenomena codes.
   */
  private String phenomena;
  private String windDirection;
  private String windForce; //风力等级

  @Override
  public String toString() {
    return "WeatherInfo{" +
        "temperature='" + temperature + '\'' +
        ", phenomena='" + phenomena + '\'' +
        ", windDirection='" + windDirection + '\'' +
        ", windForce='" + windForce + '\'' +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof WeatherInfo)) return false;
    WeatherInfo that = (WeatherInfo) o;
    // Objects.equals lets any field be null on both sides and still compare equal.
    return Objects.equals(temperature, that.temperature) &&
        Objects.equals(phenomena, that.phenomena) &&
        Objects.equals(windDirection, that.windDirection) &&
        Objects.equals(windForce, that.windForce);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, so equal instances always hash alike.
    return Objects.hash(temperature, phenomena, windDirection, windForce);
  }

  public WeatherInfo() {
  }

  public WeatherInfo(String temperature, String phenomena, String windDirection, String windForce) {
    this.temperature = temperature;
    this.phenomena = phenomena;
    this.windDirection = windDirection;
    this.windForce = windForce;
  }

  /**
   * 获取温度
   */
  public String getTemperature() {
    return temperature;
  }

  /**
   * 设置温度
   */
  public void setTemperature(String temperature) {
    this.temperature = temperature;
  }

  public String getPhenomena() {
    return phenomena;
  }

  public void setPhenomena(String phenomena) {
    this.phenomena = phenomena;
  }

  public String getWindDirection() {
    return windDirection;
  }

  public void setWindDirection(String windDirection) {
    this.windDirection = windDirection;
  }

  public String getWindForce() {
    return windForce;
  }

  public void setWindForce(String windForce) {
    this.windForce = windForce;
  }

  /**
   * Only phenomena and temperature count; wind direction and force may be null or empty and the
   * info is still legal.
   */
  public boolean isLegal() {
    return !TextUtils.isEmpty(phenomena) && !TextUtils.isEmpty(temperature);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Fields are written in a fixed order that the Parcel constructor reads back in the same
    // order; changing one side without the other swaps values.
    dest.writeString(this.temperature);
    dest.writeString(this.phenomena);
    dest.writeString(this.windDirection);
    dest.writeString(this.windForce);
  }

  protected WeatherInfo(Parcel in) {
    this.temperature = in.readString();
    this.phenomena = in.readString();
    this.windDirection = in.readString();
    this.windForce = in.readString();
  }

  /**
   * Lets Android rebuild instances from a Parcel through the protected constructor.
   */
  public static final Creator<WeatherInfo> CREATOR = new Creator<WeatherInfo>() {
    @Override
    public WeatherInfo createFromParcel(Parcel source) {
      return new WeatherInfo(source);
    }

    @Override
    public WeatherInfo[] newArray(int size) {
      return new WeatherInfo[size];
    }
  };
}

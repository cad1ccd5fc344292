/*
 * Carries a driver's profile, car details and position between components as a Parcelable.
 * writeToParcel flattens the ten fields in a fixed order, and both the Parcel constructor, reached
 * through CREATOR, and readFromParcel read them back in that same order. Getters and setters do no
 * validation, so null strings and any numbers pass through unchanged.
 */
package com.pridator.service.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车主信息
 */
public class DriverInfo implements Parcelable {
    /**
     * Integer gender codes, exposed through the static getters getGenderMale (0) and
     * getGenderFemale (1).
     */
    private static final int GENDER_MALE = 0;
    private static final int GENDER_FEMALE = 1;
    private String userName; //用户昵称
    private String userHead; //用户头像
    /**
     * Stored as a String and parcelled with writeString.
     */
    private String gender; //用户性别
    private int age; //年龄
    private String locationInfo; //所在位置
    private String carTypeName; //车型
    private String sn; //设备sn号
    /**
     * lat is written and read right after sn and just before lon, so the two coordinates sit next
     * to each other in the parcel.
     */
    private double lat; //纬度
    private double lon; //经度
    private String carBrandName; //品牌名称

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public static int getGenderMale() {
        return GENDER_MALE;
    }

    public static int getGenderFemale() {
        return GENDER_FEMALE;
    }

    /**
     * Lists every field in declaration order, with string values quoted. A fresh object prints
     * userName='null' and age=0.
     */
    @Override
    public String toString() {
        return "DriverInfo{" +
                "userName='" + userName + '\'' +
                ", userHead='" + userHead + '\'' +
                ", gender='" + gender + '\'' +
                ", age=" + age +
                ", locationInfo='" + locationInfo + '\'' +
                ", carTypeName='" + carTypeName + '\'' +
                ", sn='" + sn + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", carBrandName='" + carBrandName + '\'' +
                '}';
    }

    /**
     * Leaves every string null and age, lat and lon at zero until the setters run.
     */
    public DriverInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes userName, userHead, gender, age, locationInfo, carTypeName, sn, lat, lon,
     * carBrandName. A Parcel carries no field names, so the readers must follow exactly this
     * order. Swapping lat and lon here alone would silently exchange the coordinates.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.userHead);
        dest.writeString(this.gender);
        dest.writeInt(this.age);
        dest.writeString(this.locationInfo);
        dest.writeString(this.carTypeName);
        dest.writeString(this.sn);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.carBrandName);
    }

    /**
     * Refills an existing object instead of building a new one, as AIDL-generated code does for
     * out and inout parameters. It repeats the constructor's ten reads and must be kept in step
     * with both the constructor and writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.userName = source.readString();
        this.userHead = source.readString();
        this.gender = source.readString();
        this.age = source.readInt();
        this.locationInfo = source.readString();
        this.carTypeName = source.readString();
        this.sn = source.readString();
        this.lat = source.readDouble();
        this.lon = source.readDouble();
        this.carBrandName = source.readString();
    }

    /**
     * Protected, so parcel input normally arrives through CREATOR. A null string written by
     * writeString reads back as null.
     */
    protected DriverInfo(Parcel in) {
        this.userName = in.readString();
        this.userHead = in.readString();
        this.gender = in.readString();
        this.age = in.readInt();
        this.locationInfo = in.readString();
        this.carTypeName = in.readString();
        this.sn = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.carBrandName = in.readString();
    }

    /**
     * Android looks up this public static final field, named CREATOR, when unparcelling. Renaming
     * or removing it breaks reading DriverInfo from a Parcel.
     */
    public static final Parcelable.Creator<DriverInfo> CREATOR = new Parcelable.Creator<DriverInfo>() {
        @Override
        public DriverInfo createFromParcel(Parcel source) {
            return new DriverInfo(source);
        }

        @Override
        public DriverInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new DriverInfo[size];
        }
    };
}

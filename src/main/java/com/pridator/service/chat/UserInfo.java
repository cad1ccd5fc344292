/*
 * Holds a user's profile and position as a Parcelable. writeToParcel, readFromParcel and the
 * Parcel constructor all move ten fields in one fixed order. Apart from setBirthday there are no
 * setters, so within this class the fields are filled only from a Parcel.
 */
package com.pridator.service.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Field layout differs from DriverInfo, and here lon comes before lat both in the fields and in
 * the parcel.
 */
public class UserInfo  implements Parcelable {

    /**
     * headImgUrl : 头像
     * nickName : 昵称
     */

    private String headImgUrl;
    /**
     * Like every string field here, it stays null on the no-argument constructor.
     */
    private String nickName;
    private String phone;
    private String userId;
    private String cardIdAge;
    private String cardIdSex;
    private String cityName;
    private String birthday;
    private double lon;
    private double lat;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public String getCardIdAge() {
        return cardIdAge;
    }

    public String getCardIdSex() {
        return cardIdSex;
    }

    public String getCityName() {
        return cityName;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * The only setter here, so birthday is the one value that can change after a parcel is read.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    @Override
    public String toString() {
        // The label reads UserInfoResponse and birthday is left out, so the text shows nine of the
        // ten fields.
        return "UserInfoResponse{" +
                "headImgUrl='" + headImgUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", userId='" + userId + '\'' +
                ", cardIdAge='" + cardIdAge + '\'' +
                ", cardIdSex='" + cardIdSex + '\'' +
                ", cityName='" + cityName + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eight strings (headImgUrl through birthday), then lon, then lat. Readers must
        // follow this exact order, because a swap would silently exchange the two coordinates.
        dest.writeString(this.headImgUrl);
        dest.writeString(this.nickName);
        dest.writeString(this.phone);
        dest.writeString(this.userId);
        dest.writeString(this.cardIdAge);
        dest.writeString(this.cardIdSex);
        dest.writeString(this.cityName);
        dest.writeString(this.birthday);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
    }

    /**
     * Refills this instance in writeToParcel order, the form AIDL-generated code uses for out and
     * inout parameters, and it must match the constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.headImgUrl = source.readString();
        this.nickName = source.readString();
        this.phone = source.readString();
        this.userId = source.readString();
        this.cardIdAge = source.readString();
        this.cardIdSex = source.readString();
        this.cityName = source.readString();
        this.birthday = source.readString();
        this.lon = source.readDouble();
        this.lat = source.readDouble();
    }

    /**
     * Leaves strings null and both coordinates at zero.
     */
    public UserInfo() {
    }

    /**
     * Protected, so parcel input normally arrives through CREATOR. It reads the same ten values in
     * the same order as readFromParcel.
     */
    protected UserInfo(Parcel in) {
        this.headImgUrl = in.readString();
        this.nickName = in.readString();
        this.phone = in.readString();
        this.userId = in.readString();
        this.cardIdAge = in.readString();
        this.cardIdSex = in.readString();
        this.cityName = in.readString();
        this.birthday = in.readString();
        this.lon = in.readDouble();
        this.lat = in.readDouble();
    }

    /**
     * Android finds this public static final field, named CREATOR, when unparcelling, and newArray
     * returns slots that are all null.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}

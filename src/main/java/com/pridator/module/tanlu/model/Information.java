/*
 * Carries one map information record across Android Parcels. The record holds position, address,
 * generation time, city, a list of Items, distance, user name, image URL, phone and a type string.
 * writeToParcel writes the fields in a fixed order, and Android rebuilds the object by calling
 * CREATOR, which passes the Parcel to the protected constructor.
 */
package com.pridator.module.tanlu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridator.commons.data.BaseData;

import java.util.ArrayList;

public class Information extends BaseData implements Parcelable {

    public int type;
    public Double lon;
    public Double lat;
    public String addr;
    public Long generateTime;
    public String cityName;
    public ArrayList<Items> items;
    public int distance;
    public String nickName;
    public String headImgUrl;
    public String phone;
    public String trafficInfoType;

    public Information() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * on only one side misreads every later value.
     */
    protected Information(Parcel in) {
        type = in.readInt();
        // The readValue and writeValue pair keeps a null lon, lat or generateTime as null, which
        // readDouble or readLong could not do.
        lon = (Double) in.readValue(Double.class.getClassLoader());
        lat = (Double) in.readValue(Double.class.getClassLoader());
        addr = in.readString();
        generateTime = (Long) in.readValue(Long.class.getClassLoader());
        cityName = in.readString();
        // Items must be Parcelable with its own CREATOR, and a null list written by writeTypedList
        // reads back as null.
        items = in.createTypedArrayList(Items.CREATOR);
        distance = in.readInt();
        nickName = in.readString();
        headImgUrl = in.readString();
        phone = in.readString();
        trafficInfoType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeValue(lon);
        dest.writeValue(lat);
        dest.writeString(addr);
        dest.writeValue(generateTime);
        dest.writeString(cityName);
        dest.writeTypedList(items);
        dest.writeInt(distance);
        dest.writeString(nickName);
        dest.writeString(headImgUrl);
        dest.writeString(phone);
        dest.writeString(trafficInfoType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances, and it builds arrays through
     * newArray.
     */
    public static final Creator<Information> CREATOR = new Creator<Information>() {
        @Override
        public Information createFromParcel(Parcel in) {
            return new Information(in);
        }

        @Override
        public Information[] newArray(int size) {
            return new Information[size];
        }
    };
}

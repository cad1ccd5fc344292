/*
 * Holds the input for a forward geocoding request: a location name plus a city that check does not
 * require. Callers fill it through setters and use check to reject a query with no name. The
 * object is passed as a Parcelable, with writeToParcel and the Parcel constructor handling the two
 * strings in the same order, locationName then city.
 */
package com.pridator.service.map.search.geo.query;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 功能描述: 地址描述
 */
public class MogoGeocodeQuery implements Parcelable {
    /**
     * 地址名称
     */
    private String locationName;
    /**
     * 城市名
     */
    private String city;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Passes only when locationName is non-null and non-empty; city is ignored, so a name with a
     * null city passes while an empty name fails even if city is set.
     */
    public boolean check() {
        return !TextUtils.isEmpty(locationName);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order, or the name and city values
     * come back swapped.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locationName);
        dest.writeString(this.city);
    }

    public MogoGeocodeQuery() {
    }

    protected MogoGeocodeQuery(Parcel in) {
        this.locationName = in.readString();
        this.city = in.readString();
    }

    public static final Parcelable.Creator<MogoGeocodeQuery> CREATOR = new Parcelable.Creator<MogoGeocodeQuery>() {
        @Override public MogoGeocodeQuery createFromParcel(Parcel source) {
            return new MogoGeocodeQuery(source);
        }

        @Override public MogoGeocodeQuery[] newArray(int size) {
            return new MogoGeocodeQuery[size];
        }
    };
}

// Stand-in for the AMap SDK's AMapLocation (not served here): a fix as AMapLocationClient delivers it:
// an android.location.Location (position, speed, bearing, accuracy, time, provider) made from the
// GPS fix of Android's LocationManager, with AMap's address fields. There is no address service
// here: the address fields start empty and hold what is set on them (ALocationClient fills them from
// a reverse geocode). Location type is 1 (GPS); satellites come from the fix's "satellites" extra.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_SUCCESS = 0;
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_BAD = 0;
    /** A fix at most this many metres off counts as good. */
    private static final float GOOD_ACCURACY_M = 50f;

    private String mCityCode = "";
    private String mCity = "";
    private String mAddress = "";
    private String mDistrict = "";
    private String mProvince = "";
    private String mAdCode = "";
    private String mDescription = "";

    public AMapLocation(Location fix) {
        super(fix);
    }

    public int getLocationType() {
        return LOCATION_TYPE_GPS;
    }

    public int getErrorCode() {
        return LOCATION_SUCCESS;
    }

    public String getErrorInfo() {
        return "success";
    }

    public int getSatellites() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites", 0);
    }

    public int getGpsAccuracyStatus() {
        return hasAccuracy() && getAccuracy() <= GOOD_ACCURACY_M ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public void setAdCode(String adCode) {
        mAdCode = adCode;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getLocationDetail() {
        return "";
    }

    public String getPoiName() {
        return "";
    }

    public String getAoiName() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getBuildingId() {
        return "";
    }

    public String getFloor() {
        return "";
    }
}

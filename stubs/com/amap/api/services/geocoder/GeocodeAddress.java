// Stand-in for the AMap SDK's GeocodeAddress (not served here): a geocoded address (its formatted text, point,
// province, city, district and adcode), as given to it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String mFormatAddress;
    private final LatLonPoint mPoint;
    private final String mProvince;
    private final String mCity;
    private final String mDistrict;
    private final String mAdcode;

    public GeocodeAddress(String formatAddress, LatLonPoint point) {
        this(formatAddress, point, "", "", "", "");
    }

    GeocodeAddress(String formatAddress, LatLonPoint point, String province, String city, String district,
                   String adcode) {
        mFormatAddress = formatAddress;
        mPoint = point;
        mProvince = province;
        mCity = city;
        mDistrict = district;
        mAdcode = adcode;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public String getAdcode() {
        return mAdcode;
    }

    public String getBuilding() {
        return "";
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getLevel() {
        return "";
    }

    public String getNeighborhood() {
        return "";
    }

    public String getProvince() {
        return mProvince;
    }

    public String getTownship() {
        return "";
    }
}

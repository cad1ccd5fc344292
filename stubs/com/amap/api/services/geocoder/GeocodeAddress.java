// Stand-in for the AMap SDK's GeocodeAddress (not served here): a geocoded address (parts of the
// address and its point), as given to it. The stand-in's GeocodeSearch has no gazetteer and never
// finds one.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String mFormatAddress;
    private final LatLonPoint mPoint;

    public GeocodeAddress(String formatAddress, LatLonPoint point) {
        mFormatAddress = formatAddress;
        mPoint = point;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public String getAdcode() {
        return "";
    }

    public String getBuilding() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getLevel() {
        return "";
    }

    public String getNeighborhood() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getTownship() {
        return "";
    }
}

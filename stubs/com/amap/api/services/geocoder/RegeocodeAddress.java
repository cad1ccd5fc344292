// Stand-in for the AMap SDK's RegeocodeAddress (not served here): the address of a point. Without
// AMap's address data, GeocodeSearch builds it from the point alone: the formatted address is the
// point's "latitude,longitude", the nearest road and street number lie at the point with empty names,
// and the administrative parts (province, city, codes...) are empty; there are no POIs, AOIs,
// business areas or crossings.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.road.Crossroad;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegeocodeAddress {
    private final String mFormatAddress;
    private final List<RegeocodeRoad> mRoads = new ArrayList<>();
    private final StreetNumber mStreetNumber;

    RegeocodeAddress(LatLonPoint point) {
        mFormatAddress = String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude());
        mRoads.add(new RegeocodeRoad("", "", "", 0f, point));
        mStreetNumber = new StreetNumber("", "", "", 0f, point);
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public List<RegeocodeRoad> getRoads() {
        return mRoads;
    }

    public StreetNumber getStreetNumber() {
        return mStreetNumber;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getTownship() {
        return "";
    }

    public String getTowncode() {
        return "";
    }

    public String getNeighborhood() {
        return "";
    }

    public String getBuilding() {
        return "";
    }

    public String getCountry() {
        return "";
    }

    public List<AoiItem> getAois() {
        return new ArrayList<>();
    }

    public List<BusinessArea> getBusinessAreas() {
        return new ArrayList<>();
    }

    public List<Crossroad> getCrossroads() {
        return new ArrayList<>();
    }

    public List<PoiItem> getPois() {
        return new ArrayList<>();
    }
}

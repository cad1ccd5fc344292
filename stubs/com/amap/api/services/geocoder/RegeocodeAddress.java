// Stand-in for the AMap SDK's RegeocodeAddress (not served here): the address of a point, from the stand-in's
// place data (com.amap.api.standin.Places): the province, city, city code, district and adcode are those of the
// nearest place (empty when no place is near enough to tell the city); the formatted address is those parts with
// the nearest place's address and name when it lies within the query's radius, the parts alone when it does not,
// and the point's "latitude,longitude" in no known city. The nearest road and street number lie at the point with
// empty names; there are no POIs, AOIs, business areas or crossings.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.road.Crossroad;
import com.amap.api.standin.Places;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegeocodeAddress {
    private final String mFormatAddress;
    private final List<RegeocodeRoad> mRoads = new ArrayList<>();
    private final StreetNumber mStreetNumber;
    private final Places.Place mNearest;

    RegeocodeAddress(LatLonPoint point, float radius) {
        mNearest = Places.nearest(point.getLatitude(), point.getLongitude());
        if (mNearest == null) {
            mFormatAddress = String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude());
        } else {
            boolean near = mNearest.distanceTo(point.getLatitude(), point.getLongitude()) <= radius;
            mFormatAddress = mNearest.area() + (near ? mNearest.address + mNearest.name : "");
        }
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
        return mNearest == null ? "" : mNearest.province;
    }

    public String getCity() {
        return mNearest == null ? "" : mNearest.city;
    }

    public String getCityCode() {
        return mNearest == null ? "" : mNearest.citycode;
    }

    public String getDistrict() {
        return mNearest == null ? "" : mNearest.district;
    }

    public String getAdCode() {
        return mNearest == null ? "" : mNearest.adcode;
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

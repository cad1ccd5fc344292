// Stand-in for the AMap SDK's Tip (not served here): one input suggestion (name, address, district,
// codes, point), as given to it.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String mPoiId;
    private final String mName;
    private final String mAddress;
    private final String mDistrict;
    private final String mAdcode;
    private final String mTypeCode;
    private final LatLonPoint mPoint;

    public Tip(String poiId, String name, String address, String district, String adcode, String typeCode,
               LatLonPoint point) {
        mPoiId = poiId;
        mName = name;
        mAddress = address;
        mDistrict = district;
        mAdcode = adcode;
        mTypeCode = typeCode;
        mPoint = point;
    }

    public String getPoiID() {
        return mPoiId;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getAdcode() {
        return mAdcode;
    }

    public String getTypeCode() {
        return mTypeCode;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }
}

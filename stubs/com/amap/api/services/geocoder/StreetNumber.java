// Stand-in for the AMap SDK's StreetNumber (not served here): the street and number nearest a
// reverse-geocoded point (direction, distance in metres, point), as given to it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class StreetNumber {
    private final String mStreet;
    private final String mNumber;
    private final String mDirection;
    private final float mDistance;
    private final LatLonPoint mPoint;

    public StreetNumber(String street, String number, String direction, float distance, LatLonPoint point) {
        mStreet = street;
        mNumber = number;
        mDirection = direction;
        mDistance = distance;
        mPoint = point;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getDirection() {
        return mDirection;
    }

    public float getDistance() {
        return mDistance;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }
}

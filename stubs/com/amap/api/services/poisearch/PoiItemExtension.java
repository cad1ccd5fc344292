// Stand-in for the AMap SDK's PoiItemExtension (not served here): opening time and rating of a place,
// as given to it; the stand-in's searches never have them.
package com.amap.api.services.poisearch;

public class PoiItemExtension {
    private final String mOpentime;
    private final String mRating;

    public PoiItemExtension(String opentime, String rating) {
        mOpentime = opentime;
        mRating = rating;
    }

    public String getOpentime() {
        return mOpentime;
    }

    public String getmRating() {
        return mRating;
    }
}

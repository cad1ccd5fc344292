// Stand-in for the AMap SDK's InputtipsQuery (not served here): a keyword to complete (city, whether
// to stay in it, a point to rank by, a POI type).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;
    LatLonPoint location;
    String type;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    public void setLocation(LatLonPoint location) {
        this.location = location;
    }

    public void setType(String type) {
        this.type = type;
    }
}

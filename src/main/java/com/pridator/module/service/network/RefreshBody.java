package com.pridator.module.service.network;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" JSON of a snapshot query: what card types to fetch, around which point and how many.
 */
public class RefreshBody {

    public int limit;
    public LatLon location;
    public int radius;
    public List<String> dataType = new ArrayList<>();
    public boolean viewPush;
    /** Online-car queries only: ask even when the server would throttle, and include the push info. */
    public boolean mustRequest;
    public boolean pushInfo;
    /** Online-car queries only: search along the current route rather than around the point. */
    public boolean withRoute;

    public static class LatLon {
        public double lat;
        public double lon;

        public LatLon(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }
}

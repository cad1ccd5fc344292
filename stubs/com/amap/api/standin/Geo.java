// Stand-in helper for the AMap SDK stand-ins (not part of the SDK, which is not served here): the plain
// geometry they share (great-circle distance, straight paths with intermediate points, bearing,
// point-in-polygon) and the main-looper Handler their callbacks are posted on.
package com.amap.api.standin;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Geo {
    /** Mean Earth radius in metres, used by the haversine distance. */
    public static final double EARTH_RADIUS_M = 6371008.8;

    private static Handler sMain;

    private Geo() {
    }

    /** A Handler on the main looper: the stand-ins answer their listeners there, as the SDK does. */
    public static synchronized Handler main() {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        return sMain;
    }

    /** Haversine distance in metres between two lat/lon points given in degrees. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial bearing in degrees (0 = north, clockwise, 0..360) from the first point to the second. */
    public static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * Straight path from (lat1, lon1) to (lat2, lon2) as {lat, lon} pairs: both ends plus points in
     * between, one about every stepMetres (at most 500 pieces), linear in lat/lon.
     */
    public static List<double[]> straight(double lat1, double lon1, double lat2, double lon2, double stepMetres) {
        List<double[]> out = new ArrayList<>();
        double d = distance(lat1, lon1, lat2, lon2);
        int pieces = (int) Math.max(1, Math.min(500, Math.ceil(d / stepMetres)));
        for (int i = 0; i <= pieces; i++) {
            double f = (double) i / pieces;
            out.add(new double[]{lat1 + (lat2 - lat1) * f, lon1 + (lon2 - lon1) * f});
        }
        return out;
    }

    /** Length in metres of a path of {lat, lon} pairs. */
    public static double length(List<double[]> path) {
        double sum = 0;
        for (int i = 1; i < path.size(); i++) {
            double[] a = path.get(i - 1);
            double[] b = path.get(i);
            sum += distance(a[0], a[1], b[0], b[1]);
        }
        return sum;
    }

    /** Even-odd ray casting: whether (lat, lon) lies inside the polygon of {lat, lon} vertices. */
    public static boolean inPolygon(double lat, double lon, List<double[]> polygon) {
        boolean inside = false;
        int n = polygon.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double[] a = polygon.get(i);
            double[] b = polygon.get(j);
            if ((a[0] > lat) != (b[0] > lat)
                    && lon < (b[1] - a[1]) * (lat - a[0]) / (b[0] - a[0]) + a[1]) {
                inside = !inside;
            }
        }
        return inside;
    }
}

/*
 * Converts latitude/longitude pairs between the WGS-84, GCJ-02 and BD-09 coordinate systems and
 * Web Mercator, and measures great-circle distance in metres. All angles are in degrees.
 * wgs84ToGcj02 adds the offset from delta, and gcj02ToWgs84 subtracts it. gcj02ToWgs84Exact
 * instead searches for the WGS-84 point whose forward transform matches the input. Every
 * conversion returns a new Position labelled with its target system, and no state is shared
 * between calls.
 */
package com.draderix.systemsdk.utils;

import static java.lang.Math.abs;
import static java.lang.Math.acos;
import static java.lang.Math.atan;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.exp;
import static java.lang.Math.log;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.tan;

public class PositionUtil {
    /**
     * Written with more digits than a double holds, so it has Math.PI's value; all angle
     * conversions in this class use it.
     */
    public static final double PI = 3.14159265358979324;
    public static final double X_PI = 52.35987755982988;  // PI * 3000 / 180
    /**
     * Mean Earth radius in metres, used only by distance, so its result is in metres.
     */
    public static final double EARTH_R = 6371000;
    public static final double SEMI_MAJOR_AXIS = 6378245.0;  // 长半轴
    public static final double ECCENTRICITY_SQ = 0.00669342162296594323;  // 偏心率平方

    /*计算WGS-84与GCJ-02之间的经纬度偏移量*/
    public static Position delta(double lat, double lon) {

        // Both transforms get the point re-centred on 105°E, 35°N, passed as (lon, lat) offsets,
        // so Beijing (39.9, 116.4) enters as (11.4, 4.9).
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;   //默认lat 和 lon均为角度值
        double magic = sin(radLat);
        /***
         * sqrt: 开根号
         * 通过测地系的基本参数计算两个辅助参数:
         */
        magic = 1 - ECCENTRICITY_SQ * magic * magic;
        // sqrtMagic is sqrt(1 - e²·sin²φ). Dividing a by it gives the prime-vertical radius, which
        // scales the longitude shift together with cos(lat).
        double sqrtMagic = sqrt(magic);
        /**
         * 根据卯酉圈和子午圈的曲率半径，将经纬度度分别转换为长度单位的大地坐标
         */
        dLon = (dLon * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * cos(radLat) * PI);
        // The meridian radius a(1-e²)/(1-e²sin²φ)^1.5 turns the raw latitude shift from metres
        // into degrees.
        dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQ)) / (magic * sqrtMagic) * PI);

        // Holds offsets, not a position; callers add them (to GCJ-02) or subtract them (to
        // WGS-84).
        return new Position("delta", dLat, dLon);

    }

    /***
     * @param lon longitude offset, lon - 105
     * @param lat latitude offset, lat - 35
     * @return raw latitude shift
     */
    private static double transformLat(double lon, double lat) {
        // sqrt(abs(lon)) keeps the term defined for points west of 105°E, where the offset is
        // negative.
        double result = -100.0 + 2.0 * lon + 3.0 * lat + 0.2 * lat * lat + 0.1 * lon * lat
                + 0.2 * sqrt(abs(lon));
        result += (20.0 * sin(6.0 * lon * PI) + 20.0 * sin(2.0 * lon * PI)) * 2.0 / 3.0;
        result += (20.0 * sin(lat * PI) + 40.0 * sin(lat / 3.0 * PI)) * 2.0 / 3.0;
        result += (160.0 * sin(lat / 12.0 * PI) + 320 * sin(lat * PI / 30.0)) * 2.0 / 3.0;
        return result;
    }

    private static double transformLon(double lon, double lat) {
        double result = 300.0 + lon + 2.0 * lat + 0.1 * lon * lon + 0.1 * lon * lat + 0.1
                * sqrt(abs(lon));
        result += (20.0 * sin(6.0 * lon * PI) + 20.0 * sin(2.0 * lon * PI)) * 2.0 / 3.0;
        result += (20.0 * sin(lon * PI) + 40.0 * sin(lon / 3.0 * PI)) * 2.0 / 3.0;
        result += (150.0 * sin(lon / 12.0 * PI) + 300.0 * sin(lon / 30.0 * PI)) * 2.0 / 3.0;
        return result;
    }

    /******************************坐标系转换*********************************/

    public static Position wgs84ToGcj02(double lat, double lon) {
        // A point such as London (51.5, -0.1) fails the bounding box and is returned unchanged,
        // only relabelled.
        if (outofChina(lat, lon)) {
            return new Position("GCJ-02", lat, lon);
        } else {
            Position p = delta(lat, lon);
            return new Position("GCJ-02", lat + p.getLat(), lon + p.getLon());
        }
    }

    public static Position gcj02ToWgs84(double lat, double lon) {
        if (outofChina(lat, lon)) {
            return new Position("WGS-84", lat, lon);
        } else {
            // The offset is computed at the GCJ-02 point rather than the unknown WGS-84 point, so
            // this inverse is only approximate.
            Position p = delta(lat, lon);
            return new Position("WGS-84", lat - p.getLat(), lon - p.getLon());
        }
    }

    public static Position gcj02ToWgs84Exact(double lat, double lon) {
        // Starts with a bracket 0.01° either side of the input on each axis and stops once both
        // errors are below 1e-9°.
        double initDelta = 0.01;
        double threshold = 0.000000001;
        double dLat = initDelta;
        double dLon = initDelta;
        double mLat = lat - dLat;
        double mLon = lon - dLon;
        double pLat = lat + dLat;
        double pLon = lon + dLon;

        double wgsLat;
        double wgsLon;
        double wgsLatCenter;
        double wgsLonCenter;
        int i = 0;
        // bisection search until the forward transform hits the input
        while (true) {
            wgsLatCenter = (mLat + pLat) / 2;
            wgsLonCenter = (mLon + pLon) / 2;
            Position tmp = wgs84ToGcj02(wgsLatCenter, wgsLonCenter);
            dLat = tmp.getLat() - lat;
            dLon = tmp.getLon() - lon;
            if (abs(dLat) < threshold && abs(dLon) < threshold)
                break;

            // If the forward result lands north of the target, the centre becomes the new upper
            // bound. Each axis is halved independently every pass.
            if (dLat > 0) {
                pLat = wgsLatCenter;
            } else {
                mLat = wgsLatCenter;
            }
            if (dLon > 0) {
                pLon = wgsLonCenter;
            } else {
                mLon = wgsLonCenter;
            }

            // The cap bounds the loop; the last centre is returned whether or not the threshold
            // was reached.
            if (++i > 10000) break;
        }
        wgsLat = wgsLatCenter;
        wgsLon = wgsLonCenter;
        return new Position("WGS-84-Exact", wgsLat, wgsLon);
    }

    public static Position gcj02ToBd09(double lat, double lon) {
        double x = lon, y = lat;
        // Perturbs the radius and angle of the point in polar form, then shifts it by 0.0065° east
        // and 0.006° north.
        double z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI);
        double theta = atan2(y, x) + 0.000003 * cos(x * X_PI);
        double tempLon = z * cos(theta) + 0.0065;
        double tempLat = z * sin(theta) + 0.006;
        return new Position("DB-09", tempLat, tempLon);
    }

    public static Position bd09ToGcj02(double lat, double lon) {
        // The fixed shift is removed before the polar terms are reversed, and those terms are
        // evaluated on the shifted values.
        double x = lon - 0.0065, y = lat - 0.006;
        double z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI);
        double theta = atan2(y, x) - 0.000003 * cos(x * X_PI);
        double tempLon = z * cos(theta);
        double tempLat = z * sin(theta);
        return new Position("GCJ-02", tempLat, tempLon);
    }

    public static Position wgs84ToMercator(double lat, double lon) {
        // Scales ±180° longitude to ±20037508.34, and latitude is mapped onto the same scale.
        double x = lon * 20037508.34 / 180.;
        double y = log(tan((90. + lat) * PI / 360.)) / (PI / 180.);
        y = y * 20037508.34 / 180.;
        // The northing is stored in the lat field and the easting in lon; meractorToWgs84 takes
        // them in that (y, x) order.
        return new Position("Web-Mercator", y, x);
    }

    public static Position meractorToWgs84 (double y, double x) {
        double lon = x / 20037508.34 * 180.;
        double lat = y / 20037508.34 * 180.;
        // Inverts the log-tan projection: y = 0 gives atan(1)·2 - π/2 = 0, the equator.
        lat = 180 / PI * (2 * atan(exp(lat * PI / 180.)) - PI / 2);
        return new Position("WGS-84", lat, lon);
    }

    public double distance (Position p1, Position p2) {
        double cosValue = cos(p1.getLat() * PI / 180.)
                * cos(p2.getLat() * PI / 180.)
                * cos((p1.getLon() - p2.getLon()) * PI / 180.)
                + sin(p1.getLat() * PI / 180.)
                * sin(p2.getLat() * PI / 180.);
        // Rounding can push the value just past ±1 for identical or antipodal points, and acos
        // would then return NaN.
        if (cosValue > 1.0) cosValue = 1.0;
        if (cosValue < -1.0) cosValue = -1.0;
        return EARTH_R * acos(cosValue);
    }

    public static boolean outofChina(double lat, double lon) {
        // A rectangular box, so Seoul (37.5, 127.0) counts as inside and gets shifted.
        if (lon < 72.004 || lon > 137.8347) return true;
        if (lat < 0.8293 || lat > 55.8271) return true;
        return false;
    }

    /**
     * A mutable holder; name is only a label and is used only by toString, e.g.
     * "GCJ-02(lat,lon):39.9,116.4".
     */
    public static class Position {
        private String name;
        private double lat;
        private double lon;

        public Position() {
        }

        public Position(String name, double lat, double lon) {
            this.name = name;
            this.lat = lat;
            this.lon = lon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        @Override
        public String toString() {
            return this.name + "(lat,lon):" + this.lat + "," + this.lon;
        }
    }
}

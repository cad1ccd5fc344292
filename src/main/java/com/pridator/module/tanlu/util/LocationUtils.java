package com.pridator.module.tanlu.util;

/**
 * 用于计算经纬度之间的距离
 */
public class LocationUtils {

    //地球半径
    private static  double EARTH_RADIUS = 6378.137;


    /**
     * The conversion is degrees to radians, for example 180 becomes π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 根据两点之间的经纬度，计算间距
     *
     * @param lat1 （起始点纬度）
     * @param lng1 （起始点经度）
     * @param lat2 （终点纬度）
     * @param lng2 （终点经度）
     * @return double
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // This is the haversine great-circle formula, and with EARTH_RADIUS in kilometres the
        // result is in kilometres.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // The distance is rounded to 4 decimals of a kilometre and then turned into metres. For
        // example, 1.23456 km becomes 1.2346 km, which returns 1234.6.
        s = Math.round(s * 10000);
        return s / 10000 * 1000;
    }


}

/*
 * Computes the distance in metres between two coordinates over a sphere. The point overload reads
 * lon and lat from each point and passes them to the numeric overload, and main prints the result
 * for one point measured against itself.
 */
package com.pridator.module.service;

import com.pridator.service.map.model.MogoLatLng;

public class Utils {

    /**
     * 计算点到点的距离
     *
     * @param start （lon,lat）
     * @param end （lon,lat）
     * @return 距离，单位米
     */
    public static float calculateLineDistance(final MogoLatLng start, final MogoLatLng end) {
        // A null point gives 0 instead of throwing, so 0 means either the same point or missing
        // input.
        return start != null && end != null ? calculateLineDistance(start.lon, start.lat, end.lon, end.lat) : 0;
    }

    public static float calculateLineDistance(final double start_longitude, final double start_latitude,
            final double end_longitude, final double end_latitude) {
        float distance = 0;

        final double degToRad = 0.01745329251994329;

        try {
            double startLonRad = degToRad * start_longitude;
            double startLatRad = degToRad * start_latitude;
            double endLonRad = degToRad * end_longitude;
            double endLatRad = degToRad * end_latitude;
            double sinStartLon = Math.sin(startLonRad);
            double sinStartLat = Math.sin(startLatRad);
            double cosStartLon = Math.cos(startLonRad);
            double cosStartLat = Math.cos(startLatRad);
            double sinEndLon = Math.sin(endLonRad);
            double sinEndLat = Math.sin(endLatRad);
            double cosEndLon = Math.cos(endLonRad);
            double cosEndLat = Math.cos(endLatRad);
            // n1 and n2 are unit vectors for the two points, so the square root below is the chord
            // between them: 0 for the same point and 2 for opposite points.
            double[] n1 = new double[3];
            double[] n2 = new double[3];
            n1[0] = cosStartLon * cosStartLat;
            n1[1] = cosStartLat * sinStartLon;
            n1[2] = sinStartLat;
            n2[0] = cosEndLon * cosEndLat;
            n2[1] = cosEndLat * sinEndLon;
            n2[2] = sinEndLat;
            double a = Math.sqrt((n1[0] - n2[0]) * (n1[0] - n2[0]) + (n1[1] - n2[1]) * (n1[1] - n2[1])
                    + (n1[2] - n2[2]) * (n1[2] - n2[2]));
            // distance between start_longitude,start_latitude and end_longitude,end_latitude
            distance = (float) (Math.asin(a / 2) * 1.27420015798544E07);
        } catch (Throwable t) {
            t.printStackTrace();
            return 0;
        }

        return distance;
    }

    public static void main(String[] args) {
        double lon = 116.411121;
        double lat = 39.968598;
        double calculateLineDistance =
                Utils.calculateLineDistance(new MogoLatLng(lat, lon), new MogoLatLng(lat, lon));
        System.out.println("距离点 calculateLineDistance：" + calculateLineDistance);
    }
}

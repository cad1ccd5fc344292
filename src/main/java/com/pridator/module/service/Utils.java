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
        // A null point yields 0, the same result as two identical points.
        return start != null && end != null ? calculateLineDistance(start.lon, start.lat, end.lon, end.lat) : 0;
    }

    /**
     * Arguments are in degrees, longitude before latitude for each point; the result is in metres.
     */
    public static float calculateLineDistance(final double start_longitude, final double start_latitude,
            final double end_longitude, final double end_latitude) {
        float distance = 0;

        // This is π/180, which converts degrees to radians.
        final double home_to_rad = 0.01745329251994329;

        try {
            double d1 = home_to_rad * start_longitude;
            double d2 = home_to_rad * start_latitude;
            double d3 = home_to_rad * end_longitude;
            double d4 = home_to_rad * end_latitude;
            double fsin_d1 = Math.sin(d1);
            double fsin_d2 = Math.sin(d2);
            double fcos_d1 = Math.cos(d1);
            double fcos_d2 = Math.cos(d2);
            double fsin_d3 = Math.sin(d3);
            double fsin_d4 = Math.sin(d4);
            double fcos_d3 = Math.cos(d3);
            double fcos_d4 = Math.cos(d4);
            double[] n1 = new double[3];
            double[] n2 = new double[3];
            // n1 and n2 are unit vectors for the two points: (cos lat·cos lon, cos lat·sin lon,
            // sin lat).
            n1[0] = fcos_d1 * fcos_d2;
            n1[1] = fcos_d2 * fsin_d1;
            n1[2] = fsin_d2;
            n2[0] = fcos_d3 * fcos_d4;
            n2[1] = fcos_d4 * fsin_d3;
            n2[2] = fsin_d4;
            // a is the straight chord between the unit vectors, from 0 to 2; asin(a/2) is half the
            // angle between them. Identical points give a = 0 and so a distance of 0.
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

    /**
     * Both points are the same here, so the printed distance should be 0.
     */
    public static void main(String[] args) {
        double lon = 116.411121;
        double lat = 39.968598;
        double calculateLineDistance =
                Utils.calculateLineDistance(new MogoLatLng(lat, lon), new MogoLatLng(lat, lon));
        System.out.println("距离点 calculateLineDistance：" + calculateLineDistance);
    }
}

// Stand-in for the AMap SDK's CoordinateConverter (not served here): converts a point to AMap's
// GCJ-02 coordinates. GPS (WGS-84) uses the published WGS-84 to GCJ-02 offset formula (points
// outside China are left as they are, as GCJ-02 only shifts inside China); BAIDU (BD-09) uses the
// published BD-09 to GCJ-02 formula. MAPABC, SOSOMAP, ALIYUN and GOOGLE (China) already are GCJ-02
// and pass through; MAPBAR's own offset is not published, so its points pass through unchanged too.
package com.amap.api.location;

import android.content.Context;

public class CoordinateConverter {
    public enum CoordType { BAIDU, MAPBAR, MAPABC, SOSOMAP, ALIYUN, GOOGLE, GPS }

    /** Krasovsky 1940 ellipsoid: semi-major axis (m) and eccentricity squared, as the GCJ-02 formula uses. */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double BD_X_PI = Math.PI * 3000.0 / 180.0;

    private CoordType mFrom = CoordType.GPS;
    private DPoint mPoint;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        if (type != null) {
            mFrom = type;
        }
        return this;
    }

    public CoordinateConverter coord(DPoint point) {
        mPoint = point;
        return this;
    }

    /** The set point in GCJ-02; throws when no point was set. */
    public DPoint convert() throws Exception {
        if (mPoint == null) {
            throw new IllegalStateException("no point to convert");
        }
        switch (mFrom) {
            case GPS:
                return wgs84ToGcj02(mPoint.getLatitude(), mPoint.getLongitude());
            case BAIDU:
                return bd09ToGcj02(mPoint.getLatitude(), mPoint.getLongitude());
            default:
                return new DPoint(mPoint.getLatitude(), mPoint.getLongitude());
        }
    }

    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static DPoint wgs84ToGcj02(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new DPoint(lat, lon);
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new DPoint(lat + dLat, lon + dLon);
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    private static DPoint bd09ToGcj02(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * BD_X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * BD_X_PI);
        return new DPoint(z * Math.sin(theta), z * Math.cos(theta));
    }
}

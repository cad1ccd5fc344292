/*
 * Computes a map bounding box for a set of coordinates. Without centering it is the plain box
 * around the points plus the vehicle position if present. With centering it is a box symmetric
 * about the vehicle position that still reaches the farthest corner of the points' box.
 */
package com.pridator.map.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.pridator.service.map.exception.MogoMapException;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.logger.Logger;

import java.util.List;

public class MogoMapUtils {

    private static final String TAG = "MogoMapUtils";

    /**
     * 获取边界
     *
     * @param location 自车位置
     * @param points   点集合
     * @param isCenter 是否居中
     * @return 边界，无法计算时为 null
     * @throws Exception 点集合为空，或居中时自车位置为空
     */
    public static LatLngBounds getLatLngBounds(MogoLatLng location, List<MogoLatLng> points, boolean isCenter) throws Exception {
        if (points == null || points.isEmpty()) {
            throw new MogoMapException("经纬度不能为null或空集合");
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MogoLatLng p : points) {
            builder.include(ObjectUtils.fromMogo2(p));
        }
        // In the uncentered case the vehicle position is folded into the box when present; in the
        // centered case it is left out because it becomes the center below.
        if (location != null && !isCenter) {
            builder.include(ObjectUtils.fromMogo2(location));
        }
        LatLngBounds bounds = builder.build();
        if (!isCenter) {
            return bounds;
        }
        if (location == null) {
            throw new MogoMapException("自车位置经纬度信息不能为空");
        }
        // disx is the larger latitude gap from the vehicle to either corner and disy the larger
        // longitude gap. A missing corner is skipped, and both corners missing gives null.
        double disx = 0d, disy = 0d;
        if (bounds.northeast == null && bounds.southwest == null) {
            return null;
        } else if (bounds.northeast == null) {
            disx = Math.abs(location.lat - bounds.southwest.latitude);
            disy = Math.abs(location.lon - bounds.southwest.longitude);
        } else if (bounds.southwest == null) {
            disx = Math.abs(location.lat - bounds.northeast.latitude);
            disy = Math.abs(location.lon - bounds.northeast.longitude);
        } else {
            double disx1 = Math.abs(location.lat - bounds.southwest.latitude);
            double disy1 = Math.abs(location.lon - bounds.southwest.longitude);
            double disx2 = Math.abs(location.lat - bounds.northeast.latitude);
            double disy2 = Math.abs(location.lon - bounds.northeast.longitude);
            disx = disx1 > disx2 ? disx1 : disx2;
            disy = disy1 > disy2 ? disy1 : disy2;
        }
        // Despite their names, west and north hold latitudes and east and south hold longitudes:
        // lat ± disx and lon ± disy. Example: vehicle (30, 120) with corners (29.9, 119.8) and
        // (30.05, 120.1) gives disx 0.1 and disy 0.2, so latitudes 29.9–30.1 and longitudes
        // 119.8–120.2.
        double west = location.lat - disx;
        double east = location.lon + disy;
        double north = location.lat + disx;
        double south = location.lon - disy;
        // If any edge lands exactly on 0, the method returns null instead of a box.
        if (east == 0 || west == 0 || north == 0 || south == 0) {
            return null;
        } else {
            double temp = 0;
            // Since disx is never negative, north is never below west, so this swap always runs
            // and puts the larger latitude in west. The next swap likewise puts the larger
            // longitude in south whenever disy is positive.
            if (!(north < west)) {
                temp = west;
                west = north;
                north = temp;
            }
            if (south < east) {
                temp = east;
                east = south;
                south = temp;
            }
            Logger.d(TAG, "west = %s, east = %s, north = %s, south = %s", north, west, south, east);
            // The result spans corners (lat + disx, lon + disy) and (lat - disx, lon - disy),
            // centered on the vehicle.
            return new LatLngBounds.Builder().include(new LatLng(west, south)).include(new LatLng(north, east)).build();
        }
    }
}

/*
 * Wraps one calculated navigation path and its id, and builds display values from the path the
 * first time they are asked for. Formatted time, distance, description, coordinate list and route
 * overlay are each cached in a field and reused on later calls. release drops the context, map and
 * path, destroys any overlay and clears the coordinate cache. After that, getTrafficNumber returns
 * 0 and the start and end point getters return null.
 */
package com.pridator.map.navi;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.pridator.map.overlay.RouteOverLayWrapper;
import com.pridator.service.map.model.MogoLatLng;

import java.util.ArrayList;
import java.util.List;

public class CalculatePathItem {
    private int mId;
    /**
     * An empty string means the distance has not been formatted yet; any non-empty value,
     * including the placeholder, is reused.
     */
    private String mDistanceCacheStr = "";
    private RouteOverLayWrapper mOverlayWrapper;
    private ArrayList<MogoLatLng> mPoints;
    /**
     * Null until the first getDesc call builds it.
     */
    private StringBuilder mDescBuilder = null;
    private StringBuilder mTimeBuilder;
    private AMapNaviPath mPath;
    private Context mContext;
    private AMap mAMap;


    public int getId() {
        return mId;
    }


    public AMapNaviPath getPath() {
        return mPath;
    }


    /**
     * A wrapper is created only when none exists and createMapComponent is true; with false, this
     * returns the existing wrapper or null.
     */
    public RouteOverLayWrapper getOverlayWrapper(boolean createMapComponent) {
        if (mOverlayWrapper == null && createMapComponent) {
            mOverlayWrapper = new RouteOverLayWrapper(mContext, mAMap, mPath);
            return mOverlayWrapper;
        }
        return mOverlayWrapper;
    }

    public CalculatePathItem(Context mContext, AMap mAMap, int id, AMapNaviPath path) {
        this.mContext = mContext;
        this.mAMap = mAMap;
        this.mId = id;
        this.mPath = path;
    }


    public String getStrategyName() {
        return mPath.getLabels();
    }


    public String getFormattedTime() {
        if (mTimeBuilder == null) {
            int time = mPath.getAllTime();
            mTimeBuilder = new StringBuilder();
            fillFormatTime(time, mTimeBuilder);
        }
        return mTimeBuilder.toString();
    }


    public int getTime() {
        return mPath.getAllTime();
    }


    public int getDistance() {
        return mPath.getAllLength();
    }


    /**
     * Hours are written only when greater than zero, and minutes never drop below 1. Example: 3725
     * s gives hour 1 and minute 2, so "1小时2分钟"; 30 s gives "1分钟".
     */
    private void fillFormatTime(int seconds, StringBuilder sb) {
        int hour = seconds / 3600;
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        int minute = (seconds - hour * 60 * 60) / 60;
        sb.append(minute > 1 ? minute : 1).append("分钟");
    }


    public String getFormattedDistance() {
        if (TextUtils.isEmpty(mDistanceCacheStr)) {
            int distance = mPath.getAllLength();
            // A length of -1 means no length is available and produces placeholder text.
            if (distance == -1) {
                mDistanceCacheStr = "路程总程未获取";
            } else if (distance >= 1000) {
                // Example: 1500 m gives "1.5公里", and 800 m falls through to "800米".
                mDistanceCacheStr = String.format("%.1f公里", distance / 1000.f);
            } else {
                mDistanceCacheStr = distance + "米";
            }
        }
        return mDistanceCacheStr;
    }


    public String getDesc() {
        if (mDescBuilder == null) {
            mDescBuilder = new StringBuilder();
            // The traffic-light part appears only for a count above zero, while the spacing and
            // toll are always added. Example: 0 lights and a toll of 5 gives "    收费5元".
            int trafficNumber = getTrafficNumber();
            if (trafficNumber > 0) {
                mDescBuilder.append("红绿灯").append(trafficNumber).append("个");
            }
            mDescBuilder.append("    ");
            mDescBuilder.append("收费").append(mPath.getTollCost()).append("元");
        }
        return mDescBuilder.toString();
    }


    public int getTrafficNumber() {
        if (mPath == null) {
            return 0;
        }
        int trafficLightNumber = 0;
        // Adds up the traffic-light count of every step on the path.
        for (AMapNaviStep aMapNaviStep : mPath.getSteps()) {

            trafficLightNumber += aMapNaviStep.getTrafficLightNumber();
        }
        return trafficLightNumber;
    }


    public void release() {
        mContext = null;
        mAMap = null;
        mPath = null;
        if (mOverlayWrapper != null) {
            mOverlayWrapper.destroy();
        }
        mOverlayWrapper = null;
        // Clears the cached points before dropping the reference; a later getCoordList would
        // rebuild the list from mPath.
        if (mPoints != null) mPoints.clear();
        mPoints = null;
    }


    public List<MogoLatLng> getCoordList() {
        // Converted from the path's coordinates once; later calls return the same list object.
        if (mPoints == null) {
            mPoints = new ArrayList<>();
            for (NaviLatLng latLng : mPath.getCoordList()) {
                MogoLatLng point = new MogoLatLng(latLng.getLatitude(), latLng.getLongitude());
                mPoints.add(point);
            }
        }
        return mPoints;
    }

    public MogoLatLng getDriveStartPoint() {
        // Returns null when there is no path, the coordinate list is null or empty, or the first
        // point is null.
        if (mPath == null || mPath.getCoordList() == null || mPath.getCoordList().size() <= 0) {
            return null;
        }
        NaviLatLng latLng = mPath.getCoordList().get(0);
        if (latLng != null) {
            return new MogoLatLng(latLng.getLatitude(), latLng.getLongitude());
        }
        return null;
    }

    public MogoLatLng getDriveEndPoint() {
        if (mPath == null || mPath.getCoordList() == null || mPath.getCoordList().size() <= 0) {
            return null;
        }
        // Uses the last coordinate, under the same null and empty rules as getDriveStartPoint.
        NaviLatLng latLng = mPath.getCoordList().get(mPath.getCoordList().size() - 1);
        if (latLng != null) {
            return new MogoLatLng(latLng.getLatitude(), latLng.getLongitude());
        }
        return null;
    }
}

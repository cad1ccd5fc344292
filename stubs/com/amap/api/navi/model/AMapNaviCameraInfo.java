// Stand-in for the AMap SDK's AMapNaviCameraInfo (not served here): a road camera ahead (type, speed
// limit km/h, distance m, longitude x, latitude y). Cameras are AMap road data, not to be had here,
// so the stand-in's AMapNavi never reports one; the class holds what a caller gives it.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
    private final int mCameraType;
    private final int mCameraSpeed;
    private final int mCameraDistance;
    private final double mX;
    private final double mY;

    public AMapNaviCameraInfo(int cameraType, int cameraSpeed, int cameraDistance, double x, double y) {
        mCameraType = cameraType;
        mCameraSpeed = cameraSpeed;
        mCameraDistance = cameraDistance;
        mX = x;
        mY = y;
    }

    public int getCameraType() {
        return mCameraType;
    }

    public int getCameraSpeed() {
        return mCameraSpeed;
    }

    public int getCameraDistance() {
        return mCameraDistance;
    }

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }
}

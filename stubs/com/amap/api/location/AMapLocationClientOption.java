// Stand-in for the AMap SDK's AMapLocationClientOption (not served here): the settings of
// AMapLocationClient. The stand-in uses the interval and once-only settings; the others (mode, GPS
// first, address, sensors, Wi-Fi scan, cache, protocol, language, timeout) are kept and change
// nothing, as every fix comes from the GPS provider and there is no address service here.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP }

    public enum GeoLanguage { DEFAULT }

    private static AMapLocationProtocol sProtocol = AMapLocationProtocol.HTTP;

    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private boolean mNeedAddress = true;
    private boolean mGpsFirst;
    private boolean mSensorEnable;
    private long mInterval = 2000;
    private boolean mOnceLocation;
    private boolean mOnceLocationLatest;
    private long mHttpTimeOut = 30000;
    private boolean mWifiScan = true;
    private boolean mLocationCacheEnable = true;
    private GeoLanguage mGeoLanguage = GeoLanguage.DEFAULT;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        sProtocol = protocol;
    }

    public AMapLocationMode getLocationMode() {
        return mLocationMode;
    }

    public void setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
    }

    public boolean isNeedAddress() {
        return mNeedAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
    }

    public boolean isGpsFirst() {
        return mGpsFirst;
    }

    public void setGpsFirst(boolean gpsFirst) {
        mGpsFirst = gpsFirst;
    }

    public boolean isSensorEnable() {
        return mSensorEnable;
    }

    public void setSensorEnable(boolean sensorEnable) {
        mSensorEnable = sensorEnable;
    }

    /** Milliseconds between fixes. */
    public long getInterval() {
        return mInterval;
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    /** Deliver one fix, then stop. */
    public boolean isOnceLocation() {
        return mOnceLocation;
    }

    public void setOnceLocation(boolean once) {
        mOnceLocation = once;
    }

    /** Whether a once-only request waits for the newest fix (every fix delivered here is the newest). */
    public boolean isOnceLocationLatest() {
        return mOnceLocationLatest;
    }

    public void setOnceLocationLatest(boolean latest) {
        mOnceLocationLatest = latest;
    }

    public long getHttpTimeOut() {
        return mHttpTimeOut;
    }

    public void setHttpTimeOut(long timeOut) {
        mHttpTimeOut = timeOut;
    }

    public boolean isWifiScan() {
        return mWifiScan;
    }

    public void setWifiScan(boolean wifiScan) {
        mWifiScan = wifiScan;
    }

    public boolean isLocationCacheEnable() {
        return mLocationCacheEnable;
    }

    public void setLocationCacheEnable(boolean enable) {
        mLocationCacheEnable = enable;
    }

    public GeoLanguage getGeoLanguage() {
        return mGeoLanguage;
    }

    public void setGeoLanguage(GeoLanguage language) {
        mGeoLanguage = language;
    }
}

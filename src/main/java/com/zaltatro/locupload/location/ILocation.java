/*
 * Declares a read-write view of one location fix. The interface pairs a setter and getter for each
 * field, covering position, motion, signal quality, region codes, time, source and vehicle state.
 */
package com.zaltatro.locupload.location;

/**
 * Location implements both halves with stored fields, while AbstractLocation implements only the
 * setters, as no-ops.
 */
public interface ILocation {

    /**
     * 定位类型
     */
    void setLocType(int type);

    /**
     * GPS信号状态
     */
    void setGpsAccuracyStatus(int level);

    /**
     * 方位角信息，范围：0-360
     */
    void setBearing(float bearing);

    /**
     * 精度，单位：米
     */
    void setAccuracy(float accuracy);

    /**
     * 速度,单位为 m / s
     */
    void setSpeed(float speed);

    /**
     * 海拔高度
     */
    void setAltitude(double altitude);

    /**
     * 纬度
     */
    void setLatitude(double lat);

    /**
     * 经度
     */
    void setLongitude(double lon);

    /**
     * 行政区域编码
     */
    void setAdCode(String adCode);

    /**
     * 城市代码
     */
    void setCityCode(String cityCode);

    /**
     * 城市名
     */
    void setCityName(String cityName);

    /**
     * 定位的时间
     */
    void setTime(long time);

    /**
     * 定位来源
     */
    void setProvider(String provider);

    /**
     * 卫星数量
     */
    void setSatellites(int satellites);

    /**
     * 汽车状态
     */
    void setCarStatus(int status);

    /**
     * 定位类型
     */
    int getLocType();

    /**
     * GPS信号状态
     */
    int getGpsAccuracyStatus();

    /**
     * 方位角信息，范围：0-360
     */
    float getBearing();

    /**
     * 精度，单位：米
     */
    float getAccuracy();

    /**
     * 速度,单位为 m / s
     */
    float getSpeed();

    /**
     * 海拔高度
     */
    double getAltitude();

    /**
     * 纬度
     */
    double getLatitude();

    /**
     * 经度
     */
    double getLongitude();

    /**
     * 行政区域编码
     */
    String getAdCode();

    /**
     * 城市代码
     */
    String getCityCode();

    /**
     * 城市名
     */
    String getCityName();

    /**
     * 定位的时间
     */
    long getTime();

    /**
     * 定位来源
     */
    String getProvider();

    /**
     * 卫星数量
     */
    int getSatellites();

    /**
     * 汽车状态
     */
    int getCarStatus();
}

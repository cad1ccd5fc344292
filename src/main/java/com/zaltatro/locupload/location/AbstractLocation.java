/*
 * Gives every ILocation setter an empty body so subclasses override only the fields they need. The
 * getters are left abstract, so a concrete subclass must still supply all of them. A value written
 * through a setter that is not overridden is silently dropped.
 */
package com.zaltatro.locupload.location;

public abstract class AbstractLocation implements ILocation {
    @Override
    public void setLocType(int locType) {
    }

    @Override
    public void setGpsAccuracyStatus(int gpsLevel) {
    }

    @Override
    public void setBearing(float bearing) {
    }

    @Override
    public void setAccuracy(float accuracy) {
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setAltitude(double altitude) {
    }

    @Override
    public void setLatitude(double latitude) {
    }

    @Override
    public void setLongitude(double longitude) {
    }

    @Override
    public void setAdCode(String adCode) {
    }

    @Override
    public void setCityCode(String cityCode) {
    }

    @Override
    public void setCityName(String cityName) {
    }

    @Override
    public void setTime(long time) {
    }

    @Override
    public void setProvider(String provider) {
    }

    @Override
    public void setSatellites(int satellites) {
    }

    @Override
    public void setCarStatus(int carStatus) {
    }
}

package com.pridator.module.common.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A map point of a marker as the server sends it: latitude, longitude, heading angle in degrees
 * and the address text. Two locations are equal when all four are equal, so MarkerShowEntity
 * compares markers by content.
 */
public class MarkerLocation implements Serializable {

    private double lat;
    private double lon;
    private double angle;
    private String address;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MarkerLocation that = (MarkerLocation) o;
        return Double.compare(that.lat, lat) == 0
                && Double.compare(that.lon, lon) == 0
                && Double.compare(that.angle, angle) == 0
                && Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat, lon, angle, address);
    }
}

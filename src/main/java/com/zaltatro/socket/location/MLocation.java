package com.zaltatro.socket.location;

/**
 * A location sent with the connection-address request: coordinates, their provider, whether it is
 * a cached (last known) fix, and the coordinate type (0 = none).
 */
public class MLocation {

    private double latitude;
    private double longitude;
    private String provider;
    private boolean lastKnow;
    private int coordinate;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public boolean isLastKnow() {
        return lastKnow;
    }

    public void setLastKnow(boolean lastKnow) {
        this.lastKnow = lastKnow;
    }

    public int getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(int coordinate) {
        this.coordinate = coordinate;
    }

    @Override
    public String toString() {
        return "MLocation{lat=" + latitude + ", lon=" + longitude + ", provider=" + provider
                + ", lastKnow=" + lastKnow + ", coordinate=" + coordinate + '}';
    }
}

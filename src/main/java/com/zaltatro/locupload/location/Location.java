/*
 * Stores one location fix in plain fields and exposes them through ILocation. Parcelable lets it
 * be written to and rebuilt from a Parcel. writeToParcel and readFromParcel must stay in step
 * field by field. equals and hashCode cover the same fifteen fields, so equal objects always hash
 * alike.
 */
package com.zaltatro.locupload.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class Location implements Parcelable, ILocation {

    private int locType = 0;
    /**
     * Starts at -1 while every other number starts at 0, so a fresh Location differs from one
     * whose status was set to 0.
     */
    private int gpsAccuracyStatus = -1;
    private int satellites = 0;
    private int carStatus = 0;
    private double latitude = 0; // 纬度
    private double longitude = 0; // 经度
    private double altitude = 0;
    private long time = 0L;
    private float bearing = 0;
    private float accuracy = 0; // 精度
    private float speed = 0;
    /**
     * Strings start empty rather than null, but the setters and readFromParcel can still store
     * null, and equals and hashCode allow for that.
     */
    private String cityName = "";
    private String adCode = "";
    private String cityCode = "";
    private String provider = "";

    public Location() {
    }

    /**
     * CREATOR builds instances through this constructor, which fills every field by delegating to
     * readFromParcel.
     */
    protected Location(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parcelable requires this static field so a Location or an array of them can be rebuilt from
     * a Parcel.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: readFromParcel must read the same types in the same
        // sequence. Otherwise every later field shifts and picks up the wrong bytes. A new field
        // has to be added at the same position in both methods.
        dest.writeInt(this.locType);
        dest.writeInt(this.gpsAccuracyStatus);
        dest.writeInt(satellites);
        dest.writeInt(carStatus);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.altitude);
        dest.writeLong(this.time);
        dest.writeFloat(this.bearing);
        dest.writeFloat(this.accuracy);
        dest.writeFloat(this.speed);
        dest.writeString(this.cityName);
        dest.writeString(this.adCode);
        dest.writeString(this.cityCode);
        dest.writeString(this.provider);
    }

    /**
     * Overwrites every field, so it can refill an existing object as well as the one the Parcel
     * constructor creates.
     */
    public void readFromParcel(Parcel src) {
        this.locType = src.readInt();
        this.gpsAccuracyStatus = src.readInt();
        this.satellites = src.readInt();
        this.carStatus = src.readInt();
        this.latitude = src.readDouble();
        this.longitude = src.readDouble();
        this.altitude = src.readDouble();
        this.time = src.readLong();
        this.bearing = src.readFloat();
        this.accuracy = src.readFloat();
        this.speed = src.readFloat();
        this.cityName = src.readString();
        this.adCode = src.readString();
        this.cityCode = src.readString();
        this.provider = src.readString();
    }

    @Override
    public float getBearing() {
        return bearing;
    }

    @Override
    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    @Override
    public float getAccuracy() {
        return accuracy;
    }

    @Override
    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    public void setProvider(String provider) {
        this.provider = provider;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public double getAltitude() {
        return altitude;
    }

    @Override
    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    @Override
    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    @Override
    public String getAdCode() {
        return adCode;
    }

    @Override
    public int getLocType() {
        return locType;
    }

    @Override
    public void setLocType(int locType) {
        this.locType = locType;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getCityCode() {
        return cityCode;
    }

    @Override
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public int getGpsAccuracyStatus() {
        return this.gpsAccuracyStatus;
    }

    @Override
    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }

    @Override
    public int getSatellites() {
        return satellites;
    }

    @Override
    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    @Override
    public int getCarStatus() {
        return carStatus;
    }

    @Override
    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    @Override
    public String toString() {
        return "Location{" +
                "locType=" + locType +
                ", gpsAccuracyStatus=" + gpsAccuracyStatus +
                ", satellites=" + satellites +
                ", carStatus=" + carStatus +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", time=" + time +
                ", bearing=" + bearing +
                ", accuracy=" + accuracy +
                ", speed=" + speed +
                ", cityName='" + cityName + '\'' +
                ", adCode='" + adCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", provider='" + provider + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain Location.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Location location = (Location) o;
        // Double.compare and Float.compare treat NaN as equal to itself and 0.0 as different from
        // -0.0, unlike ==. Two fixes differing only in latitude 0.0 versus -0.0 are therefore
        // unequal. This keeps equals consistent with hashCode, whose boxed hashes follow the same
        // rules.
        return locType == location.locType &&
                gpsAccuracyStatus == location.gpsAccuracyStatus &&
                satellites == location.satellites &&
                carStatus == location.carStatus &&
                Double.compare(location.latitude, latitude) == 0 &&
                Double.compare(location.longitude, longitude) == 0 &&
                Double.compare(location.altitude, altitude) == 0 &&
                time == location.time &&
                Float.compare(location.bearing, bearing) == 0 &&
                Float.compare(location.accuracy, accuracy) == 0 &&
                Float.compare(location.speed, speed) == 0 &&
                equals(cityName, location.cityName) &&
                equals(adCode, location.adCode) &&
                equals(cityCode, location.cityCode) &&
                equals(provider, location.provider);
    }

    @Override
    public int hashCode() {
        // Boxes all fifteen fields into one varargs array and hashes it, so every field that
        // equals compares also feeds the hash.
        return hash(locType, gpsAccuracyStatus, satellites, carStatus, latitude, longitude, altitude, time, bearing, accuracy, speed, cityName, adCode, cityCode, provider);
    }

    /**
     * Arrays.hashCode folds the element hashes with multiplier 31, counting a null element as 0.
     */
    private static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    /**
     * Two nulls count as equal, and a null never equals a non-null string.
     */
    private static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
}

/*
 * Holds one V2X warning about a nearby target: its type, position, predicted collision point,
 * angle, heading, speed, stop lines, road and lane ids, timestamps and the car's own location.
 * Most fields sit behind getters and setters, while several are public and written directly.
 * getTts picks the spoken text: a non-null warningContent wins. Otherwise setTts(int) maps the
 * type to a short prompt and stores it in tts.
 */
package com.pridator.module.v2x.entity;

import com.pridator.service.map.model.MogoLatLng;

import java.io.Serializable;
import java.util.List;

public class V2XWarningEntity implements Serializable {
    private int type;
    private double lat;
    private double lon;
    /**
     * Public with no accessor, so callers read and write it directly; it is a field separate from
     * color, which has a getter.
     */
    public String targetColor;
    private double distance;
    private double collisionLat;
    private double collisionLon;
    private double angle;
    private int direction;
    private float speed;
    private List<MogoLatLng> stopLines;
    private double stopLineDistance;
    public String roadId;
    public String laneId;
    public String uuid;
    public String color;
    public String carId;
    private String warningContent;
    public double heading;

    /**
     * systemTime and satelliteTime are public and also have getters; within this class only those
     * getters and toString read them.
     */
    public long systemTime;

    public long satelliteTime;

    /**
     * 展示时间
     */
    private long showTime;

    private float roadwidth;

    /**
     * Prompt text returned by getTts while warningContent is null; setTts(int) overwrites it for
     * types 1, 2, 4 and 11.
     */
    private String tts;

    /**
     * 车子定位点位
     */
    private MogoLatLng carLocation;

    public MogoLatLng getCarLocation() {
        return carLocation;
    }

    /**
     * Maps the target type to a prompt: 1 and 11 give 注意行人 (watch for pedestrians), 2 gives 注意自行车
     * (bicycles) and 4 gives 注意摩托车 (motorcycles). Any other type matches no case, so tts keeps its
     * previous value, which is null unless setTts(String) ran earlier.
     */
    public void setTts(int type) {
        switch (type) {
            case 1:
                tts = "注意行人";
                break;
            case 2:
                tts = "注意自行车";
                break;
            case 4:
                tts = "注意摩托车";
                break;
            case 11:
                tts = "注意行人";
                break;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setCollisionLat(double collisionLat) {
        this.collisionLat = collisionLat;
    }

    public void setCollisionLon(double collisionLon) {
        this.collisionLon = collisionLon;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Text stored here reaches getTts only when warningContent is null and type is not 1, 2, 4 or
     * 11, because those types overwrite it.
     */
    public void setTts(String tts) {
        this.tts = tts;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setStopLineDistance(double stopLineDistance) {
        this.stopLineDistance = stopLineDistance;
    }

    public void setWarningContent(String warningContent) {
        this.warningContent = warningContent;
    }

    public void setStopLines(List<MogoLatLng> stopLines) {
        this.stopLines = stopLines;
    }

    public void setCarLocation(MogoLatLng carLocation) {
        this.carLocation = carLocation;
    }

    public int getType() {
        return type;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getCollisionLat() {
        return collisionLat;
    }

    public double getCollisionLon() {
        return collisionLon;
    }

    public double getDistance() {
        return distance;
    }

    public double getAngle() {
        return angle;
    }

    public int getDirection() {
        return direction;
    }

    public float getSpeed() {
        return speed;
    }

    public String getUuid() {
        return uuid;
    }

    public String getColor() {
        return color;
    }

    public String getWarningContent() {
        return warningContent;
    }

    public double getHeading() {
        return heading;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public long getSatelliteTime() {
        return satelliteTime;
    }

    /**
     * Checks warningContent first. With type 2 and warningContent null it stores and returns
     * 注意自行车; once setWarningContent gives any non-null text, that text is returned and type is
     * ignored. The first branch also changes the tts field as a side effect.
     */
    public String getTts() {
        if (warningContent == null) {
            setTts(type);
            return tts;
        } else {
            return warningContent;
        }
    }

    public double getStopLineDistance() {
        return stopLineDistance;
    }

    public List<MogoLatLng> getStopLines() {
        return stopLines;
    }

    public float getRoadwidth() {
        return roadwidth;
    }

    public void setRoadwidth(float roadwidth) {
        this.roadwidth = roadwidth;
    }

    @Override
    public String toString() {
        // Prints the raw tts field, so it shows the last value stored, not what getTts would
        // return when warningContent is set.
        return "V2XWarningEntity{" +
                "type=" + type +
                ", lat=" + lat +
                ", lon=" + lon +
                ", targetColor='" + targetColor + '\'' +
                ", distance=" + distance +
                ", collisionLat=" + collisionLat +
                ", collisionLon=" + collisionLon +
                ", angle=" + angle +
                ", direction=" + direction +
                ", speed=" + speed +
                ", stopLines=" + stopLines +
                ", stopLineDistance=" + stopLineDistance +
                ", roadId='" + roadId + '\'' +
                ", laneId='" + laneId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", color='" + color + '\'' +
                ", carId='" + carId + '\'' +
                ", warningContent='" + warningContent + '\'' +
                ", heading=" + heading +
                ", systemTime=" + systemTime +
                ", satelliteTime=" + satelliteTime +
                ", showTime=" + showTime +
                ", roadwidth=" + roadwidth +
                ", tts='" + tts + '\'' +
                ", carLocation=" + carLocation +
                '}';
    }


}

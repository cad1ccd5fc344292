package com.pridator.service.bean;

/**
 * One time machine record: a voice or text note left at a place. The server fills the record;
 * state, localFilePath and distance are kept on the device only.
 */
public class TimeMachineBean {
    private String id;
    /** 1: voice, 4: text. */
    private int sourceType;
    /** Where the recording is stored; its file name is the text after the last "/". */
    private String sourceSrc;
    private String textInfo;
    private String address;
    private double lat;
    private double lon;
    private String createdTimeStr;

    /** Playback state: 2 playing, 3 downloading, 4 stopped. */
    private int state;
    private String localFilePath;
    /** Metres from the car, set when the list is sorted by distance. */
    private double distance;

    public String getId() {
        return id;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSourceSrc() {
        return sourceSrc;
    }

    public String getTextInfo() {
        return textInfo;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getCreatedTimeStr() {
        return createdTimeStr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "TimeMachineBean{" +
                "id='" + id + '\'' +
                ", sourceType=" + sourceType +
                ", sourceSrc='" + sourceSrc + '\'' +
                ", textInfo='" + textInfo + '\'' +
                ", address='" + address + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", createdTimeStr='" + createdTimeStr + '\'' +
                ", state=" + state +
                ", localFilePath='" + localFilePath + '\'' +
                ", distance=" + distance +
                '}';
    }
}

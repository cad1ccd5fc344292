/*
 * Describes a car shown on the map: brand logo address, model name, vehicle category and optional
 * live-video details in the nested CarLiveInfo. The two string getters turn null or empty into "",
 * so callers can bind them without null checks, while getCarLiveInfo returns whatever was stored.
 * Both classes are Serializable, so every field they hold must stay serializable.
 */
package com.pridator.module.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MarkerCarInfo implements Serializable {

    private String carBrandLogoUrl; //		车辆品牌图标地址
    private String carTypeName; //		具体车型名
    /**
     * An int field starts at 0, so a car whose type was never set reads as an ordinary car.
     */
    private int vehicleType;// 车型种类 0 普通车 1 公交车 2 抢救车 3 消防车
    private CarLiveInfo carLiveInfo; //     车辆直播信息

    public String getCarBrandLogoUrl() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case yields
        // ""; a string of spaces is returned unchanged.
        if(TextUtils.isEmpty(carBrandLogoUrl)) {
            return "";
        }
        return carBrandLogoUrl;
    }

    public void setCarBrandLogoUrl(String carBrandLogoUrl) {
        this.carBrandLogoUrl = carBrandLogoUrl;
    }

    public String getCarTypeName() {
        // Same null-or-empty-to-"" rule as getCarBrandLogoUrl.
        if(TextUtils.isEmpty(carTypeName)) {
            return "";
        }
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public CarLiveInfo getCarLiveInfo() {
        // Returns null until setCarLiveInfo is called with a value, so check before reading the
        // video fields.
        return carLiveInfo;
    }

    public void setCarLiveInfo(CarLiveInfo carLiveInfo) {
        this.carLiveInfo = carLiveInfo;
    }

    @Override
    public String toString() {
        return "MarkerCarInfo{" +
                "carBrandLogoUrl='" + carBrandLogoUrl + '\'' +
                ", carTypeName='" + carTypeName + '\'' +
                ", vehicleType=" + vehicleType +
                ", carLiveInfo=" + carLiveInfo +
                '}';
    }

    /**
     * Static nested class, so it can be created and serialized without an outer MarkerCarInfo;
     * unlike the outer getters, its getters return null as stored.
     */
    public static class CarLiveInfo implements Serializable {
        private String videoUrl;//视频流地址
        private String videoChannel;//视频频道
        private String videoSn; //视频sn

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoChannel() {
            return videoChannel;
        }

        public void setVideoChannel(String videoChannel) {
            this.videoChannel = videoChannel;
        }

        public String getVideoSn() {
            return videoSn;
        }

        public void setVideoSn(String videoSn) {
            this.videoSn = videoSn;
        }

        @Override
        public String toString() {
            return "CarLiveInfo{" +
                    "videoUrl='" + videoUrl + '\'' +
                    ", videoChannel='" + videoChannel + '\'' +
                    ", videoSn='" + videoSn + '\'' +
                    '}';
        }
    }
}

/*
 * Models a V2X event message as a tree of Gson-mapped objects. The top-level response holds a
 * Result, which carries one AlarmInfo and a list of online cars; AlarmInfo in turn holds a
 * ContentData with display text and image links. All values move through plain getters and
 * setters, and instances share no state. Only the poiType and tts getters rewrite what they
 * return, turning null or empty into an empty string. The toString methods nest, so printing the
 * response prints the whole tree.
 */
package com.pridator.module.v2x.entity.net;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pridator.commons.data.BaseData;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerOnlineCar;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 从V2X服务接受的事件消息
 */
public class V2XAlarmEventRes extends BaseData implements Serializable {
    /**
     * The single payload of the response. It stays null if the body has no result object, so
     * callers must check it before calling getAlarmInfo or getOnlineCar.
     */
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The label is V2XAlarmEventMessage rather than the class name, which matters when
        // searching logs for this output.
        return "V2XAlarmEventMessage{" +
                "result=" + result +
                '}';
    }

    /**
     * A non-static inner class, so each Result is tied to an enclosing V2XAlarmEventRes instance.
     * Code that builds one by hand must write outer.new Result().
     */
    public class Result {
        /**
         * 服务端字段为 recommendInfo，也接受 alarmInfo
         */
        @SerializedName(alternate = "alarmInfo", value = "recommendInfo")
        @Expose
        private AlarmInfo alarmInfo;

        /**
         * Null when the key is missing, and an empty list when it is sent as an empty array, so
         * callers must handle both cases.
         */
        @Expose
        private ArrayList<MarkerOnlineCar> onlineCar;

        public ArrayList<MarkerOnlineCar> getOnlineCar() {
            return onlineCar;
        }

        public void setOnlineCar(ArrayList<MarkerOnlineCar> onlineCar) {
            this.onlineCar = onlineCar;
        }

        public AlarmInfo getAlarmInfo() {
            return alarmInfo;
        }

        public void setAlarmInfo(AlarmInfo alarmInfo) {
            this.alarmInfo = alarmInfo;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "alarmInfo=" + alarmInfo +
                    ", onlineCar=" + onlineCar +
                    '}';
        }
    }


    /**
     * A static nested class, so unlike Result and ContentData it can be created without an outer
     * instance. Object-typed fields stay null when absent, while expireTime and
     * parkingSpaceSurplusNum fall back to 0, so a missing value and a sent 0 look the same.
     */
    public static class AlarmInfo {
        @Expose
        private ContentData contentData;
        /**
         * A boxed Double, so a missing distance reads as null, and unboxing it into a double
         * throws NullPointerException.
         */
        @Expose
        private Double distance;
        @Expose
        private MarkerLocation location;
        @Expose
        private String poiType;
        @Expose
        private String tts;
        @Expose
        private String type;
        @Expose
        private String alarmContent;
        @Expose
        private int expireTime;
        @Expose
        private int parkingSpaceSurplusNum;// 表示剩余车位数

        public ContentData getContentData() {
            return contentData;
        }

        public void setContentData(ContentData contentData) {
            this.contentData = contentData;
        }

        public Double getDistance() {
            return distance;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public MarkerLocation getLocation() {
            return location;
        }

        public void setLocation(MarkerLocation location) {
            this.location = location;
        }

        public String getPoiType() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so both return "".
            // A value of " " is not empty and comes back unchanged. toString reads the field
            // directly and still prints 'null'.
            if (TextUtils.isEmpty(poiType)) {
                return "";
            }
            return poiType;
        }

        public void setPoiType(String poiType) {
            this.poiType = poiType;
        }

        public String getTts() {
            // Follows the same rule as getPoiType: null or "" from the server yields "", so
            // callers can test the length without a null check.
            if (TextUtils.isEmpty(tts)) {
                return "";
            }
            return tts;
        }

        public void setTts(String tts) {
            this.tts = tts;
        }

        public String getType() {
            // Unlike getPoiType and getTts, this getter and getAlarmContent return the raw field,
            // which may be null.
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAlarmContent() {
            return alarmContent;
        }

        public void setAlarmContent(String alarmContent) {
            this.alarmContent = alarmContent;
        }

        public int getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(int expireTime) {
            this.expireTime = expireTime;
        }

        public int getParkingSpaceSurplusNum() {
            return parkingSpaceSurplusNum;
        }

        public void setParkingSpaceSurplusNum(int parkingSpaceSurplusNum) {
            this.parkingSpaceSurplusNum = parkingSpaceSurplusNum;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes, so a null field shows as 'null' while an empty
            // one shows as ''.
            return "AlarmInfo{" +
                    "contentData=" + contentData +
                    ", distance=" + distance +
                    ", location=" + location +
                    ", poiType='" + poiType + '\'' +
                    ", tts='" + tts + '\'' +
                    ", type='" + type + '\'' +
                    ", alarmContent='" + alarmContent + '\'' +
                    ", expireTime=" + expireTime +
                    ", parkingSpaceSurplusNum=" + parkingSpaceSurplusNum +
                    '}';
        }
    }


    /**
     * A non-static inner class like Result, so a hand-built instance needs outer.new
     * ContentData(). All eight fields are strings, and only infoId has a starting value.
     */
    public class ContentData {
        @Expose
        private String iconUrl;
        @Expose
        private String imgUrl;
        /**
         * Starts as "" for objects made through the constructor, so getInfoId stays non-null until
         * something sets it to null.
         */
        @Expose
        private String infoId = "";
        @Expose
        private String title;
        @Expose
        private String content;
        @Expose
        private String gasPrices;
        @Expose
        private String styleType;
        @Expose
        private String carSn;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getInfoId() {
            return infoId;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGasPrices() {
            return gasPrices;
        }

        public void setGasPrices(String gasPrices) {
            this.gasPrices = gasPrices;
        }

        public String getStyleType() {
            return styleType;
        }

        public void setStyleType(String styleType) {
            this.styleType = styleType;
        }

        public String getCarSn() {
            return carSn;
        }

        public void setCarSn(String carSn) {
            this.carSn = carSn;
        }

        @Override
        public String toString() {
            // Lists all eight fields, each quoted, in declaration order.
            return "ContentData{" +
                    "iconUrl='" + iconUrl + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", infoId='" + infoId + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", gasPrices='" + gasPrices + '\'' +
                    ", styleType='" + styleType + '\'' +
                    ", carSn='" + carSn + '\'' +
                    '}';
        }
    }
}

/*
 * Serializable push message describing a scene alert at a point. It carries the creation time,
 * coordinates, scene metadata, alarm and spoken text, image and video references, distance and
 * display flags, plus the sending owner's profile. Nearly every accessor is a plain pass-through.
 * The exceptions are getAlarmContent and getTts, which never return null. Identity rests on
 * sceneId and tts alone, so equals and hashCode ignore location, time, media and user fields.
 */
package com.pridator.module.v2x.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

public class V2XPushMessageEntity implements Serializable {

    private long createTime;
    private double lat;
    private double lon;

    private int zoomScale;
    private String sn;
    private String sceneId;
    private String sceneName;
    /**
     * Scene category and level are shorts, so a caller passing an int must cast it, and the cast
     * keeps only the low 16 bits; for example 70000 becomes 4464.
     */
    private short sceneCategory;
    private short sceneLevel;
    private String sceneDescription;
    private boolean zoom;
    private String alarmContent;
    private String tts;
    private String headImgUrl;
    private String msgImgUrl;
    private String address;
    private double distance;
    private boolean isShowWindow;
    private int viewType;
    private String videoUrl;
    private String videoSn;
    private String videoChannel;
    private int expireTime;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public short getSceneCategory() {
        return sceneCategory;
    }

    public void setSceneCategory(short sceneCategory) {
        this.sceneCategory = sceneCategory;
    }

    public short getSceneLevel() {
        return sceneLevel;
    }

    public void setSceneLevel(short sceneLevel) {
        this.sceneLevel = sceneLevel;
    }

    public String getSceneDescription() {
        return sceneDescription;
    }

    public void setSceneDescription(String sceneDescription) {
        this.sceneDescription = sceneDescription;
    }


    public boolean isZoom() {
        return zoom;
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public String getAlarmContent() {
        // TextUtils.isEmpty is true both for null and for a zero-length string, so both come back
        // as the empty literal and callers can concatenate the result without a null check.
        if (TextUtils.isEmpty(alarmContent)) {
            return "";
        }
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public String getTts() {
        // Uses the same null-to-empty rule as getAlarmContent. However, equals and hashCode read
        // the raw tts field, so a message with null tts and one with empty tts are not equal even
        // though both return the same value here.
        if (TextUtils.isEmpty(tts)) {
            return "";
        }
        return tts;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoSn() {
        return videoSn;
    }

    public void setVideoSn(String videoSn) {
        this.videoSn = videoSn;
    }

    public String getVideoChannel() {
        return videoChannel;
    }

    public void setVideoChannel(String videoChannel) {
        this.videoChannel = videoChannel;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public int getZoomScale() {
        return zoomScale;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged in zoomScale.
     */
    public void setZoomScale(int mapScale) {
        this.zoomScale = mapScale;
    }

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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getMsgImgUrl() {
        return msgImgUrl;
    }

    public void setMsgImgUrl(String msgImgUrl) {
        this.msgImgUrl = msgImgUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isShowWindow() {
        return isShowWindow;
    }

    public void setShowWindow(boolean showWindow) {
        isShowWindow = showWindow;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 车主用户信息
     */

    private int age;
    /**
     * The profile fields stay at 0 or null when no owner data is set; the int sex code is stored
     * as given.
     */
    private String displayName;
    private int sex;
    private long userId;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        V2XPushMessageEntity that = (V2XPushMessageEntity) o;
        // Two pushes with equal sceneId and tts but different coordinates or createTime are equal,
        // so a HashSet keeps only the first one added.
        return Objects.equals(sceneId, that.sceneId) &&
                Objects.equals(tts, that.tts);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal messages share a hash. Changing
        // sceneId or tts after the object is placed in a hash collection leaves it under a stale
        // hash.
        return Objects.hash(sceneId, tts);
    }

}

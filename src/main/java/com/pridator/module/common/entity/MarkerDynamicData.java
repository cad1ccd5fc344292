/*
 * Carries the media state of a car: what is playing (id, URL, name, singer, cover image, media
 * type), current position and length, whether it plays offline, the play mode, the play state and
 * cached audiobook info. The name, singer and media-type getters turn null or empty into "", while
 * id, URL, image and book info come back as stored. The two time fields are kept as int but read
 * back as long, so callers get the same value widened.
 */
package com.pridator.module.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MarkerDynamicData implements Serializable {
    private int type; //		视频消息类型（1：车机摄像头收集视频，2：用户上传视频）
    private String mediaId; //		视频消息id
    private String mediaUrl; //		视频消息url
    private String mediaName;
    private String mediaSinger;
    private String mediaImg;
    private String mediaType;
    /**
     * setMaxTime only accepts int, so values above Integer.MAX_VALUE cannot be stored even though
     * getMaxTime returns long.
     */
    private int maxTime;
    private String bookInfo;//有声书的本地缓存信息
    /**
     * Nothing here checks curTime against maxTime, so any int pair is accepted, for example
     * curTime 300 with maxTime 200.
     */
    private int curTime;
    /**
     * The accessors are isLocalMedia and setLocalMedia, so bean-style tools see a property named
     * localMedia rather than the field name.
     */
    private boolean isLocalMedia;//是否是离线播放
    private int mediaPlayMode;//媒体播放的模式，借助browser协议实现播放能力。
    /**
     * 0 is not among the listed states, and it is what the field holds when never set.
     */
    private int playState;// 1：播放中，2：已暂停，3：播放完毕

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public String getMediaName() {
        // Null or empty becomes ""; getMediaSinger and getMediaType apply the same rule.
        if(TextUtils.isEmpty(mediaName)) {
            return "";
        }
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaSinger() {
        if(TextUtils.isEmpty(mediaSinger)) {
            return "";
        }
        return mediaSinger;
    }

    public void setMediaSinger(String mediaSinger) {
        this.mediaSinger = mediaSinger;
    }

    public String getMediaImg() {
        return mediaImg;
    }

    public void setMediaImg(String mediaImg) {
        this.mediaImg = mediaImg;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public long getCurTime() {
        return curTime;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    public String getMediaType() {
        if(TextUtils.isEmpty(mediaType)) {
            return "";
        }
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isLocalMedia() {
        return isLocalMedia;
    }

    public void setLocalMedia(boolean localMedia) {
        isLocalMedia = localMedia;
    }

    public int getMediaPlayMode() {
        return mediaPlayMode;
    }

    public void setMediaPlayMode(int mediaPlayMode) {
        this.mediaPlayMode = mediaPlayMode;
    }

    public String getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(String bookInfo) {
        this.bookInfo = bookInfo;
    }

    @Override
    public String toString() {
        return "MarkerDynamicData{" +
                "type=" + type +
                ", mediaId='" + mediaId + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", mediaName='" + mediaName + '\'' +
                ", mediaSinger='" + mediaSinger + '\'' +
                ", mediaImg='" + mediaImg + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", maxTime=" + maxTime +
                ", bookInfo='" + bookInfo + '\'' +
                ", curTime=" + curTime +
                ", isLocalMedia=" + isLocalMedia +
                ", mediaPlayMode=" + mediaPlayMode +
                ", playState=" + playState +
                '}';
    }
}

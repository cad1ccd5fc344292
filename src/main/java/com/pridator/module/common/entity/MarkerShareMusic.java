/*
 * Serializable data holder for one shared music item: media id, name, singer, URL, album image,
 * share text and type, like count, plus a location and the sharing user's info as nested objects.
 * Only the two name and image getters replace a null or empty value with an empty string. Every
 * other getter returns the stored value unchanged, so callers may get null. It has no behavior
 * beyond plain get/set and a debug string.
 */
package com.pridator.module.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MarkerShareMusic implements Serializable {

    private String bookInfo;
    private int id;
    private int likeNumber;
    /**
     * Java serialization writes this nested object with the rest of the item, so MarkerLocation
     * must also be Serializable, or writing a non-null value throws NotSerializableException.
     */
    private MarkerLocation location;
    private String mediaId;
    private String mediaImg; //专辑照片
    private String mediaName;
    private String mediaSinger;
    private String mediaUrl;
    private String shareContentText;
    private int shareType;
    private String type;
    /**
     * Serialized with the item the same way; the MarkerUserInfo shown here implements
     * Serializable.
     */
    private MarkerUserInfo userInfo;

    public MarkerShareMusic() {
    }

    public String getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(String bookInfo) {
        this.bookInfo = bookInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaImg() {
        // Returns "" for both null and "", so image loaders and text views never receive null from
        // here.
        return TextUtils.isEmpty(this.mediaImg) ? "" : mediaImg;
    }

    public void setMediaImg(String mediaImg) {
        this.mediaImg = mediaImg;
    }

    public String getMediaName() {
        // Same null-to-empty rule as getMediaImg, so a display name can be concatenated or
        // measured without a null check.
        return TextUtils.isEmpty(this.mediaName) ? "" : this.mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaSinger() {
        return mediaSinger;
    }

    public void setMediaSinger(String mediaSinger) {
        this.mediaSinger = mediaSinger;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getShareContentText() {
        return shareContentText;
    }

    public void setShareContentText(String shareContentText) {
        this.shareContentText = shareContentText;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MarkerUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MarkerUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MarkerLocation getLocation() {
        return location;
    }

    public void setLocation(MarkerLocation location) {
        this.location = location;
    }

    /**
     * Prints the raw fields rather than the getters, so unset strings appear as null here even
     * where the getters would return "".
     */
    @Override
    public String toString() {
        return "MarkerShareMusic{" +
                "bookInfo='" + bookInfo + '\'' +
                ", id=" + id +
                ", likeNumber=" + likeNumber +
                ", location=" + location +
                ", mediaId='" + mediaId + '\'' +
                ", mediaImg='" + mediaImg + '\'' +
                ", mediaName='" + mediaName + '\'' +
                ", mediaSinger='" + mediaSinger + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", shareContentText='" + shareContentText + '\'' +
                ", shareType=" + shareType +
                ", type='" + type + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }
}

/*
 * Holds one media attachment of a road report: a thumbnail address, a full address, text content
 * and a count. The thumbnail and url getters turn null or empty into "", so callers always get a
 * non-null string; content and the count are returned as stored.
 */
package com.pridator.module.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MarkerExploreWayItem implements Serializable {

    private String thumbnail;//		缩略图地址
    private String url; //		地址
    private String content;
    /**
     * Stored as a double; toString wraps it in quotes, so the output reads, for example,
     * illegalCount='3.0'.
     */
    private double illegalCount;

    public String getThumbnail() {
        if(TextUtils.isEmpty(thumbnail)) {
            return "";
        }
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        if(TextUtils.isEmpty(url)) {
            return "";
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getIllegalCount() {
        return illegalCount;
    }

    public void setIllegalCount(double illegalCount) {
        this.illegalCount = illegalCount;
    }

    @Override
    public String toString() {
        return "MarkerExploreWayItem{" +
                "thumbnail='" + thumbnail + '\'' +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                ", illegalCount='" + illegalCount + '\'' +
                '}';
    }
}

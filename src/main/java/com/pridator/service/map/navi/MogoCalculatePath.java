/*
 * Carries one candidate route from a path calculation: identifiers, track points, strategy name,
 * raw and preformatted time and distance, and the traffic-light count. Plain setters fill it,
 * while getStrategyName and getDesc derive display text from the stored fields. setTime and
 * setDistance return this so they can be chained, unlike the other setters.
 */
package com.pridator.service.map.navi;

import android.text.TextUtils;

import com.pridator.service.map.model.MogoLatLng;

import java.util.List;

/**
 * 路径计算结果信息Model
 */
public class MogoCalculatePath {
    /**
     * 路线标记标识
     */
    private String                  mTagId;
    /**
     * 路线策略标识
     */
    private int                     mPathId;
    /**
     * 路线轨迹
     */
    private List<MogoLatLng>        coordList;
    /**
     * 路线策略名称
     */
    private String                  mStrategyName;
    /**
     * 路线耗时
     */
    private int                     mTime;
    /**
     * 路线距离
     */
    private int                     mDistance;
    /**
     * 全程红绿灯总数
     */
    private int                     mTrafficLights;

    /**
     * 格式化的路线耗时
     */
    private String                  mFormattedTime;

    /**
     * 格式化的距离
     */
    private String                  mFormattedDistance;

    /**
     * Lazily built cache for getDesc; it stays null until the first call.
     */
    private StringBuilder           mDescBuilder = null;

    public List<MogoLatLng> getCoordList() {
        return coordList;
    }

    public void setCoordList(List<MogoLatLng> coordList) {
        this.coordList = coordList;
    }

    public String getStrategyName() {
        // When the name holds a comma-separated list, only the first entry is shown, e.g.
        // "fast,short" gives "fast"; null, empty or comma-free names are returned unchanged.
        if (!TextUtils.isEmpty(mStrategyName) && mStrategyName.contains(",")) {
            return mStrategyName.split(",")[0];
        }
        return mStrategyName;
    }

    public void setStrategyName(String strategyName) {
        mStrategyName = strategyName;
    }

    public String getFormattedTime() {
        return mFormattedTime;
    }

    public void setFormattedTime(String formattedTime) {
        mFormattedTime = formattedTime;
    }

    public String getFormattedDistance() {
        return mFormattedDistance;
    }

    public void setFormattedDistance(String formattedDistance) {
        mFormattedDistance = formattedDistance;
    }

    public int getTrafficLights() {
        return mTrafficLights;
    }

    public void setTrafficLights(int trafficLights) {
        this.mTrafficLights = trafficLights;
    }

    public String getDesc() {
        // The text is built once and cached, so a setTrafficLights call made after the first
        // getDesc does not change what is returned.
        if (mDescBuilder == null) {
            mDescBuilder = new StringBuilder();
            int lights = getTrafficLights();
            // A count of zero or less leaves the builder empty and getDesc returns ""; a count of
            // 3 gives "红绿灯3个".
            if (lights > 0) {
                mDescBuilder.append("红绿灯")
                        .append(lights)
                        .append("个");
            }
        }
        return mDescBuilder.toString();
    }

    public String getTagId() {
        return mTagId;
    }

    public void setTagId(String tagId) {
        this.mTagId = tagId;
    }

    public int getPathId() {
        return mPathId;
    }

    public void setPathId(int pathId) {
        this.mPathId = pathId;
    }

    public int getTime() {
        return mTime;
    }

    /**
     * Returning this allows a chained call such as path.setTime(600).setDistance(5000).
     */
    public MogoCalculatePath setTime(int time) {
        this.mTime = time;
        return this;
    }

    public int getDistance() {
        return mDistance;
    }

    public MogoCalculatePath setDistance(int distance) {
        this.mDistance = distance;
        return this;
    }
}

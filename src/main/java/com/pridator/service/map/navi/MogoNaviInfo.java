/*
 * Snapshot of the current guidance state, delivered through IMogoNaviListener.onNaviInfoUpdate. It
 * holds the remaining route and step distance and time, the current and next road, speed, speed
 * limit and a turn-icon resource id. Besides plain accessors, getVoiceRetainDistance and
 * getVoiceRetainTime turn the remaining route distance and time into spoken-style Chinese text.
 * Being Parcelable, writeToParcel and the Parcel constructor use an order that differs from the
 * declaration order, and that order must stay identical between the two.
 */
package com.pridator.service.map.navi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导航信息Model，包含实时路名，剩余距离，剩余时间等信息
 */
public class MogoNaviInfo implements Parcelable {

    /**
     * 剩余距离
     */
    private int     pathRetainDistance;
    /**
     * 剩余时间
     */
    private int     pathRetainTime;
    /**
     * 当前道路名称
     */
    private String  currentRoadName;
    /**
     * 当前速度
     */
    private int     currentSpeed;
    /**
     * 当前道路限速
     */
    private float   currentLimitSpeed;
    /**
     * 当前步骤剩余距离
     */
    private int     curStepRetainDistance;
    /**
     * 当前步骤剩余时间
     */
    private int     curStepRetainTime;
    /**
     * 转向图标资源id
     */
    private int     iconResId;
    /**
     * 下一条道路名称
     */
    private String  nextRoadName;

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public String getVoiceRetainDistance() {
        StringBuilder builder = new StringBuilder();
        // The distance is treated as metres. From 1000 up it is shown in kilometres with one
        // decimal, e.g. 12600 gives "12.6公里"; below 1000 the raw count is used, e.g. 850 gives
        // "850米". String.format uses the default locale's decimal separator.
        if (pathRetainDistance >= 1000) {
            builder.append(String.format("%.1f公里", pathRetainDistance / 1000f));
        } else {
            builder.append(pathRetainDistance).append("米");
        }
        return builder.toString();
    }

    public String getVoiceRetainTime() {
        StringBuilder builder = new StringBuilder();
        // pathRetainTime is treated as seconds and split into whole days, hours and minutes;
        // leftover seconds are dropped.
        int day = pathRetainTime / (24 * 60 * 60);
        // Days and hours are printed only when they are non-zero.
        if (day > 0) {
            builder.append(day).append("天");
        }
        int usedSeconds = day * 24 * 60 * 60;
        int hour = (pathRetainTime - usedSeconds) / (60 * 60);
        if (hour > 0) {
            builder.append(hour).append("小时");
        }
        usedSeconds += hour * 60 * 60;
        int min = (pathRetainTime - usedSeconds) / 60;
        // Minutes are always printed and raised to at least 1, so 0 or 1 both read "1分钟". Worked
        // examples: 90061 s gives "1天1小时1分钟", and 3720 s gives "1小时2分钟".
        builder.append(min <= 1 ? 1 : min).append("分钟");
        return builder.toString();
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public void setCurrentRoadName(String currentRoadName) {
        this.currentRoadName = currentRoadName;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(int currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public void setCurStepRetainDistance(int curStepRetainDistance) {
        this.curStepRetainDistance = curStepRetainDistance;
    }

    public int getCurStepRetainTime() {
        return curStepRetainTime;
    }

    public void setCurStepRetainTime(int curStepRetainTime) {
        this.curStepRetainTime = curStepRetainTime;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public void setPathRetainTime(int pathRetainTime) {
        this.pathRetainTime = pathRetainTime;
    }

    public void setPathRetainDistance(int pathRetainDistance) {
        this.pathRetainDistance = pathRetainDistance;
    }

    public float getCurrentLimitSpeed() {
        return currentLimitSpeed;
    }

    public void setCurrentLimitSpeed(float currentLimitSpeed) {
        this.currentLimitSpeed = currentLimitSpeed;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: road name, speed, step distance, step time, icon, next road, total time,
        // total distance, then limit speed. The Parcel constructor reads in exactly this order.
        dest.writeString(this.currentRoadName);
        dest.writeInt(this.currentSpeed);
        dest.writeInt(this.curStepRetainDistance);
        dest.writeInt(this.curStepRetainTime);
        dest.writeInt(this.iconResId);
        dest.writeString(this.nextRoadName);
        dest.writeInt(this.pathRetainTime);
        dest.writeInt(this.pathRetainDistance);
        dest.writeFloat(this.currentLimitSpeed);
    }

    public MogoNaviInfo() {
    }

    /**
     * Mirrors writeToParcel field for field; changing the order on either side without the other
     * corrupts every following value.
     */
    protected MogoNaviInfo(Parcel in) {
        this.currentRoadName = in.readString();
        this.currentSpeed = in.readInt();
        this.curStepRetainDistance = in.readInt();
        this.curStepRetainTime = in.readInt();
        this.iconResId = in.readInt();
        this.nextRoadName = in.readString();
        this.pathRetainTime = in.readInt();
        this.pathRetainDistance = in.readInt();
        this.currentLimitSpeed = in.readFloat();
    }

    /**
     * The framework calls this to rebuild guidance snapshots from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<MogoNaviInfo> CREATOR = new Parcelable.Creator<MogoNaviInfo>() {
        @Override
        public MogoNaviInfo createFromParcel(Parcel source) {
            return new MogoNaviInfo(source);
        }

        @Override
        public MogoNaviInfo[] newArray(int size) {
            return new MogoNaviInfo[size];
        }
    };
}

/*
 * Road construction event with a map location, a distance and an occurrence time. Its text getters
 * build announcement strings and write them back into the public tts and alarmContent fields.
 * getTts also sets isShowEventButton from its argument, so calling it changes that flag. Events
 * are equal when their eventId matches.
 */
package com.pridator.module.v2x.entity;

import com.pridator.module.common.entity.MarkerLocation;

import java.io.Serializable;
import java.util.Objects;

/**
 * 道路施工事件信息
 */

public class V2XRoadConstructionEntity implements Serializable {
    public String eventId;

    /**
     * 地图需要使用的数据
     */
    public MarkerLocation location;


    public String tts;

    public String alarmContent;

    public double distance;

    public long occurTime;

    /** picture of the site, shown on the road-event card */
    public String thumbnail;

    public boolean isShowEventButton;

    public MarkerLocation getLocation() {
        return location;
    }

    public void setLocation(MarkerLocation location) {
        this.location = location;
    }

    /**
     * 制作TTS
     *
     * @param needEventButton true 确认文字
     *                        false 避让文字
     * @return 播报文本
     */
    public String getTts(boolean needEventButton) {
        // The cast truncates toward zero, so a distance of 123.9 appears as 123 in the text.
        tts = "前方" + (int) distance + "米";

        tts += "道路施工";

        // The argument picks one of two closing phrases and sets the button flag to match; before
        // any call the flag holds its default of false.
        if (needEventButton) {
            tts += "，查看实况请说确定。";
            isShowEventButton = true;
        } else {
            tts += "，请注意躲避。";
            isShowEventButton = false;
        }
        return tts;
    }


    public String getTtsWithFeedback() {
        // Rebuilds tts from fixed text on each call, overwriting any sentence getTts stored;
        // distance is not used here.
        tts = "检测到附近";

        tts += "施工";

        tts +="，确认该信息是否正确？您可以说“正确”或“错误”帮助其他车友。";
        return tts;
    }

    public String getAlarmContent() {

        // Returns the same fixed string on every call and also stores it in the field, so toString
        // shows it afterwards.
        alarmContent = "前方施工";

        return alarmContent;
    }

    /**
     * 以eventId判断是否为同一事件
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        V2XRoadConstructionEntity that = (V2XRoadConstructionEntity) o;
        // Only eventId is compared, and two events whose ids are both null count as equal, because
        // Objects.equals treats two nulls as equal.
        return Objects.equals(eventId, that.eventId);
    }

    @Override
    public int hashCode() {

        return Objects.hash(eventId);
    }

    @Override
    public String toString() {
        return "V2XRoadEventEntity{" +
                "eventId='" + eventId + '\'' +
                ", location=" + location +
                ", tts='" + tts + '\'' +
                ", alarmContent='" + alarmContent + '\'' +
                ", distance=" + distance +
                ", occurTime=" + occurTime +
                ", isShowEventButton=" + isShowEventButton +
                '}';
    }
}

/*
 * Generic envelope that pairs a content payload of any type with an int message type and some
 * display flags. Only type and content take part in equals and hashCode. Two envelopes with the
 * same type and content therefore match even when showState, onlyShow, needAddLine or the
 * same-scenario flag differ. The nested V2XTypeEnum lists the int type codes, and toString prints
 * every field.
 */
package com.pridator.module.v2x.entity;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Objects;

public class V2XMessageEntity<T> implements Serializable {

    /**
     * These fields are package-private, so classes in this package can read and write content,
     * type, showState and the same-scenario flag directly, bypassing the setters.
     */
    T content;

    int type;
    boolean showState;

    /**
     * By default a new envelope asks for same-scenario comparison and for line adding, but not for
     * show-only mode.
     */
    boolean isNeedCompareSameScenario = true;

    private boolean onlyShow = false;

    private boolean needAddLine = true;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowState() {
        return showState;
    }

    public void setShowState(boolean showState) {
        this.showState = showState;
    }

    public boolean isNeedCompareSameScenario() {
        return isNeedCompareSameScenario;
    }

    public void setNeedCompareSameScenario(boolean needCompareSameScenario) {
        isNeedCompareSameScenario = needCompareSameScenario;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Generic type arguments are erased, so the wildcard cast cannot check them; the contents
        // are compared only through their own equals.
        V2XMessageEntity<?> that = (V2XMessageEntity<?>) o;
        return type == that.type &&
                Objects.equals(content, that.content);
    }

    @Override
    public int hashCode() {
        // Hashes type and content only, matching equals; a null content adds a fixed value inside
        // Objects.hash rather than throwing.
        return Objects.hash(type,  content);
    }

    public boolean isOnlyShow() {
        return onlyShow;
    }

    public void setOnlyShow(boolean onlyShow) {
        this.onlyShow = onlyShow;
    }

    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
    }

    /**
     * Constants for the type field; as interface fields they are implicitly public static final,
     * so they can serve as switch case labels.
     */
    public interface V2XTypeEnum {
        int DEFAULT_WINDOW = 0;
        int ALERT_ROAD_WARNING = 1000;
        int ALERT_SEEK_WARNING = 1001;
        int ALERT_FATIGUE_DRIVING = 1002;
        int ALERT_PUSH_WINDOW_WARNING = 1003;
        int ALERT_PUSH_TOAST_WARNING = 1004;
        int ALERT_PUSH_LIVE_CAR_WARNING = 1005;
        int ALERT_ANIMATION_WARNING = 1006;
        int ALERT_ROAD_LIVE_CAR_WARNING = 1007;
        int ALERT_ILLEGAL_PARK_WARNING = 1008;
        int ALERT_PUSH_VR_SHOW = 2000;
        int ALERT_CAR_FOR_HELP = 8000;
        int ALERT_THE_FRONT_WEAKNESS = 401018;
        int ALERT_THE_ROAD_CONSTRUCTION = 503000;
        int ALERT_THE_ROAD_LIGHT = 503002;
        int ALERT_THE_ROAD_SPEED = 503003;
    }


    public boolean isNeedAddLine() {
        return needAddLine;
    }

    public void setNeedAddLine(boolean needAddLine) {
        this.needAddLine = needAddLine;
    }

    @Override
    public String toString() {
        return "V2XMessageEntity{" +
                "type=" + type +
                ", showState=" + showState +
                ", isNeedCompareSameScenario=" + isNeedCompareSameScenario +
                ", onlyShow=" + onlyShow +
                ", needAddLine=" + needAddLine +
                ", content=" + content +
                '}';
    }
}

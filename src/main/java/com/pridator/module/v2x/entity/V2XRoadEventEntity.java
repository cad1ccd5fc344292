/*
 * Holds one V2X road event (location, distance, event object, bound data) and turns its poiType
 * code into Chinese prompt texts. getTts(boolean) and getTtsWithFeedback build a spoken sentence
 * and store it in tts, and getTts(boolean) also sets isShowEventButton. So getTts() and
 * isShowEventButton() reflect whichever builder ran last. getAlarmContent likewise recomputes
 * alarmContent from poiType on every call. Events are equal when poiType and the noveltyInfo id
 * match, so hash-based collections keep one entry for them.
 */
package com.pridator.module.v2x.entity;

import android.text.TextUtils;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;

import java.io.Serializable;
import java.util.Objects;

public class V2XRoadEventEntity implements Serializable {
    /**
     * 事件类型
     */
    private String poiType;
    /**
     * 事件经纬度
     */
    private MarkerLocation location;
    /**
     * 事件对象
     */
    private MarkerExploreWay noveltyInfo;

    /**
     * Last sentence built by getTts(boolean) or getTtsWithFeedback, or given to setTts; each
     * builder overwrites it.
     */
    private String tts;

    /**
     * Cached result of getAlarmContent; a value passed to setAlarmContent is replaced on the next
     * getAlarmContent call.
     */
    private String alarmContent;

    /**
     * 距离
     */
    private double distance;

    private int expireTime;

    /**
     * 是否展示按钮
     */
    private boolean isShowEventButton;

    /**
     * 绑定数据
     */
    private Object bindObj;

    public MarkerLocation getLocation() {
        return location;
    }

    public void setLocation(MarkerLocation location) {
        this.location = location;
    }

    /**
     * Returns "" for a null or empty code, so the switch statements below never switch on a null
     * String, which would throw NullPointerException.
     */
    public String getPoiType() {
        if (TextUtils.isEmpty(poiType)) {
            return "";
        }
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    /**
     * Builds 前方 (ahead), the distance in whole metres and the event text, then a closing clause.
     * For distance 152.7, poiType "10007" and need true, the result is 前方152米道路拥堵，查看实况请说确定。 The
     * (int) cast truncates, so 0.9 m becomes 0. need true asks the driver to say 确定 to view the
     * live situation and shows the button. need false asks the driver to avoid the event and hides
     * the button.
     */
    public String getTts(boolean need) {
        tts = "前方" + (int) getDistance() + "米";

        String type = getPoiType();
        switch (type) {
            case "10003":
                //道路事件
                tts += "道路封路";
                break;
            case "10006":
                //道路事件
                tts += "道路施工";
                break;
            case "10007":
                //道路事件
                tts += "道路拥堵";
                break;
            case "10008":
                //道路事件
                tts += "道路积水";
                break;
            case "10010":
                //道路事件
                tts += "出现浓雾";
                break;
            case "10011":
                //道路事件
                tts += "路面结冰";
                break;
            case "10002":
                //交通事件
                tts += "交通检查";
                break;
            case "10013":
                //道路事件
                tts += "交通事故";
                break;
            case "10001":
                //aoi事件
                tts += "加油站";
                break;
            case "10012":
                //aoi事件
                tts += "停车场";
                break;
            // Any other code, including the "" returned for a missing poiType, falls back to the
            // generic 道路事件 (road event).
            default:
                tts += "道路事件";
                break;
        }
        if(need) {
            tts += "，查看实况请说确定。";
            // The button flag follows the prompt variant, so this method has to run before
            // isShowEventButton() gives a current answer.
            setShowEventButton(true);
        }else{
            tts += "，请注意躲避。";
            setShowEventButton(false);
        }
        return tts;
    }

    /**
     * Builds a feedback question rather than a distance warning: 检测到附近 (detected nearby), the
     * event text, then a request to answer 正确 or 错误. For "10001" it starts 检测到附近有加油站. Unlike
     * getTts(boolean) it leaves isShowEventButton unchanged but still overwrites tts.
     */
    public String getTtsWithFeedback() {
        tts = "检测到附近";

        String type = getPoiType();
        switch (type) {
            case "10003":
                //道路事件
                tts += "封路";
                break;
            case "10006":
                //道路事件
                tts += "施工";
                break;
            case "10007":
                //道路事件
                tts += "道路拥堵";
                break;
            case "10008":
                //道路事件
                tts += "道路积水";
                break;
            case "10010":
                //道路事件
                tts += "出现浓雾";
                break;
            case "10011":
                //道路事件
                tts += "路面结冰";
                break;
            case "10002":
                //交通事件
                tts += "交通检查";
                break;
            case "10013":
                //道路事件
                tts += "交通事故";
                break;
            case "10001":
                //aoi事件
                tts += "有加油站";
                break;
            case "10012":
                //aoi事件
                tts += "有停车场";
                break;
            default:
                tts += "道路事件";
                break;
        }
        tts += "，确认该信息是否正确？您可以说“正确”或“错误”帮助其他车友。";
        return tts;
    }

    /**
     * Returns the stored sentence without rebuilding it; null until a builder or setTts has run.
     */
    public String getTts() {
        return tts;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    public boolean isShowEventButton() {
        return isShowEventButton;
    }

    public void setShowEventButton(boolean showEventButton) {
        isShowEventButton = showEventButton;
    }

    /**
     * For a code not listed here, alarmContent is set to a generic road event text.
     */
    public String getAlarmContent() {
        // Recomputed from poiType on every call. For example, "10006" gives 前方施工, while "10001"
        // gives 加油站附近 without the 前方 prefix.
        String type = getPoiType();
        switch (type) {
            case "10003":
                //道路事件
                alarmContent = "前方封路";
                break;
            case "10006":
                //道路事件
                alarmContent = "前方施工";
                break;
            case "10007":
                //道路事件
                alarmContent = "前方道路拥堵";
                break;
            case "10008":
                //道路事件
                alarmContent = "前方道路积水";
                break;
            case "10010":
                //道路事件
                alarmContent = "前方出现浓雾";
                break;
            case "10011":
                //道路事件
                alarmContent = "前方路面结冰";
                break;
            case "10002":
                //交通事件
                alarmContent = "前方交通检查";
                break;
            case "10013":
                //道路事件
                alarmContent = "前方交通事故";
                break;
            case "10001":
                //aoi事件
                alarmContent = "加油站附近";
                break;
            case "10012":
                //aoi事件
                alarmContent = "停车场附近";
                break;
            default:
                alarmContent = "道路事件";
                break;
        }
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public MarkerExploreWay getNoveltyInfo() {
        return noveltyInfo;
    }

    public void setNoveltyInfo(MarkerExploreWay noveltyInfo) {
        this.noveltyInfo = noveltyInfo;
    }

    public Object getBindObj() {
        return bindObj;
    }

    public void setBindObj(Object bindObj) {
        this.bindObj = bindObj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        V2XRoadEventEntity that = (V2XRoadEventEntity) o;
        // Reads noveltyInfo on both objects directly, so both need a non-null noveltyInfo;
        // Objects.equals then lets null ids or null poiTypes match each other.
        return Objects.equals(noveltyInfo.getInfoId(), that.noveltyInfo.getInfoId()) &&
                Objects.equals(poiType, that.poiType);
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal events get equal hashes;
        // noveltyInfo must be non-null here too.
        return Objects.hash(poiType, noveltyInfo.getInfoId());
    }

    @Override
    public String toString() {
        // Prints the stored tts and alarmContent fields rather than calling the builders, so it
        // shows the last computed values or null.
        return "V2XRoadEventEntity{" +
                "poiType='" + poiType + '\'' +
                ", location=" + location +
                ", noveltyInfo=" + noveltyInfo +
                ", tts='" + tts + '\'' +
                ", alarmContent='" + alarmContent + '\'' +
                ", distance=" + distance +
                ", expireTime=" + expireTime +
                ", isShowEventButton=" + isShowEventButton +
                ", bindObj=" + bindObj +
                '}';
    }
}

/*
 * Gathers what is shown for one member car on the map: marker type and location, whether it is
 * followed, the user profile, car brand and live info, recently viewed points of interest, current
 * media, interest tags, joined activities and a compatibility score. It holds MarkerCarInfo,
 * MarkerDynamicData and MarkerHobbyDatum, so their own getter rules apply when reading through it.
 * Its own getters return the fields as stored. toString nests every child's toString, which
 * produces one long line.
 */
package com.pridator.module.common.entity;

import java.io.Serializable;
import java.util.List;

public class MarkerOnlineCar implements Serializable {

    private String type; //类型： MABOX： mabox 模型   MARKER: 点标记类型
    private MarkerLocation location; //  地图点位
    /**
     * A boxed Boolean can be null as well as true or false, so unboxing getFocus() into a boolean
     * throws NullPointerException when the value was never set.
     */
    private Boolean isFocus; //		是否关注
    private MarkerUserInfo userInfo;//车的用户个人信息
    private MarkerCarInfo carInfo;//车品牌信息
    private List<MarkerCarPois> pois;//车最近浏览的兴趣点信息
    private MarkerDynamicData dynamicData;//车的动态数据信息
    private MarkerHobbyDatum hobbyData;//车的兴趣数据
    private List<MarkerActivitiesScope> activitiesScope; //车参与的活动信息
    /**
     * Primitive int, so it reads 0 when never set; no range is enforced.
     */
    private int compatibility; //兼容度

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MarkerLocation getLocation() {
        return location;
    }

    public void setLocation(MarkerLocation location) {
        this.location = location;
    }

    public Boolean getFocus() {
        return isFocus;
    }

    public void setFocus(Boolean focus) {
        isFocus = focus;
    }

    public MarkerUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MarkerUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MarkerCarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(MarkerCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public List<MarkerCarPois> getPois() {
        return pois;
    }

    public void setPois(List<MarkerCarPois> pois) {
        this.pois = pois;
    }

    public MarkerDynamicData getDynamicData() {
        return dynamicData;
    }

    public void setDynamicData(MarkerDynamicData dynamicData) {
        this.dynamicData = dynamicData;
    }

    public MarkerHobbyDatum getHobbyData() {
        return hobbyData;
    }

    public void setHobbyData(MarkerHobbyDatum hobbyData) {
        this.hobbyData = hobbyData;
    }

    public List<MarkerActivitiesScope> getActivitiesScope() {
        return activitiesScope;
    }

    public void setActivitiesScope(List<MarkerActivitiesScope> activitiesScope) {
        this.activitiesScope = activitiesScope;
    }

    public int getCompatibility() {
        return compatibility;
    }

    public void setCompatibility(int compatibility) {
        this.compatibility = compatibility;
    }

    @Override
    public String toString() {
        return "MarkerOnlineCar{" +
                "type='" + type + '\'' +
                ", location=" + location +
                ", isFocus=" + isFocus +
                ", userInfo=" + userInfo +
                ", carInfo=" + carInfo +
                ", pois=" + pois +
                ", dynamicData=" + dynamicData +
                ", hobbyData=" + hobbyData +
                ", activitiesScope=" + activitiesScope +
                ", compatibility=" + compatibility +
                '}';
    }
}

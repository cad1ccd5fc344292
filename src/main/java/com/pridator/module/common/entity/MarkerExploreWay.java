/*
 * Describes one road report shown on the map: a report id and marker type, a numeric-string event
 * category (poiType), the reporting device, position, direction, media type, address, time, city,
 * distance from the car, the reporting user and attached media items. getLocation builds a
 * MarkerLocation from the flat lat and lon when no location object was set. getPoiType falls back
 * to the congestion code, so getTts always has a category to turn into a spoken warning. equals
 * and hashCode use only infoId, type and the raw poiType field, so sets and maps treat two reports
 * that share those three values as one.
 */
package com.pridator.module.common.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class MarkerExploreWay implements Serializable {

    private String type; //模型类型： MABOX： mabox 模型   MARKER: 点标记类型
    private String infoId; //id标识
    /**
     * The codes match the constants in MarkerPoiTypeEnum, which getPoiType and getTts compare
     * against.
     */
    private String poiType; //消息类型：（10001：加油站，10002：交通检查，10003：道路封路，10004：4S优惠区，10005：4S店，10006：道路施工，10007：道路拥堵，
    //10008：道路积水）（10009：有免费车位，10010：交通浓雾，10011：路面结冰）（10012：有空闲车位，10013：交通事故，10014：附近违停，10015：附近拥堵，10016：车辆违停）
    private String sn;//	    消息设备sn
    private MarkerLocation location;//  地图点位
    private int direction; //方向
    private boolean canLive;//是否可以直播
    private int fileType; //上传媒体类型：1:视频，2:图片，3:录音
    private String addr; // 地址
    private long generateTime; //		时间
    private String cityName; //		城市
    /**
     * Only the integer part is spoken, because getTts casts to int, which truncates; for example
     * 149.9 becomes 149.
     */
    private double distance; //与车辆距离,米
    private MarkerUserInfo userInfo; //用户信息
    private List<MarkerExploreWayItem> items; //图片对象

    /**
     * These flat coordinates are used by getLocation only when location is null, and only if both
     * are greater than 0.
     */
    private double lat;
    private double lon;
    private String uploadType;//1.手动上报活动为活动类型Id，取值：agree_continue_drive：同意继续行驶，已成功联机，可以看到对方的具体定位，正在朝一个方向行驶
                                //gather_apply：创建了聚会活动，正在向某一地点行驶；
                                //passing_by：路过地点：已成功联机，行驶的方向轨迹与某一目的地轨迹有交点，误差在10米内，可看到目的地，但尚未创建聚会活动
                                // 2.自动上报不需要该字段

    public String getAddr() {
        // A null or empty address is shown as the unknown-road placeholder instead of null.
        if(TextUtils.isEmpty(addr)) {
            return "未知道路";
        }
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public boolean getCanLive() {
        return canLive;
    }

    public void setCanLive(boolean canLive) {
        this.canLive = canLive;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Widens the stored int to float; setDirection still takes an int, so fractional directions
     * cannot be stored.
     */
    public float getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Returns the int code as a double; for example, an image code of 2 reads as 2.0.
     */
    public double getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Boxes the primitive field, so the result is never null and is 0 when unset; setGenerateTime
     * unboxes its argument, so passing null throws NullPointerException.
     */
    public Long getGenerateTime() {
        return generateTime;
    }

    public void setGenerateTime(Long generateTime) {
        this.generateTime = generateTime;
    }

    public List<MarkerExploreWayItem> getItems() {
        return items;
    }

    public void setItems(List<MarkerExploreWayItem> items) {
        this.items = items;
    }

    public MarkerLocation getLocation() {
        // Builds the location on the first call that finds location null with both coordinates
        // positive, then caches it in the field. Later lat or lon changes have no effect until
        // setLocation(null) is called. A coordinate at or below 0 leaves location null. toString
        // reads the field directly, so it shows null until this method has run.
        if(location == null && lat > 0 && lon > 0) {
            MarkerLocation markerLocation = new MarkerLocation();
            markerLocation.setLat(lat);
            markerLocation.setLon(lon);

            location = markerLocation;
        }
        return location;
    }

    public void setLocation(MarkerLocation location) {
        this.location = location;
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
    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getPoiType() {
        // A null or empty poiType reads as 10007 (road congestion), so getTts speaks it as
        // congestion; equals and hashCode read the raw field, so they still treat null and 10007
        // as different.
        if(TextUtils.isEmpty(poiType)) {
            return MarkerPoiTypeEnum.FOURS_BLOCK_UP;
        }
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * 获取path 规划tts语音
     */
    public String getTts() {
        // Example: distance 320.7 with poiType 10013 yields 前方320米交通事故，请注意躲避。 because the cast
        // drops the fraction.
        String name = "前方" + (int)getDistance() + "米";

        // A String switch compares with equals against constant case labels; getPoiType never
        // returns null, so this switch cannot throw NullPointerException.
        switch (getPoiType()) {
            case MarkerPoiTypeEnum.FOURS_PARKING: //10012 有空闲车位
                name += "停车场";
                break;
            case MarkerPoiTypeEnum.TRAFFIC_CHECK: //10002 交通检查
                name += "交通检查";
                break;
            case MarkerPoiTypeEnum.ROAD_CLOSED: //10003 道路封路
                name += "道路封路";
                break;
            case MarkerPoiTypeEnum.FOURS_ROAD_WORK: //10006 道路施工
                name += "道路施工";
                break;
            case MarkerPoiTypeEnum.FOURS_BLOCK_UP: //10007 道路拥堵
                name += "道路拥堵";
                break;
            case MarkerPoiTypeEnum.FOURS_PONDING: //10008 道路积水
                name += "道路积水";
                break;
            case MarkerPoiTypeEnum.FOURS_FOG: //10010 交通浓雾
                name += "出现浓雾";
                break;
            case MarkerPoiTypeEnum.FOURS_ICE: //10011 路面结冰
                name += "路面结冰";
                break;
            case MarkerPoiTypeEnum.FOURS_ACCIDENT: //10013 交通事故
                name += "交通事故";
                break;
            case MarkerPoiTypeEnum.GAS_STATION: //10001 加油站
                name += "加油站";
                break;
            // Codes 10004, 10005, 10009, 10014, 10015 and 10016 have no case, so they get this
            // generic road-event wording.
            default:
                name += "道路事件";
                break;
        }
        // The same caution suffix is added for every category, including gas stations and parking.
        name += "，请注意躲避。";
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so a subclass instance never equals a
        // plain MarkerExploreWay.
        if (o == null || getClass() != o.getClass()) return false;
        MarkerExploreWay that = (MarkerExploreWay) o;
        return Objects.equals(infoId, that.infoId) &&
                Objects.equals(type, that.type) &&
                Objects.equals(poiType, that.poiType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(infoId, type, poiType);
    }

    @Override
    public String toString() {
        return "MarkerExploreWay{" +
                "type='" + type + '\'' +
                ", infoId='" + infoId + '\'' +
                ", poiType='" + poiType + '\'' +
                ", sn='" + sn + '\'' +
                ", location=" + location +
                ", direction=" + direction +
                ", canLive=" + canLive +
                ", fileType=" + fileType +
                ", addr='" + addr + '\'' +
                ", generateTime=" + generateTime +
                ", cityName='" + cityName + '\'' +
                ", distance=" + distance +
                ", userInfo=" + userInfo +
                ", items=" + items +
                ", uploadType='" + uploadType + '\'' +
                '}';
    }
}

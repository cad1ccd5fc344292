/*
 * Serializable response holding one route suggestion. It carries identifiers for the serial, the
 * road and the current lane, lane flow numbers, a suggested speed and two coordinate track lists.
 * It is plain data with getters and setters and has no validation or derived values.
 */
package com.pridator.module.v2x.entity;

import com.pridator.service.map.model.MogoLatLng;

import java.io.Serializable;
import java.util.List;

/**
 * Field names keep snake case and the accessor names follow them, as in getRoad_id and
 * getMost_speed, so any code that maps by field or property name must use these exact spellings.
 */
public class V2XOptimalRouteDataRes implements Serializable {
    private String sn;//字符串	序列号
    private String road_id;//字符串	道路id
    private String current_lane_id;//字符串	当前所在车道id
    /**
     * The numeric fields default to 0 when never set, so a 0 cannot be told apart from a missing
     * value; the two lists stay null instead.
     */
    private int current_lane_num;//整型	当前道路车道流量数量
    private double most_speed;//浮点型	最佳行驶速度
    private int most_lane_num;//整型	最佳车道流量编号
    private List<MogoLatLng> locus_list;//List<MogoLatLng>	车架号坐标轨迹，高精度地图
    private List<MogoLatLng> gd_locus_list;//List< MogoLatLng >	车架号坐标轨迹，高德地图格式

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRoad_id() {
        return road_id;
    }

    public void setRoad_id(String road_id) {
        this.road_id = road_id;
    }

    public String getCurrent_lane_id() {
        return current_lane_id;
    }

    public void setCurrent_lane_id(String current_lane_id) {
        this.current_lane_id = current_lane_id;
    }

    public int getCurrent_lane_num() {
        return current_lane_num;
    }

    public void setCurrent_lane_num(int current_lane_num) {
        this.current_lane_num = current_lane_num;
    }

    public double getMost_speed() {
        return most_speed;
    }

    public void setMost_speed(double most_speed) {
        this.most_speed = most_speed;
    }

    public int getMost_lane_num() {
        return most_lane_num;
    }

    public void setMost_lane_num(int most_lane_num) {
        this.most_lane_num = most_lane_num;
    }

    public List<MogoLatLng> getLocus_list() {
        return locus_list;
    }

    public void setLocus_list(List<MogoLatLng> locus_list) {
        this.locus_list = locus_list;
    }

    public List<MogoLatLng> getGd_locus_list() {
        return gd_locus_list;
    }

    public void setGd_locus_list(List<MogoLatLng> gd_locus_list) {
        this.gd_locus_list = gd_locus_list;
    }

}

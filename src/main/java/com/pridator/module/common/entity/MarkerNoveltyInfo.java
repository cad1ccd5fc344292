package com.pridator.module.common.entity;

import java.io.Serializable;

/**
 * A piece of news shared to a car, drawn as a map marker of its poiType at its location.
 */
public class MarkerNoveltyInfo implements Serializable {

    private String type; //模型类型
    private String poiType; //消息类型
    private String sn; //消息设备sn
    private MarkerLocation location; //地图点位

    public String getType() {
        return type;
    }

    public String getPoiType() {
        return poiType;
    }

    public String getSn() {
        return sn;
    }

    public MarkerLocation getLocation() {
        return location;
    }
}

/*
 * Groups MarkerExploreWay entries under one poiType string. The constructor sets the type and
 * starts an empty list, and addMarkerExploreWay appends to it. getConstrutList returns that same
 * list object, so changes a caller makes to it change this instance.
 */
package com.pridator.module.v2x.entity.panel;

import com.pridator.module.common.entity.MarkerExploreWay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SurroundingConstruction implements Serializable {
    private String poiType;
    private List<MarkerExploreWay> construtList;
    public SurroundingConstruction(String poiType){
        this.poiType=poiType;
        this.construtList=new ArrayList<MarkerExploreWay>();
    }
    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public List<MarkerExploreWay> getConstrutList() {
        return construtList;
    }

    public void addMarkerExploreWay(MarkerExploreWay way) {
        this.construtList.add(way);
    }
}

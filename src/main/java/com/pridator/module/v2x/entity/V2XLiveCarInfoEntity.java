package com.pridator.module.v2x.entity;

import java.io.Serializable;

/**
 * One car near a road event that can stream live video (queryNearbyVehicleLiveByLocation); its sn
 * names the stream to ask for.
 */
public class V2XLiveCarInfoEntity implements Serializable {

    private String sn;

    public String getSn() {
        return sn;
    }

    @Override
    public String toString() {
        return "V2XLiveCarInfoEntity{sn='" + sn + "'}";
    }
}

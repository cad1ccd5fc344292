/*
 * Holds one coordinate as latitude and longitude doubles, with no range checks.
 */
package com.pridator.module.service.network.bean;

public class HomeCompanyDistanceForPushData {

    /**
     * 纬度
     */
    public double lat;
    /**
     * 经度
     */
    public double lon;

}

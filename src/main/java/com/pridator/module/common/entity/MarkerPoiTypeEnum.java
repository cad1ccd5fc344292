/*
 * Defines the event category codes of road reports as String constants in an interface, so each is
 * implicitly public static final and can serve as a case label in MarkerExploreWay.getTts. The
 * codes run from 10001 to 10016 and are compared as strings, so "010001" or an int 10001 will not
 * match.
 */
package com.pridator.module.common.entity;

public interface MarkerPoiTypeEnum {

    /**
     * 加油站
     */
    String GAS_STATION = "10001";

    /**
     * 交通检查
     */
    String TRAFFIC_CHECK = "10002";

    /**
     * 道路封路
     */
    String ROAD_CLOSED = "10003";

    /**
     * 4S 优惠区
     */
    String SHOP_DISCOUNT = "10004";

    /**
     * 4S 店
     */
    String FOURS_4S = "10005";

    /**
     * 道路施工
     */
    String FOURS_ROAD_WORK = "10006";

    /**
     * 道路拥堵
     */
    String FOURS_BLOCK_UP = "10007";

    /**
     * 道路积水
     */
    String FOURS_PONDING = "10008";

    /**
     * 有免费车位
     */
    String FOURS_SHOP_FREE = "10009";

    /**
     * 交通浓雾
     */
    String FOURS_FOG = "10010";

    /**
     * 路面结冰
     */
    String FOURS_ICE = "10011";

    /**
     * 有空闲车位
     */
    String FOURS_PARKING = "10012";

    /**
     * 交通事故
     */
    String FOURS_ACCIDENT = "10013";

    /**
     * 附近违停
     */
    String FOURS_NEALY = "10014";

    /**
     * 附近拥堵
     */
    String FOURS_LIVING = "10015";

    /**
     * 车辆违停
     */
    String ILLEGAL_PARK_LIVING = "10016";
}

package com.pridator.service.map.location;

/**
 * 待转换坐标的坐标系
 */
public enum CoordType {
    /** 百度坐标 */
    BAIDU,
    /** 图吧坐标 */
    MAPBAR,
    /** 高德（MapABC）坐标 */
    MAPABC,
    /** 搜搜（腾讯）坐标 */
    SOSOMAP,
    /** 阿里云坐标 */
    ALIYUN,
    /** 谷歌坐标 */
    GOOGLE,
    /** GPS 原始坐标（WGS84） */
    GPS
}

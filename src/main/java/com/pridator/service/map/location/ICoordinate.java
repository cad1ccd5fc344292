package com.pridator.service.map.location;

import com.pridator.service.map.model.MogoLatLng;

/**
 * 坐标转换
 */
public interface ICoordinate {
    /**
     * 把其他坐标系的坐标转换为地图使用的坐标
     *
     * @param type   源坐标系
     * @param latLng 源坐标
     * @return 转换后的坐标，转换失败时为 null
     */
    MogoLatLng coordinateConverter(CoordType type, MogoLatLng latLng);
}

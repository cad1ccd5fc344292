package com.pridator.module.common.map;

/**
 * These values are the scene keys of MapCenterPointStrategy. NAVI_WITH_ROAD_EVENT and
 * AIMLESS_WITH_ROAD_EVENT are separate keys with their own center points.
 */
public interface Scene {

    // 通用地图
    int COMMON = 0;
    // 选择终点
    int CHOOSE_POINT = 1;
    // 巡航中
    int NAVI = 2;
    // 自由巡航中
    int AIMLESS = 3;
    // 计算路径中
    int CALCULATE_PATH = 4;
    // 周边搜索
    int CATEGORY_SEARCH = 5;
    // 周边v2x
    int CATEGORY_V2X_EVENT = 6;
    // 导航道路事件
    int NAVI_WITH_ROAD_EVENT = 21;
    // 自由巡航道路事件
    int AIMLESS_WITH_ROAD_EVENT = 31;
}

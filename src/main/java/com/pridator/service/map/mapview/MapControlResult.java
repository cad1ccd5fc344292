package com.pridator.service.map.mapview;

/**
 * 地图控制操作的结果
 */
public enum MapControlResult {
    /** 成功 */
    SUCCESS,
    /** 失败（如地图未初始化） */
    FAIL,
    /** 已到达目标极限（如已是最大或最小缩放级别），地图未变化 */
    TARGET
}

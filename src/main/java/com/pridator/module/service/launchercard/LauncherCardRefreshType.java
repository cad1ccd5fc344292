/*
 * Lists the two refresh types, each with an item limit and a message description that the refresh
 * strategy reads directly.
 */
package com.pridator.module.service.launchercard;

/**
 * ClassName: LauncherCardRefreshType
 * 刷新类型,车辆or车友
 */
public enum LauncherCardRefreshType {
    ExploreWay(50, "道路事件"),
    OnlineCar(20, "车友");


    LauncherCardRefreshType(int limit, String desc) {
        this.limit = limit;
        this.desc = desc;
    }
    /**
     * 限制数量
     */
    public int limit;

    /**
     * 消息描述
     */
    public String desc;
}

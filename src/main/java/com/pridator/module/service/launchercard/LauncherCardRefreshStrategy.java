/*
 * Holds one refresh step: an interval, a message type and a link to the next step. getNext returns
 * this strategy when no next one is set. The item type is a static field shared by every instance.
 * getType and next flip it between ExploreWay and OnlineCar, while getLimit and getDesc read it
 * without flipping.
 */
package com.pridator.module.service.launchercard;

import com.pridator.module.service.ServiceConst;

/**
 * ClassName: LauncherCardRefreshStrategy
 * 刷新策略
 */
public class LauncherCardRefreshStrategy {
    /**
     * 刷新间隔
     */
    private long interval;
    /**
     * 刷新类型 （包含数据数量，消息描述）
     */
    private static LauncherCardRefreshType type = LauncherCardRefreshType.OnlineCar;


    /**
     * 下一个刷新策略，各个策略之间不干扰
     */
    private LauncherCardRefreshStrategy next;

    /**
     * 对应消息类型
     */
    private int msgType;

    public LauncherCardRefreshStrategy(long interval, LauncherCardRefreshStrategy next, int msgType) {
        this.interval = interval;
        this.next = next;
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public long getInterval() {
        return interval;
    }


    /**
     * Flips, then returns. Starting from OnlineCar, the first call returns ExploreWay (limit 50),
     * and the second returns OnlineCar (limit 20).
     */
    public LauncherCardRefreshType getType() {
        if (type == LauncherCardRefreshType.ExploreWay) {
            type = LauncherCardRefreshType.OnlineCar;
        } else {
            type = LauncherCardRefreshType.ExploreWay;
        }
        return type;
    }


    public void next() {
        getType();
    }

    //获取当前的数量限制
    public int getLimit() {
        return type.limit;
    }

    //获取消息的描述
    public String getDesc() {
        return type.desc;
    }

    public LauncherCardRefreshStrategy getNext() {
        return next == null ? this : next;
    }

    public int getRadius() {
        return ServiceConst.ONLINE_SEARCH_RADIUS;
    }

}

/*
 * Holds fixed auto-refresh parameters: a vehicle displacement of 1000 between requests, an
 * interval of 30000 ms (half of ONE_MINUTE) and an interrupt gap of 0. With no setters, these
 * values can only be read.
 */
package com.pridator.module.service.refresh;

/**
* 自动刷新策略
*
*/
public class AutoRefreshStrategy {

    /**
     * 一分钟ms数
     */
    public static final long ONE_MINUTE = 60000L;

    /**
     * 两次请求之间的车辆位移
     */
    private int distance = 1000;

    /**
     * 两次请求之间的时间间隔(ms)
     */
    private long interval = 30000L;

    /**
     * 请求打断间隙
     */
    private long interruptInterval = 0L;


    /**
     * 获取两次请求之间的车辆位移
     */
    public int getDistance() {
        return distance;
    }

    /**
     * 获取两次请求之间的时间间隔
     */
    public long getInterval() {
        return interval;
    }

    /**
     * 获取请求打断间隙
     */
    public long getInterruptInterval() {
        return interruptInterval;
    }
}

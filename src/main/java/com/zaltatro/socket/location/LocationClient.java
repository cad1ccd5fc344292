/*
 * Base for location sources that keep an Android Context and report a single position, or null on
 * failure, through a LocationListener.
 */
package com.zaltatro.socket.location;

import android.content.Context;

/**
 * 定位客户端
 */
public abstract class LocationClient {

    protected final Context context;

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * 获取地理位置
     */
    public abstract void getLocation(LocationListener listener);
}

/*
 * Lazily created singleton whose track hands events straight to AnalyticsUtils; its init does
 * nothing.
 */
package com.pridator.service.impl.analytics.impl;

import android.content.Context;

import com.pridator.commons.analytics.AnalyticsUtils;
import com.pridator.service.analytics.IMogoAnalytics;

import java.util.Map;

public class MogoAnalyticsImpl implements IMogoAnalytics {

    /**
     * volatile lets the double-checked getInstance publish a fully constructed instance to other
     * threads.
     */
    private volatile static MogoAnalyticsImpl sInstance = null;


    private MogoAnalyticsImpl() {
    }

    public static MogoAnalyticsImpl getInstance() {
        if (sInstance == null) {
            synchronized (MogoAnalyticsImpl.class) {
                if (sInstance == null) {
                    sInstance = new MogoAnalyticsImpl();
                }
            }
        }

        return sInstance;
    }

    /**
     * Clears the static reference so the next getInstance creates a new object; holders of the old
     * one keep using it.
     */
    public synchronized void release() {
        sInstance = null;
    }

    @Override
    public void init(final Context context) {
    }


    @Override
    public void track(String name, Map<String, Object> data) {
        AnalyticsUtils.track(name, data);
    }
}

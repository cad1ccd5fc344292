/*
 * Forwards analytics events to the MogoAnalyticsImpl singleton, which it fetches in init; track
 * calls made before init are dropped because mDelegate is still null.
 */
package com.pridator.service.impl.analytics;

import android.content.Context;

import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.impl.analytics.impl.MogoAnalyticsImpl;

import java.util.Map;

public class MogoAnalytics implements IMogoAnalytics {

    private IMogoAnalytics mDelegate;

    @Override
    public void init(final Context context) {
        mDelegate = MogoAnalyticsImpl.getInstance();
    }

    @Override
    public void track(String name, Map<String, Object> data) {
        if (mDelegate != null) {
            mDelegate.track(name, data);
        }
    }
}

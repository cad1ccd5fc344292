/*
 * Configures the analytics library from DebugConfig and starts it, then forwards events to it. In
 * debug builds events upload at once and logging is on; otherwise they are cached. init must run
 * before track, and the app key must already be set in DebugConfig.
 */
package com.pridator.commons.analytics;

import android.content.Context;

import com.mitador.analytics.Analytics;
import com.mitador.analytics.AnalyticsConfig;
import com.mitador.analytics.IAnalyticsParamsProvider;
import com.mitador.analytics.UploadMode;
import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.network.ParamsUtil;

import java.util.Map;

public class AnalyticsUtils {
    public static void init(Context context) {
        AnalyticsConfig.getInstance(context).setAppKey(DebugConfig.geAnalyticsAppKey());
        AnalyticsConfig.getInstance(context).setUploadMode(DebugConfig.isDebug() ? UploadMode.instant : UploadMode.cache);
        AnalyticsConfig.getInstance(context).setShouldLog(DebugConfig.isDebug());
        // Dynamic params return null, so only the static map from ParamsUtil is supplied.
        AnalyticsConfig.getInstance(AbsMogoApplication.getApp()).setParamsProvider(new IAnalyticsParamsProvider() {
            @Override
            public Map<String, Object> staticParams() {
                return ParamsUtil.getAnalyticsCustomParams();
            }

            @Override
            public Map<String, Object> dynamicParams() {
                return null;
            }
        });

        Analytics.getInstance().start(context);
    }

    public static void track(String event, Map<String, Object> params) {
        Analytics.getInstance().track(event, params);
    }
}

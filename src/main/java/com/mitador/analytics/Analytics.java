package com.mitador.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.mitador.analytics.internal.AnalyticsConstants;
import com.mitador.analytics.internal.AnalyticsMessages;
import com.mitador.analytics.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry point of the analytics library. Events tracked before start are dropped. Each event is
 * stored as {"event": name, "time": ms, "properties": {...}} and sent later in batches by
 * AnalyticsMessages, together with getCommonParams.
 */
public class Analytics {

    private static final String LOGTAG = "Analytics";

    private static final Analytics sInstance = new Analytics();

    private volatile AnalyticsMessages mMessages;
    private volatile AnalyticsConfig mConfig;
    private volatile Context mContext;

    private Analytics() {
    }

    public static Analytics getInstance() {
        return sInstance;
    }

    /**
     * Starts the worker once; later calls do nothing. The worker sends the list of installed apps
     * and the stored app-active records (each only as often as their own rules allow). Events that
     * earlier runs left in the database go with the first flush, which the first tracked event
     * triggers.
     */
    public synchronized void start(Context context) {
        if (mMessages != null) {
            return;
        }
        Context app = context.getApplicationContext();
        mContext = app;
        mConfig = AnalyticsConfig.getInstance(app);
        mMessages = AnalyticsMessages.getInstance(app);
        mMessages.uploadUserAppList();
        mMessages.flushApkActiveInfo();
    }

    public void track(String event, Map<String, Object> params) {
        track(event, params == null ? null : new JSONObject(params));
    }

    /**
     * The provider's dynamic parameters go in first, so the event's own values win on a clash.
     */
    public void track(String event, JSONObject params) {
        AnalyticsMessages messages = mMessages;
        if (messages == null) {
            Logger.w(LOGTAG, "track(" + event + ") before start, the event is dropped");
            return;
        }
        if (TextUtils.isEmpty(event)) {
            Logger.w(LOGTAG, "an event without a name is dropped");
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            IAnalyticsParamsProvider provider = mConfig.getParamsProvider();
            Map<String, Object> dynamic = provider == null ? null : provider.dynamicParams();
            if (dynamic != null) {
                for (Map.Entry<String, Object> entry : dynamic.entrySet()) {
                    properties.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
                }
            }
            if (params != null) {
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    properties.put(key, params.get(key));
                }
            }
            JSONObject message = new JSONObject();
            message.put("event", event);
            message.put("time", System.currentTimeMillis());
            message.put("properties", properties);
            messages.eventsMessage(message);
        } catch (JSONException e) {
            Logger.e(LOGTAG, "cannot build event " + event, e);
        }
    }

    /**
     * Parameters sent with every upload: the app key, the library's version, the OS, the app's
     * package and version, and the provider's static parameters (which may replace the first
     * ones).
     */
    public Map<String, Object> getCommonParams() {
        Map<String, Object> params = new HashMap<>();
        AnalyticsConfig config = mConfig;
        if (config != null && config.getAppKey() != null) {
            params.put("appKey", config.getAppKey());
        }
        params.put("sdkVersion", AnalyticsConstants.SDK_VERSION);
        params.put("os", AnalyticsConstants.OS);
        params.put("platform", AnalyticsConstants.PLATFORM);
        Context context = mContext;
        if (context != null) {
            params.put("pkgName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                params.put("appVersionName", info.versionName);
                params.put("appVersionCode", Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.w(LOGTAG, "no package info for " + context.getPackageName());
            }
        }
        IAnalyticsParamsProvider provider = config == null ? null : config.getParamsProvider();
        Map<String, Object> staticParams = provider == null ? null : provider.staticParams();
        if (staticParams != null) {
            params.putAll(staticParams);
        }
        return params;
    }
}

package com.mitador.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mitador.analytics.internal.AnalyticsConstants;
import com.mitador.analytics.utils.Logger;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Settings of the analytics library, one instance per process. The endpoints and limits can be
 * set in the app's manifest as meta-data of the application element:
 * com.mitador.analytics.EventsEndpoint, .EventsFallbackEndpoint, .DisableFallback (boolean),
 * .BulkUploadLimit (events), .FlushInterval (ms) and .DataExpiration (ms). Without them the
 * defaults below apply.
 */
public class AnalyticsConfig {

    private static final String LOGTAG = "AnalyticsConfig";
    private static final String META_PREFIX = "com.mitador.analytics.";

    static final String DEFAULT_EVENTS_ENDPOINT = "https://analytics.example/track";
    static final String DEFAULT_EVENTS_FALLBACK_ENDPOINT = "http://analytics-backup.example/track";
    static final int DEFAULT_BULK_UPLOAD_LIMIT = 40;
    static final long DEFAULT_FLUSH_INTERVAL = AnalyticsConstants.ONE_MIN;

    private static volatile AnalyticsConfig sInstance;

    private final String mEventsEndpoint;
    private final String mEventsFallbackEndpoint;
    private final boolean mDisableFallback;
    private final int mBulkUploadLimit;
    private final long mFlushInterval;
    private final long mDataExpiration;
    private final SSLSocketFactory mSSLSocketFactory;

    private volatile String mAppKey;
    private volatile UploadMode mUploadMode = UploadMode.cache;
    private volatile IAnalyticsParamsProvider mParamsProvider;

    /**
     * Calls after the first ignore their context argument.
     */
    public static AnalyticsConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AnalyticsConfig.class) {
                if (sInstance == null) {
                    sInstance = new AnalyticsConfig(readMetaData(context.getApplicationContext()));
                }
            }
        }
        return sInstance;
    }

    AnalyticsConfig(Bundle meta) {
        mEventsEndpoint = meta.getString(META_PREFIX + "EventsEndpoint", DEFAULT_EVENTS_ENDPOINT);
        mEventsFallbackEndpoint = meta.getString(META_PREFIX + "EventsFallbackEndpoint", DEFAULT_EVENTS_FALLBACK_ENDPOINT);
        mDisableFallback = meta.getBoolean(META_PREFIX + "DisableFallback", true);
        mBulkUploadLimit = meta.getInt(META_PREFIX + "BulkUploadLimit", DEFAULT_BULK_UPLOAD_LIMIT);
        mFlushInterval = readLong(meta, META_PREFIX + "FlushInterval", DEFAULT_FLUSH_INTERVAL);
        mDataExpiration = readLong(meta, META_PREFIX + "DataExpiration", AnalyticsConstants.ONE_WEEK);
        mSSLSocketFactory = createSocketFactory();
    }

    private static Bundle readMetaData(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                return ai.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(LOGTAG, "cannot read the app's meta-data, using the defaults");
        }
        return new Bundle();
    }

    /**
     * The manifest gives small numbers as Integer and larger ones as Float or Long.
     */
    private static long readLong(Bundle meta, String key, long def) {
        Object value = meta.get(key);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    private static SSLSocketFactory createSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            Logger.w(LOGTAG, "System has no SSL support; the default socket factory is used");
            return null;
        }
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    String getAppKey() {
        return mAppKey;
    }

    public void setUploadMode(UploadMode mode) {
        mUploadMode = mode == null ? UploadMode.cache : mode;
    }

    public UploadMode getUploadMode() {
        return mUploadMode;
    }

    public void setShouldLog(boolean shouldLog) {
        Logger.setShouldLog(shouldLog);
    }

    public void setParamsProvider(IAnalyticsParamsProvider provider) {
        mParamsProvider = provider;
    }

    IAnalyticsParamsProvider getParamsProvider() {
        return mParamsProvider;
    }

    public boolean getDisableFallback() {
        return mDisableFallback;
    }

    /**
     * In instant mode a flush may follow every few seconds; in cache mode the configured interval
     * applies.
     */
    public long getFlushInterval() {
        return mUploadMode == UploadMode.instant ? AnalyticsConstants.DEBUG_FLUSH_INTERVAL : mFlushInterval;
    }

    /**
     * Stored events that trigger a flush: every event in instant mode.
     */
    public int getBulkUploadLimit() {
        return mUploadMode == UploadMode.instant ? AnalyticsConstants.DEBUG_UPLOAD_LIMIT : mBulkUploadLimit;
    }

    public long getDataExpiration() {
        return mDataExpiration;
    }

    public String getEventsEndpoint() {
        return mEventsEndpoint;
    }

    public String getEventsFallbackEndpoint() {
        return mEventsFallbackEndpoint;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return mSSLSocketFactory;
    }
}

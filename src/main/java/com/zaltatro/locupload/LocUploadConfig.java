/*
 * Holds process-wide upload settings in one lazily created instance that the rest of the code
 * reads through instance(). Most setters return that same instance so calls can be chained, and
 * setLoggable also switches the Logger level as a side effect.
 */
package com.zaltatro.locupload;

import android.content.Context;

import com.zaltatro.locupload.util.Logger;

public class LocUploadConfig {
    public static final String TAG = "LocUploadConfig";

    /**
     * Defaults to 1000 until setLocInterval replaces it.
     */
    private long locInterval = 1000;
    private boolean loggable;
    /**
     * LocUploadManager starts and stops its service through this Context, so it must be set before
     * startUpload or stopUpload is called, or those calls fail on a null Context.
     */
    private Context context;
    private String appId;
    private int uploadMaxSize = 5;

    /**
     * The JVM creates INSTANCE only when instance() first touches this holder class, and class
     * initialisation makes that creation thread-safe without explicit locking.
     */
    private static class SingletonHolder {
        private static final LocUploadConfig INSTANCE = new LocUploadConfig();
    }

    public static LocUploadConfig instance() {
        return LocUploadConfig.SingletonHolder.INSTANCE;
    }

    public long getLocInterval() {
        return locInterval;
    }

    public LocUploadConfig setLocInterval(long locInterval) {
        this.locInterval = locInterval;
        return this;
    }

    public boolean isLoggable() {
        return loggable;
    }

    public LocUploadConfig setLoggable(boolean loggable) {
        this.loggable = loggable;
        // 2 = verbose, 5 = warn
        Logger.setLevel(loggable ? 2 : 5);
        return this;
    }

    public Context getContext() {
        return context;
    }

    public LocUploadConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public LocUploadConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public int getUploadMaxSize() {
        return uploadMaxSize;
    }

    /**
     * Unlike the other setters this one returns void, so it cannot take part in a chained call.
     */
    public void setUploadMaxSize(int uploadMaxSize) {
        this.uploadMaxSize = uploadMaxSize;
    }
}

package com.pridator.utils.network;

import android.content.Context;

/**
 * 网络层的全局设置：是否打印请求/响应日志、应用 Context、签名前缀。setter 可链式调用。
 */
public final class NetConfig {
    private static final NetConfig INSTANCE = new NetConfig();

    private volatile boolean mLoggable;
    private volatile Context mAppContext;
    private volatile String mSignaturePrefix = "";

    private NetConfig() {
    }

    public static NetConfig instance() {
        return INSTANCE;
    }

    /**
     * Read by {@link RequestLogInterceptor} and {@link ResponseLogInterceptor} on every call.
     */
    public NetConfig setLoggable(boolean loggable) {
        mLoggable = loggable;
        return this;
    }

    public boolean isLoggable() {
        return mLoggable;
    }

    public NetConfig setAppContext(Context context) {
        mAppContext = context == null ? null : context.getApplicationContext();
        return this;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    /**
     * Put in front of the parameter string that {@link com.mitador.network.ParamsBuilder} signs.
     */
    public NetConfig setSignaturePrefix(String prefix) {
        mSignaturePrefix = prefix == null ? "" : prefix;
        return this;
    }

    public String getSignaturePrefix() {
        return mSignaturePrefix;
    }
}

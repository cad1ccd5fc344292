package com.pridator.utils.network;

import android.content.Context;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 网络层的全局设置：是否打印请求/响应日志、应用 Context、签名前缀。setter 可链式调用。
 * The API server setting: the system property {@link #API_SERVER} (scheme://host:port, e.g. a local stand-in server)
 * points every placeholder API host (*.example) of the program at that server; see {@link #resolveUrl(String)}.
 */
public final class NetConfig {
    public static final String API_SERVER = "pridator.api.server";
    private static final String PLACEHOLDER_SUFFIX = ".example";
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

    /**
     * The URL to call for {@code url}: with the {@link #API_SERVER} setting made and a placeholder host
     * (http, https, ws or wss, host ending in .example), the server's scheme, host and port with the path and query of
     * {@code url} kept; any other URL, or no setting, unchanged.
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(API_SERVER);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            return url;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        boolean socket = "ws".equalsIgnoreCase(scheme) || "wss".equalsIgnoreCase(scheme);
        if (host == null || !host.endsWith(PLACEHOLDER_SUFFIX)
                || !(socket || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return url;
        }
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        // A WebSocket address goes to the same server, as ws:// (or wss:// for an https server).
        base = socket ? base.replaceFirst("^http", "ws") : base;
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        return base + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }
}

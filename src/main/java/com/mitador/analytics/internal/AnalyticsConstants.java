package com.mitador.analytics.internal;

public class AnalyticsConstants {
    /**
     * Durations are in milliseconds. For example, ONE_DAY = 24 * 60 * 60 * 1000 = 86,400,000.
     */
    public static final long ONE_SECOND = 1000;
    public static final long ONE_MIN = 60 * 1000;
    public static final long ONE_HOUR = 60 * ONE_MIN;
    public static final long ONE_DAY = 24 * ONE_HOUR;
    public static final long ONE_WEEK = 7 * ONE_DAY;
    public static final String SDK_VERSION = "1.1.28";
    public static final String OS = "Android";
    public static final int PLATFORM = 2;
    // 分析Android调试模式
    public static final int MODE_DEBUG = 0;
    // 发送使用新的数据
    public static final int MODE_INSTANT_UPLOAD = 1;
    // 新的数据缓存，又达到一定的数量或者固定的事件分发
    public static final int MODE_CACHE_UPLOAD = 2;

    public static final String CHANNEL_DEFAULT = "channel_default";

    //调试模式下刷新时间
    public static final int DEBUG_FLUSH_INTERVAL = 3000;
    //调试模式下一次刷新的队列的最大数目
    public static final int DEBUG_UPLOAD_LIMIT = 1;

    public static final String ANALYTICS_TYPE_NATIVE = "native";
    public static final String ANALYTICS_TYPE_H5 = "H5";

    //-----------------------上报相关参数
    public static final int NET_NO_DATA = -800;
    /**
     * This is the "code" value that marks an upload as successful. NET_NO_DATA is used as the
     * default when a response has no "code".
     */
    public static final int NET_TRACK_OK = 0;
    /**
     * sendAllData only handles DATA_TYPE_EVENT and DATA_TYPE_USER_APP_LIST and ignores any other
     * type.
     */
    public static final int DATA_TYPE_USER_APP_LIST = 1;
    public static final int DATA_TYPE_EVENT = 2;
    public static final int DATA_TYPE_APP_ACTIVE_INFO = 3;

}

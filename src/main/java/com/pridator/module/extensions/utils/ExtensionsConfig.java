/*
 * Holds one process-wide flag, false until set, telling whether user info should be requested,
 * plus a key string constant; reads and writes go through static methods.
 */
package com.pridator.module.extensions.utils;

/**
 * ExtensionsConfig
 */
public class ExtensionsConfig {
    /**
     * 是否需要请求用户信息
     */
    private static boolean needRequestUserInfo = false;
    /**
     * 是否需要请求用户信息的标识
     */
    public static final String NEED_REQUEST_USER_INFO = "NEED_REQUEST_USER_INFO";

    public ExtensionsConfig() {
    }

    /**
     * 是否可以请求用户信息
     */
    public static boolean needRequestUserInfo() {
        return needRequestUserInfo;
    }


    /**
     * 设置是否可以请求用户信息
     */
    public static void setNeedRequestUserInfo(boolean needRequestUserInfo) {
        ExtensionsConfig.needRequestUserInfo = needRequestUserInfo;
    }
}

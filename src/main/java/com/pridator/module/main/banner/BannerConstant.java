/*
 * Picks the banner service base address from the current network mode in DebugConfig.
 */
package com.pridator.module.main.banner;

import com.pridator.commons.debug.DebugConfig;

public class BannerConstant {
    /**
     * 开发环境地址
     */
    private static final String DEV_BASE_URL = "http://dev.banner.example/";
    /**
     * 测试环境基础地址
     */
    private static final String QA_BASE_URL = "http://test.banner.example/";
    /**
     * 正式环境地址
     */
    private static final String NORMAL_BASE_URL = "http://api.banner.example/";

    public static String getBannerInfoBaseUrl() {

        // 1: 开发环境, 3: 正式环境, 其余: 测试环境
        switch (DebugConfig.getNetMode()) {
            case DebugConfig.NET_MODE_DEV:
                return DEV_BASE_URL;
            case DebugConfig.NET_MODE_RELEASE:
                return NORMAL_BASE_URL;
            // Every mode other than the development and release modes falls back to the test
            // address.
            default:
                return QA_BASE_URL;
        }
    }
}

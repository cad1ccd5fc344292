/*
 * Holds static constants for the user-info feature. A map from avatar number to drawable resource
 * is filled once when the class loads. The server base URL is chosen from DebugConfig's network
 * mode each time it is asked for.
 */
package com.pridator.module.extensions.userinfo;

import com.pridator.commons.debug.DebugConfig;
import com.pridator.module.extensions.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息相关常量
 */
public class UserInfoConstant {

    /**
     * 头像编号与头像资源的映射
     */
    public static Map<Integer, Integer> avatarMap = new HashMap<>();

    private static final String NORMAL_BASE_URL = "http://api.example/";//正式服务器

    private static final String DEV_BASE_URL = "http://api-dev.example/";//开发服务器

    private static final String QA_BASE_URL = "http://api-test.example/";//测试服务器

    /**
     * 根据环境确定使用哪个URL
     */
    public static String getUserInfoBaseUrl() {
        // The QA URL is preset and is also what the default branch picks, so any mode other than
        // release or dev, such as an unknown value, targets the test server.
        String baseurl = QA_BASE_URL;
        switch (DebugConfig.getNetMode()) {
            case DebugConfig.NET_MODE_RELEASE:
                baseurl = NORMAL_BASE_URL;
                break;
            case DebugConfig.NET_MODE_DEV:
                baseurl = DEV_BASE_URL;
                break;
            default:
                baseurl = QA_BASE_URL;
                break;
        }
        return baseurl;
    }

    // 静态初始化头像资源映射
    static {
        // Keys run from 1 to 8, so a lookup with any other number, such as 0 or 9, gets null from
        // the map and the caller must handle a missing avatar.
        avatarMap.put(1, R.drawable.module_ext_user_avatar_1);
        avatarMap.put(2, R.drawable.module_ext_user_avatar_2);
        avatarMap.put(3, R.drawable.module_ext_user_avatar_3);
        avatarMap.put(4, R.drawable.module_ext_user_avatar_4);
        avatarMap.put(5, R.drawable.module_ext_user_avatar_5);
        avatarMap.put(6, R.drawable.module_ext_user_avatar_6);
        avatarMap.put(7, R.drawable.module_ext_user_avatar_7);
        avatarMap.put(8, R.drawable.module_ext_user_avatar_8);
    }
}

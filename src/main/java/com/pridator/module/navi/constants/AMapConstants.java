/*
 * Shared constants for the navigation module: command strings, bundle keys, fragment path keys,
 * map display modes, and route overlay alpha, zoom and bearing values.
 */
package com.pridator.module.navi.constants;

public class AMapConstants {

    public static final String COMMAND_START_NAVI = "com.ileja.navi.route.confirm";
    public static final String COMMAND_CHOOSE_PATH = "com.zaltatro.route.choice";

    public static final String KEY_PARCELABLE = "key_Parcelable";
    public static final String KEY_SET_HOME_COMPONY = "key_home";

    /**
     * 设置界面
     */
    public static final String PATH_FRAGMENT_SETTING = "PATH_FRAGMENT_SETTING";

    /**
     * 快捷设置界面
     */
    public static final String PATH_FRAGMENT_SETTING_HOME = "PATH_FRAGMENT_SETTING_HOME";

    /**
     * 导航设置界面
     */
    public static final String PATH_FRAGMENT_NAVI_SETTING = "PATH_FRAGMENT_NAVI_SETTING";

    /**
     * 导航快捷设置界面
     */
    public static final String PATH_FRAGMENT_NAVI_QUICK_SETTING = "PATH_FRAGMENT_NAVI_QUICK_SETTING";

    /**
     * 搜索列表界面
     */
    public static final String PATH_FRAGMENT_SEARCH = "PATH_FRAGMENT_SEARCH";

    public static final String PATH_FRAGMENT_SEARCH_CATEGORY = "PATH_FRAGMENT_SEARCH_CATEGORY";

    /**
     * 路径选择界面
     **/
    public static final String PATH_FRAGMENT_CHOOSE_PATH = "PATH_FRAGMENT_CHOOSE_PATH";

    /**
     * 白天模式
     */
    public static final int MAP_TYPE_DAY = 0;

    /**
     * 夜间模式
     */
    public static final int MAP_TYPE_NIGHT = 1;

    /**
     * Follows day (0) and night (1) as a third distinct mode value.
     */
    public static final int MAP_TYPE_AUTO = 2;

    /**
     * 路线覆盖物透明度
     */
    public static final float AMAP_ROUTE_OVERLAY_TRANSPARENCY_SELECTED = 1;
    /**
     * A selected route draws at 1, fully opaque, while an unselected one draws at 0.3, so
     * alternatives stay visible behind the chosen route.
     */
    public static final float AMAP_ROUTE_OVERLAY_TRANSPARENCY_UNSELECTED = 0.3f;

    /**
     * Both zoom levels are 15, so centring on the current location and the common view use the
     * same scale.
     */
    public static final float AMAP_ZOOM_CURRENT_LOCATION_LEVEL = 15;
    public static final float AMAP_ZOOM_COMMON_LEVEL = 15;
    public static final float AMPA_BEARING = 0F;

}

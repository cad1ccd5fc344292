/*
 * Declares int codes for module kinds, numbered 1 to 9 with no repeats. Only TYPE_CARD_FRAGMENT
 * and TYPE_SERVICE are not marked @Deprecated.
 */
package com.pridator.module.common;

public interface ModuleType {
    /** 卡片面板  */
    int TYPE_CARD_FRAGMENT = 1;

    /** 卡片视图，即面板里的item  */
    @Deprecated
    int TYPE_CARD_VIEW = 2;

    /** 服务 */
    int TYPE_SERVICE = 3;

    /** 应用列表 */
    @Deprecated
    int TYPE_APP_LIST = 4;

    /** 语音模块 */
    @Deprecated
    int TYPE_VOICE = 5;

    /** 地图模块 */
    @Deprecated
    int TYPE_MAP = 6;

    /** 导航模块 */
    @Deprecated
    int TYPE_NAVI = 7;

    /** 拓展模块  */
    @Deprecated
    int TYPE_EXTENSION = 8;

    /** 模块入口  */
    @Deprecated
    int TYPE_ENTRANCE = 9;

}

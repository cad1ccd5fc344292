package com.pridator.service.module;

/**
 * These are the values returned by IMogoModuleProvider.getType(), one type per value. Numbers run
 * from 1 to 9 and must stay distinct. Deprecated entries keep their numbers because existing
 * providers may still return them.
 */
public interface ModuleType {

    /**
     * 以卡片的形式呈现
     * <p>
     * {@link IMogoModuleProvider#createFragment(android.content.Context, android.os.Bundle)}
     */
    int TYPE_CARD_FRAGMENT = 1;

    /**
     * 以卡片的形式呈现
     * <p>
     * {@link IMogoModuleProvider#createView(android.content.Context)}
     *
     * @deprecated 业务模块内聚，不再新增业务
     */
    @Deprecated
    int TYPE_CARD_VIEW = 2;

    /**
     * 以服务的形式呈现
     * {@link IMogoModuleProvider#createFragment(android.content.Context, android.os.Bundle)}
     */
    int TYPE_SERVICE = 3;

    /**
     * 应用列表模块
     *
     * @deprecated 业务模块内聚，不再新增业务
     */
    @Deprecated
    int TYPE_APP_LIST = 4;

    /**
     * 声控
     *
     * @deprecated 业务模块内聚，不再新增业务
     */
    @Deprecated
    int TYPE_VOICE = 5;

    /**
     * 地图模块
     *
     * @deprecated 业务模块内聚，不再新增业务
     */
    @Deprecated
    int TYPE_MAP = 6;

    /**
     * 导航模块
     *
     * @deprecated 业务模块内聚，不再新增业务
     */
    @Deprecated
    int TYPE_NAVI = 7;

    // ---------------- 业务分支对应功能类型开始 ----------------

    /**
     * 扩展 - 模块需要使用的特殊功能
     *
     * @deprecated 业务模块内聚，不再新增业务
     */
    @Deprecated
    int TYPE_EXTENSION = 8;

    /**
     * 入口模块
     * <p>
     * {@link IMogoModuleLifecycle#onPerform()}
     *
     * @deprecated 业务模块内聚，不再新增业务
     */
    @Deprecated
    int TYPE_ENTRANCE = 9;

    // ---------------- 业务分支对应功能类型结束 ----------------
}

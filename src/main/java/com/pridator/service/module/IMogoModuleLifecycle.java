package com.pridator.service.module;

/**
 * 模块生命周期回调，用来通知模块的生命周期信息
 * 需要注册才有效！
 * @deprecated 业务层不再添加生命周期心态，直接内聚！
 */
@Deprecated
public interface IMogoModuleLifecycle {

    /**
     * 模块初始化信息
     */
    void onPerform();

    /**
     * 唤醒模块相关信息
     */
    void accOn();

    /**
     * 休眠模块相关信息
     */
    void onDisable();

}

package com.pridator.service.module;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 动作行为外界触发管理
 */
public interface IMogoActionManager extends IProvider {

    /**
     * 注册action回调
     *
     * @param modulePkg 模块包名，定义时群里通知！
     * @param actionListener 回调内容
     */
    void registerActionListener(String modulePkg, IMogoActionListener actionListener);

    /**
     * 注销action回调
     *
     * @param modulePkg 模块包名，定义时群里通知！
     * @param actionListener 回调内容
     */
    void unregisterActionListener(String modulePkg, IMogoActionListener actionListener);

    /**
     * 触发行为，内部转发！
     *
     * @param modulePkg 模块包名！
     * @param action 动作
     */
    void invoke(String modulePkg, MogoAction action);

    /**
     * 注册具体业务 action done 回调
     * @param listener 监听回调
     */
    void registerBizActionDoneListener(IMogoBizActionDoneListener listener);

    /**
     * 注销具体业务 action done 回调
     */
    void unregisterBizActionDoneListener();

    /**
     * 具体执行业务
     *
     * @param modulePkg 模块包名！
     * @param actionType 动作类型！
     * @param data 关联 data ，如 tripItem
     */
    void bizInvoke(String modulePkg, int actionType, Object data);

}

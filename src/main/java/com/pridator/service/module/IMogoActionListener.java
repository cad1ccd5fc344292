package com.pridator.service.module;

/**
 * 行为 action 回调
 * 同样需要注册才有效！
 */
public interface IMogoActionListener {

    /**
     * action 执行完之后回调
     *
     * @param action 动作类型
     */
    void onActionDone(MogoAction action);

}

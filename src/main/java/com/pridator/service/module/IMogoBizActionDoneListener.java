package com.pridator.service.module;

/**
 * 具体业务 action done 回调监听
 */
public interface IMogoBizActionDoneListener {

    /**
     * Parameters mirror IMogoActionManager.bizInvoke: the module package, the action type and the
     * associated data.
     */
    void onBizActionDone(String modulePkg, int actionType, Object data);

}

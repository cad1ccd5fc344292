/*
 * Exposes the action registry as a routable service. Every method forwards unchanged to the
 * MogoActionHandler singleton, so any number of these instances share one set of listeners and one
 * business-listener slot.
 */
package com.pridator.module.service.actionmanager;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.service.module.IMogoActionListener;
import com.pridator.service.module.IMogoActionManager;
import com.pridator.service.module.IMogoBizActionDoneListener;
import com.pridator.service.module.MogoAction;

/**
 * ARouter maps this path to the class, so other modules can fetch the service by path without a
 * compile-time reference to it.
 */
@Route(path = "/mogoaction/api")
public class MogoActionManager implements IMogoActionManager {
    @Override
    public void init(Context context) {
        // The handler's init does nothing, so no setup is needed before registering or invoking.
        MogoActionHandler.getInstance().init(context);
    }

    @Override
    public void registerActionListener(String listener, IMogoActionListener actionListener) {
        MogoActionHandler.getInstance().registerActionListener(listener, actionListener);
    }

    @Override
    public void unregisterActionListener(String listener,
            IMogoActionListener actionListener) {
        MogoActionHandler.getInstance().unregisterActionListener(listener, actionListener);
    }

    @Override
    public void invoke(String listener, MogoAction action) {
        MogoActionHandler.getInstance().invoke(listener, action);
    }

    @Override
    public void registerBizActionDoneListener(IMogoBizActionDoneListener actionDoneListener) {
        MogoActionHandler.getInstance().registerBizActionDoneListener(actionDoneListener);
    }

    @Override
    public void unregisterBizActionDoneListener() {
        MogoActionHandler.getInstance().unregisterBizActionDoneListener();
    }

    @Override
    public void bizInvoke(String moduleName, int business, Object any) {
        MogoActionHandler.getInstance().bizInvoke(moduleName, business, any);
    }
}

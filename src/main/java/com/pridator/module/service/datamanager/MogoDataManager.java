/*
 * Routable front for the data registry. Each method passes its arguments straight to the
 * MogoDataHandler singleton, so listeners registered through any instance receive data sent
 * through any other, keyed by the same name string.
 */
package com.pridator.module.service.datamanager;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.service.datamanager.IMogoDataChangedListener;
import com.pridator.service.datamanager.IMogoDataManager;

/**
 * ARouter resolves this implementation of IMogoDataManager under this path.
 */
@Route(path = "/datamanager/api")
public class MogoDataManager implements IMogoDataManager {
    @Override
    public void init(Context context) {
        // The handler's init is empty, so nothing must run before registration.
        MogoDataHandler.getInstance().init(context);
    }

    @Override
    public void registerDataListener(String name, IMogoDataChangedListener listener) {
        MogoDataHandler.getInstance().registerDataListener(name, listener);
    }

    @Override
    public void unregisterListener(String name, IMogoDataChangedListener listener) {
        MogoDataHandler.getInstance().unregisterListener(name, listener);
    }

    @Override
    public void addData2(String fromClassName, Object data) {
        MogoDataHandler.getInstance().addData2(fromClassName, data);
    }

    @Override
    public void removeDataFrom(String fromClassName, Object data) {
        MogoDataHandler.getInstance().removeDataFrom(fromClassName, data);
    }

    @Override
    public void syncData(String name, Object data) {
        MogoDataHandler.getInstance().syncData(name, data);
    }
}

/*
 * Data service exposed as an ARouter IProvider, where listeners register under a string key and
 * the three data methods take a key too.
 */
package com.pridator.service.datamanager;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMogoDataManager extends IProvider {

    void unregisterListener(String key, IMogoDataChangedListener listener);

    void registerDataListener(String key, IMogoDataChangedListener listener);

    void syncData(String key, Object data);

    void addData2(String key, Object data);

    void removeDataFrom(String key, Object data);
}

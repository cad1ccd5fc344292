package com.pridator.service.network;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 提供委托创建请求
 */
public interface IMogoNetwork extends IProvider {

    <T> T create(Class<T> clz, String host);

    <T> T createNoCallAdapter(Class<T> clz, String host);

}

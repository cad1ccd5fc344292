package com.pridator.service.module;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.service.map.model.MogoLatLng;

/**
 * 地址管理器
 * <p>无法拆分，老接口兼容保留！</p>
 */
@Deprecated
public interface IMogoAddressManager extends IProvider {

    /**
     * 去公司
     */
    @Deprecated
    void goCompany();

    /**
     * 去家
     */
    @Deprecated
    void goHome();

    /**
     * 去设置
     * IMogoSearchManager#goSettings()
     */
    @Deprecated
    void goSettings();

    /**
     * 去搜索
     * IMogoSearchManager#showSearch()
     */
    @Deprecated
    void goSearch();

    /**
     * 算路
     * IMogoSearchManager#calculatePath(MogoLatLng)
     */
    @Deprecated
    void calculatePath(MogoLatLng latLng);

    /**
     * 类型搜索
     * IMogoSearchManager#categorySearch(String)
     */
    @Deprecated
    void categorySearch(String keyword);
}

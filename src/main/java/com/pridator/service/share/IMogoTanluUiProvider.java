package com.pridator.service.share;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.service.map.model.MogoLatLng;

/**
 * 探路 ui 相关提供
 */
public interface IMogoTanluUiProvider extends IProvider {

    void shareSuccess(String id, MogoLatLng mogoLatLng);

    /**
     * 搜索探路真相
     * @param typeClass 分类
     * @param driving 前往
     * @param originTabId tab id
     * @param desc 描述
     */
    void searchRoadCondition(String typeClass, String driving, String originTabId, String desc);

}

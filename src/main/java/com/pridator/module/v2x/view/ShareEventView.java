package com.pridator.module.v2x.view;

import com.pridator.commons.mvp.IView;

import java.util.ArrayList;

/**
 * 分享好友界面
 */
public interface ShareEventView extends IView {
    // 成功获取分享列表
    void successShareList(ArrayList<Object> lists);

    // 获取失败
    void failure(String msg);

    /**
     * 修改页码
     *
     * @param pageIndex 页码
     */
    void setCurrentPage(int pageIndex);
}

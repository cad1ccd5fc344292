package com.pridator.service.share;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 分享管理
 */
public interface IMogoShareManager extends IProvider {

    /**
     * 显示分享弹窗
     */
    void showShareDialog();

    /**
     * 释放上下文
     */
    void releaseContext();

    /**
     * 重置上下文
     *
     * @param context 上下文
     */
    void resetContext(Context context);

    /**
     * 隐藏分享弹窗
     */
    void dismissShareDialog();
}

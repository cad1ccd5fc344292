package com.pridator.module.v2x.network;

/**
 * 刷新回调，用于通知两种刷新方式之外缓存数据的更新回调
 *
 * @param <T>
 */
public interface V2XRefreshCallback<T> {
    /**
     * 获取成功
     *
     * @param data
     */
    void onSuccess(T data);

    /**
     * 获取失败
     *
     * @param msg
     */
    void onFail(String msg);
}

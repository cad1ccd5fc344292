/*
 * Declares two no-argument callbacks an adapter uses for share-event loading and responses.
 */
package com.pridator.module.v2x.listener;

/**
 * 事件适配器回调
 */
public interface AdapterCallback {

    void loadMoreShareEventList();

    void getShareEventResponse();
}

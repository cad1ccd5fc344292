/*
 * Event with no payload; ShareDialogReceiver posts a new one on the default EventBus for each
 * matching broadcast.
 */
package com.pridator.module.tanlu.model.event;

/**
 * 用于首页通知侧滑分享弹窗是否已弹出
 */
public class SharedialogEvent {


    public SharedialogEvent() {
    }
}

package com.zaltatro.socket.network.model;

import java.util.List;

/**
 * Body of the push receipt: the receiving package and the ids of the pushes it got.
 */
public class MessageCallbackData {

    private final String pkg;
    private List<Long> notifyMsgIds;

    public MessageCallbackData(String pkg) {
        this.pkg = pkg;
    }

    public void setNotifyMsgIds(List<Long> notifyMsgIds) {
        this.notifyMsgIds = notifyMsgIds;
    }
}

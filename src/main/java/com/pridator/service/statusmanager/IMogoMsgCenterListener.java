package com.pridator.service.statusmanager;

public interface IMogoMsgCenterListener {

    /**
     * @param show         whether the message mark is shown
     * @param messageCount the number of unread messages
     */
    void onMsgChanged(boolean show, int messageCount);
}

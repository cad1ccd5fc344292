package com.pridator.service.statusmanager;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The unread-message mark: whoever has messages sets it, the views showing it listen.
 */
public interface IMogoMsgCenter extends IProvider {

    void setMsgStatus(boolean show, int messageCount);

    void registerMsgCenterListener(IMogoMsgCenterListener listener);

    void unregisterMsgCenterListener(IMogoMsgCenterListener listener);
}

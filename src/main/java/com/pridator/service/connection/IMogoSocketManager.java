/*
 * Contract for a socket service looked up as an ARouter IProvider: init takes a context and ip
 * string, then MsgBody messages are sent and listeners are registered keyed by int message type.
 */
package com.pridator.service.connection;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMogoSocketManager extends IProvider {

    void init(Context context, String ip);

    <T> void sendMsg(MsgBody msgBody, IMogoMsgAckListener listener);

    <T> void registerOnMessageListener(int msgType, IMogoOnMessageListener<T> listener);

    @Deprecated
    void unregisterOnMessageListener(int msgType);

    <T> void unregisterOnMessageListener(int msgType, IMogoOnMessageListener<T> listener);

    void stopSocket();

    boolean isConnected();
}

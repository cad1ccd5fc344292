/*
 * Callback whose onAck receives a long id; IMogoSocketManager.sendMsg takes one alongside each
 * MsgBody.
 */
package com.pridator.service.connection;

public interface IMogoMsgAckListener {

    void onAck(long id);
}

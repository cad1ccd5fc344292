/*
 * Receives socket data updates and acknowledgements, each given the CallbackManager that
 * dispatched it.
 */
package com.zaltatro.socket;

/**
 * socket数据回调
 */
public interface Callback {

    void update(CallbackManager manager, byte[] key, String requestId, long cseq);

    void onAck(CallbackManager manager, byte[] content, byte[] key);
}

package com.zaltatro.socket;

/**
 * Called through ErrorCallbackManager.onFailed. SocketClient reports address lookup failures other
 * than -1002 here.
 */
public interface ErrorCallback {

    /**
     * SDK错误回调.
     *
     * @param errorCode 错误码.
     * @param errorMsg 错误描述.
     */
    void onError(int errorCode, String errorMsg);
}

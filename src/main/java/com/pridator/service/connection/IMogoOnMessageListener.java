/*
 * Typed message callback, where target returns the Class object matching its type parameter T.
 */
package com.pridator.service.connection;

public interface IMogoOnMessageListener<T> {

    void onMsgReceived(T msg);

    Class<T> target();
}

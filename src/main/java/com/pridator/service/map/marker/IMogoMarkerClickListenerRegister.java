/*
 * Lets one click delegate be set or cleared on a forwarding listener.
 */
package com.pridator.service.map.marker;

public interface IMogoMarkerClickListenerRegister {
    void registerMarkerClickListener(IMogoMarkerClickListener delegate);
    void unregisterMarkerClickListener();
}

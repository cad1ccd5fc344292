// Stands in for the real API hosts: the program's base URLs name placeholder hosts (*.example) that don't exist.
// pointAt makes the program's one API server setting (com.pridator.utils.network.NetConfig.API_SERVER, read by its
// network layer through NetConfig.resolveUrl) point them at the loopback stand-in server (HttpStubServer).
package com.pridator.stubs.server;

import com.pridator.utils.network.NetConfig;

public final class PlaceholderHosts {

    private PlaceholderHosts() {
    }

    /** Points every placeholder host at the server at SERVER (scheme, host and port, e.g. HttpStubServer.baseUrl()). */
    public static void pointAt(String server) {
        System.setProperty(NetConfig.API_SERVER, server);
    }

    public static void clear() {
        System.clearProperty(NetConfig.API_SERVER);
    }
}

package com.pridator.testing;

import com.pridator.stubs.server.HttpStubServer;
import com.pridator.stubs.server.PlaceholderHosts;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * For test classes whose tests start the program's Application: Robolectric creates it before each test, and its first
 * requests (the analytics' installed-app list) go out at once, so the stand-in HTTP server runs on a free loopback port
 * and the placeholder hosts point at it from before the first Application until the class's tests end.
 */
public abstract class WithStandInServer {

    protected static HttpStubServer server;

    @BeforeClass
    public static void startStandInServer() throws Exception {
        server = HttpStubServer.start(0);
        PlaceholderHosts.pointAt(server.baseUrl());
    }

    @AfterClass
    public static void stopStandInServer() {
        PlaceholderHosts.clear();
        server.stop();
    }
}

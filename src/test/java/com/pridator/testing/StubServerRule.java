package com.pridator.testing;

import com.pridator.stubs.server.HttpStubServer;
import com.pridator.stubs.server.PlaceholderHosts;

import org.junit.rules.ExternalResource;

/**
 * The stand-in servers on a free loopback port with the placeholder hosts pointed at them, for a test class
 * ({@code @ClassRule}): up before the Application is created, down after the class.
 */
public class StubServerRule extends ExternalResource {
    private HttpStubServer server;

    @Override
    protected void before() throws Throwable {
        server = HttpStubServer.start(0);
        PlaceholderHosts.pointAt(server.baseUrl());
    }

    @Override
    protected void after() {
        PlaceholderHosts.clear();
        server.stop();
    }

    public HttpStubServer server() {
        return server;
    }
}

// Stands in for the real API hosts: the program's base URLs name placeholder hosts (*.example) that don't exist.
// This is the one setting that points them at the loopback stand-in server (HttpStubServer): the process-wide
// system property "pridator.stub.server" (e.g. -Dpridator.stub.server=http://127.0.0.1:40123, or set by
// pointAt). Every place that builds a base URL or an endpoint passes it through resolve(); unset, URLs stay as
// they are.
package com.pridator.stubs.server;

import java.net.URI;
import java.net.URISyntaxException;

public final class PlaceholderHosts {

    public static final String PROPERTY = "pridator.stub.server";
    /** The top-level domain every placeholder host of the program ends with. */
    static final String PLACEHOLDER_SUFFIX = ".example";

    private PlaceholderHosts() {
    }

    /** Points every placeholder host at the server at SERVER (scheme, host and port, e.g. HttpStubServer.baseUrl()). */
    public static void pointAt(String server) {
        System.setProperty(PROPERTY, server);
    }

    public static void clear() {
        System.clearProperty(PROPERTY);
    }

    /**
     * URL with a placeholder host (http or https, host ending in .example) and the setting made: the server's scheme,
     * host and port with URL's path and query kept (http://api-test.example/ -> http://127.0.0.1:40123/). Any other
     * URL, or no setting: URL unchanged.
     */
    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            return url;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !host.endsWith(PLACEHOLDER_SUFFIX)
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return url;
        }
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        return base + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }
}

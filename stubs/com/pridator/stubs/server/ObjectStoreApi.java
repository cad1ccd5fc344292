// Stands in for Tencent COS's object store (the buckets that the COS SDK stand-in in com.tencent.cos sends to under
// the program's API server setting; the bucket's host is a placeholder too): PUT /cos/BUCKET/KEY keeps the request's
// body as that object, GET /cos/BUCKET/KEY answers it (404 when there is none), on HttpStubServer's port.
package com.pridator.stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectStoreApi {
    static final String PATH = "/cos/";

    /** Kept objects by their path after PATH (bucket/key). */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    void handle(HttpExchange exchange) throws IOException {
        try {
            String key = exchange.getRequestURI().getPath().substring(PATH.length());
            if ("PUT".equals(exchange.getRequestMethod())) {
                try (InputStream body = exchange.getRequestBody()) {
                    objects.put(key, body.readAllBytes());
                }
                HttpStubServer.send(exchange, 200, "text/plain", new byte[0]);
                return;
            }
            byte[] object = objects.get(key);
            if (object == null) {
                HttpStubServer.send(exchange, 404, "text/plain", ("no object " + key).getBytes(StandardCharsets.UTF_8));
                return;
            }
            HttpStubServer.send(exchange, 200, "application/octet-stream", object);
        } finally {
            exchange.close();
        }
    }

    /** The kept objects' bucket/key paths. */
    public Set<String> keys() {
        return objects.keySet();
    }

    /** The object kept at bucket/key, or null. */
    public byte[] object(String bucketAndKey) {
        return objects.get(bucketAndKey);
    }
}

// Stands in for the servers' request parsing: one HTTP request as the program's clients send it, its query
// parameters, a form body (Retrofit @FormUrlEncoded/@FieldMap) or a JSON body (Retrofit @Body, analytics posts).
package com.pridator.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class StubRequest {

    final String method;
    /** Query parameters, then form fields, then a JSON body's top-level fields (as text). */
    private final Map<String, String> params = new LinkedHashMap<>();
    /** The body when it is a JSON object, else null. */
    final JsonObject json;
    /** The body as sent (e.g. a JSON array, Retrofit @Body of a list). */
    final String body;

    private StubRequest(String method, String query, String contentType, String body) {
        this.method = method;
        this.body = body;
        parseForm(query, params);
        JsonObject parsed = null;
        String trimmed = body.trim();
        boolean jsonType = contentType != null && contentType.contains("json");
        if (jsonType || trimmed.startsWith("{")) {
            try {
                JsonElement element = JsonParser.parseString(trimmed);
                if (element.isJsonObject()) {
                    parsed = element.getAsJsonObject();
                }
            } catch (JsonSyntaxException e) {
                parsed = null;
            }
        }
        json = parsed;
        if (json != null) {
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement value = e.getValue();
                params.put(e.getKey(), value.isJsonNull() ? null
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else if (!jsonType) {
            parseForm(body, params);
        }
    }

    static StubRequest read(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new StubRequest(exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders().getFirst("Content-Type"), body);
    }

    String param(String name) {
        return params.get(name);
    }

    /** Every parameter sent, as the client had them in its map before sending. */
    Map<String, String> params() {
        return params;
    }

    /** The parameter NAME parsed as a JSON object (the clients' "data" field), or null. */
    JsonObject jsonParam(String name) {
        String text = params.get(name);
        if (text == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}

// Stands in for the analytics collector (com.mitador.analytics: AnalyticsConfig.getEventsEndpoint() and
// getEventsFallbackEndpoint(), posted by AnalyticsMessages): each post carries the common params and "info_list",
// a JSON array of events (or of installed apps / app active infos). Each batch is kept once: the same entries sent
// again (to the fallback endpoint, or resent after a failed answer) are answered as a success and not kept twice.
// The client reads only "code" (AnalyticsConstants.NET_TRACK_OK = 0) and "msg".
package com.pridator.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AnalyticsApi {

    /** The path both analytics endpoints need (their hosts may differ). */
    static final String PATH = "track";
    static final String INFO_LIST = "info_list";

    /** One post kept: its common params and its entries. */
    static final class Batch {
        final JsonObject commonParams;
        final JsonArray entries;

        Batch(JsonObject commonParams, JsonArray entries) {
            this.commonParams = commonParams;
            this.entries = entries;
        }
    }

    private final List<Batch> batches = new ArrayList<>();
    private final Set<String> seen = new HashSet<>();

    Object events(StubRequest request) {
        JsonArray entries = infoList(request);
        if (entries == null) {
            return answer(HttpStubServer.CODE_BAD_REQUEST, "info_list must be a JSON array");
        }
        JsonObject common = new JsonObject();
        for (Map.Entry<String, String> p : request.params().entrySet()) {
            if (!INFO_LIST.equals(p.getKey())) {
                common.addProperty(p.getKey(), p.getValue());
            }
        }
        synchronized (this) {
            if (seen.add(entries.toString())) {
                batches.add(new Batch(common, entries));
                return answer(HttpStubServer.CODE_OK, "success");
            }
        }
        return answer(HttpStubServer.CODE_OK, "already received");
    }

    synchronized List<Batch> batches() {
        return new ArrayList<>(batches);
    }

    /** info_list as a JSON body's array, or a form field holding the array's text. */
    private static JsonArray infoList(StubRequest request) {
        if (request.json != null) {
            JsonElement list = request.json.get(INFO_LIST);
            return list != null && list.isJsonArray() ? list.getAsJsonArray() : null;
        }
        String text = request.param(INFO_LIST);
        if (text == null) {
            return null;
        }
        try {
            JsonElement list = JsonParser.parseString(text);
            return list.isJsonArray() ? list.getAsJsonArray() : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static Map<String, Object> answer(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }
}

// Stands in for the data service's per-car configuration (UserInfoConstant's hosts,
// GET dataService/car/customConfig/no/getAll/v1?sn=, read by EntrancePresenter.getCommonConfig into
// CommonConfigResponse/CommonConfig). data/custom_config.json holds the default sections and per-sn overrides;
// the answer for an sn is the default with that sn's fields laid over it, section by section.
package com.pridator.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

final class ServerConfigApi {

    static final String PATH = "dataService/car/customConfig/no/getAll/v1";

    private final JsonObject defaults;
    private final JsonObject bySn;

    ServerConfigApi(HttpStubServer server) throws IOException {
        JsonObject data = server.readData("custom_config.json").getAsJsonObject();
        defaults = data.getAsJsonObject("default");
        bySn = data.getAsJsonObject("bySn");
    }

    Object getAll(StubRequest request) {
        String sn = request.param("sn");
        if (sn == null || sn.isEmpty()) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn is required", null);
        }
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", configFor(sn));
    }

    JsonObject configFor(String sn) {
        JsonObject config = defaults.deepCopy();
        JsonObject own = bySn.getAsJsonObject(sn);
        if (own != null) {
            for (Map.Entry<String, JsonElement> section : own.entrySet()) {
                JsonObject base = config.getAsJsonObject(section.getKey());
                if (base == null || !section.getValue().isJsonObject()) {
                    config.add(section.getKey(), section.getValue().deepCopy());
                    continue;
                }
                for (Map.Entry<String, JsonElement> field : section.getValue().getAsJsonObject().entrySet()) {
                    base.add(field.getKey(), field.getValue().deepCopy());
                }
            }
        }
        return config;
    }
}

// Stands in for the tech platform's connection-server allocation (the socket ServiceFactory's tech hosts; socket
// RequestManager posts alloc/connsvrAddr/v2 with a JSON body, TechApiService also has the GET alloc/connsvrAddr with the
// same parameters as a query): the car's sn, versionCode, versionName, key (signing SHA1), pkgName, secret and, with a
// fix, lat/lon/coordType. An sn is required and the package and its secret must be one of data/connsvr_apps.json; the
// answer is the address of the one stand-in connection server (ConnsvrStubServer) on loopback, whatever the location.
package com.pridator.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class ConnsvrApi {

    static final String PATH = "alloc/connsvrAddr";
    static final String V2_PATH = "alloc/connsvrAddr/v2";
    /** The socket SDK's StateCode.ILLEGAL_SECRET_KEY. */
    static final int CODE_ILLEGAL_SECRET_KEY = 10002;

    private final HttpStubServer server;
    /** Registered package to its secret. */
    private final Map<String, String> secrets = new HashMap<>();

    ConnsvrApi(HttpStubServer server) throws IOException {
        this.server = server;
        for (JsonElement e : server.readData("connsvr_apps.json").getAsJsonObject().getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            secrets.put(app.get("pkgName").getAsString(), app.get("secret").getAsString());
        }
    }

    Object alloc(StubRequest request) {
        String sn = request.param("sn");
        if (sn == null || sn.isEmpty()) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn is required", null);
        }
        String secret = secrets.get(request.param("pkgName"));
        if (secret == null || !secret.equals(request.param("secret"))) {
            return HttpStubServer.reply(CODE_ILLEGAL_SECRET_KEY, "illegal secret key", null);
        }
        ConnsvrStubServer connsvr = server.connsvr();
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("ip", connsvr.host());
        address.put("port", connsvr.port());
        address.put("address", connsvr.host() + ":" + connsvr.port());
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", address);
    }
}

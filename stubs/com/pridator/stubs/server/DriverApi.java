// Stands in for the driver server's profile call (accountsdk NetEnvironManager's driver hosts, GET driver/info
// {token, ...}; called by accountsdk RequestManager.getUserInfo into UserInfo after a QR login): the profile of the
// driver whose login token is sent, from the drivers known beforehand in data/drivers.json (their photos under files/).
// A token that is not a JWT with a uid is answered with the passport's token error, an unknown driver with 404.
package com.pridator.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class DriverApi {

    static final String INFO_PATH = "driver/info";

    private final HttpStubServer server;
    private final Map<String, JsonObject> byUserId = new HashMap<>();

    DriverApi(HttpStubServer server) throws IOException {
        this.server = server;
        for (JsonElement e : server.readData("drivers.json").getAsJsonObject().getAsJsonArray("drivers")) {
            JsonObject driver = e.getAsJsonObject();
            byUserId.put(driver.get("userId").getAsString(), driver);
        }
    }

    Object info(StubRequest request) {
        String uid = PassportApi.uidOf(request.param("token"));
        if (uid == null) {
            return HttpStubServer.reply(PassportApi.CODE_TOKEN_INVALID, "token invalid", null);
        }
        JsonObject driver = byUserId.get(uid);
        if (driver == null) {
            return HttpStubServer.reply(HttpStubServer.CODE_NOT_FOUND, "driver not found", null);
        }
        JsonObject data = driver.deepCopy();
        data.addProperty("inchCertificateUrl", server.fileUrl(driver.get("inchCertificateUrl").getAsString()));
        Map<String, Object> result = new HashMap<>();
        result.put("data", data);
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "ok", result);
    }
}

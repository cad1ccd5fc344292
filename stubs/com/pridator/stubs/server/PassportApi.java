// Stands in for the passport server's ticket call (accountsdk NetEnvironManager's passport hosts,
// POST passport/ticket, form {token, appId, ...}; called by accountsdk RequestManager.getTicket into TicketInfo):
// a ticket for the app is issued to the holder of a login token, computed from what is posted: a JWT whose claims are
// the app id, the token's uid and the deadline (expire, ms) one day on. A token that is not a JWT with a uid is
// answered with the passport's token error.
package com.pridator.stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class PassportApi {

    static final String TICKET_PATH = "passport/ticket";
    /** The passport's code for a token that is invalid or expired. */
    static final int CODE_TOKEN_INVALID = 520002;
    static final long TICKET_LIFETIME_MS = 24 * 3600 * 1000L;

    Object ticket(StubRequest request) {
        String appId = request.param("appId");
        if (appId == null || appId.isEmpty()) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "appId is required", null);
        }
        String uid = uidOf(request.param("token"));
        if (uid == null) {
            return HttpStubServer.reply(CODE_TOKEN_INVALID, "token invalid", null);
        }
        JsonObject claims = new JsonObject();
        claims.addProperty("appId", appId);
        claims.addProperty("uid", uid);
        claims.addProperty("expire", System.currentTimeMillis() + TICKET_LIFETIME_MS);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String ticket = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "ok", ticket);
    }

    private static String uidOf(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.has("uid") ? claims.get("uid").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}

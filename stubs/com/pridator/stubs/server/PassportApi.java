// Stands in for the passport server (accountsdk NetEnvironManager's passport hosts; called by accountsdk RequestManager):
// - tickets (POST passport/ticket, form {token, appId, ...}, into TicketInfo): a ticket for the app is issued to the
//   holder of a login token, computed from what is posted: a JWT whose claims are the app id, the token's uid and the
//   deadline (expire, ms) one day on. A token that is not a JWT with a uid is answered with the passport's token error.
// - QR login (into QrCodeInfo, LoginStatusInfo, BaseData): GET passport/v1/qrcode {sn, businessFlag, ...} or
//   passport/qrcode issues a login code, kept with its time; its loginUrl carries it as ?code=. A phone's user checks
//   the scanned code with his login token (POST passport/qrcode/check {token, code}: status 1 -> 2, scanned by his
//   uid), then confirms (POST passport/qrcode/login {code, token}, the same uid: status 2 -> 3, and the car gets a
//   login token of its own for that uid, expire 30 days on). GET passport/qrcode/status {code} answers the code's
//   status (1 shown, 2 scanned, 3 logged in with the car's token, 4 expired: not logged in within QR_LIFETIME_MS).
//   An unknown, expired or used code and a bad token are answered with the passport's code 520002.
package com.pridator.stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class PassportApi {

    static final String TICKET_PATH = "passport/ticket";
    /** The passport's code for a token that is invalid or expired. */
    static final int CODE_TOKEN_INVALID = 520002;
    static final long TICKET_LIFETIME_MS = 24 * 3600 * 1000L;

    static final String QR_CODE_PATH = "passport/qrcode";
    static final String QR_CODE_V1_PATH = "passport/v1/qrcode";
    static final String QR_STATUS_PATH = "passport/qrcode/status";
    static final String QR_CHECK_PATH = "passport/qrcode/check";
    static final String QR_LOGIN_PATH = "passport/qrcode/login";
    /** LoginStatusInfo's statuses. */
    static final int QR_SHOWN = 1;
    static final int QR_SCANNED = 2;
    static final int QR_LOGGED_IN = 3;
    static final int QR_EXPIRED = 4;
    /** A login code not logged in with within this time is expired. */
    static final long QR_LIFETIME_MS = 5 * 60 * 1000L;
    static final long LOGIN_TOKEN_LIFETIME_MS = 30 * 24 * 3600 * 1000L;

    /** One issued login code. */
    private static final class QrLogin {
        final long issuedAt = System.currentTimeMillis();
        int status = QR_SHOWN;
        /** The uid of the phone's user who scanned it. */
        String uid;
        /** The car's login token, once logged in. */
        String token;

        boolean expired() {
            return status != QR_LOGGED_IN && System.currentTimeMillis() - issuedAt > QR_LIFETIME_MS;
        }
    }

    private final HttpStubServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, QrLogin> qrLogins = new HashMap<>();

    PassportApi(HttpStubServer server) {
        this.server = server;
    }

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
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "ok", jwt(claims));
    }

    /** A new login code for the car that asks (its sn and business flag are not needed to issue it). */
    synchronized Object qrCode(StubRequest request) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder code = new StringBuilder();
        for (byte b : bytes) {
            code.append(String.format("%02x", b));
        }
        qrLogins.put(code.toString(), new QrLogin());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("loginUrl", server.baseUrl() + "/" + QR_CHECK_PATH + "?code=" + code);
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "ok", result);
    }

    synchronized Object qrStatus(StubRequest request) {
        QrLogin login = qrLogins.get(request.param("code"));
        if (login == null) {
            return HttpStubServer.reply(CODE_TOKEN_INVALID, "qrcode invalid", null);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", login.expired() ? QR_EXPIRED : login.status);
        if (login.status == QR_LOGGED_IN) {
            result.put("token", login.token);
        }
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "ok", result);
    }

    /** The phone's user scanned the code: it is his to confirm (again by him while not confirmed). */
    synchronized Object qrCheck(StubRequest request) {
        String uid = uidOf(request.param("token"));
        if (uid == null) {
            return HttpStubServer.reply(CODE_TOKEN_INVALID, "token invalid", null);
        }
        QrLogin login = qrLogins.get(request.param("code"));
        if (login == null || login.expired() || login.status == QR_LOGGED_IN
                || (login.status == QR_SCANNED && !uid.equals(login.uid))) {
            return HttpStubServer.reply(CODE_TOKEN_INVALID, "qrcode expired", null);
        }
        login.status = QR_SCANNED;
        login.uid = uid;
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "ok", null);
    }

    /** The user who scanned the code confirms: the car is logged in as him. */
    synchronized Object qrLogin(StubRequest request) {
        String uid = uidOf(request.param("token"));
        if (uid == null) {
            return HttpStubServer.reply(CODE_TOKEN_INVALID, "token invalid", null);
        }
        QrLogin login = qrLogins.get(request.param("code"));
        if (login == null || login.expired() || login.status == QR_LOGGED_IN) {
            return HttpStubServer.reply(CODE_TOKEN_INVALID, "qrcode expired", null);
        }
        if (login.status != QR_SCANNED || !uid.equals(login.uid)) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "qrcode not scanned by this user", null);
        }
        JsonObject claims = new JsonObject();
        claims.addProperty("uid", uid);
        claims.addProperty("expire", System.currentTimeMillis() + LOGIN_TOKEN_LIFETIME_MS);
        login.token = jwt(claims);
        login.status = QR_LOGGED_IN;
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "ok", null);
    }

    /** An unsigned JWT of CLAIMS (the clients read only the claims). */
    private static String jwt(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** The uid claim of a login token (a JWT), or null. */
    static String uidOf(String token) {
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

// Stands in for the channel manager's user agreements (the authorize HttpConstant's hosts,
// POST yycp-channelManager/agreement/findUserAgreement and .../agreement/updateStatus, form fields sn and data,
// called by IMogoAuthorizeModel into authorize.model.BaseResponse<AgreementData>). The agreement texts come from
// data/agreements.json; the status each car (sn) gave each agreement is kept here and shown in the next find.
package com.pridator.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AgreementApi {

    static final String FIND_PATH = "yycp-channelManager/agreement/findUserAgreement";
    static final String UPDATE_PATH = "yycp-channelManager/agreement/updateStatus";

    /** AgreementKt: AGREEMENT_EFFECT (agreed), AGREEMENT_NOT_EFFECT (not agreed, also before any answer). */
    static final int STATUS_EFFECT = 1;
    static final int STATUS_NOT_EFFECT = 2;

    private final List<JsonObject> agreements = new ArrayList<>();
    /** sn -> agreement id -> status. */
    private final Map<String, Map<Long, Integer>> statuses = new HashMap<>();

    AgreementApi(HttpStubServer server) throws IOException {
        for (JsonElement e : server.readData("agreements.json").getAsJsonObject().getAsJsonArray("agreements")) {
            agreements.add(e.getAsJsonObject());
        }
    }

    /** data = RequestUserAgreement {agreementType, want}: the newest version of that type, with this car's status. */
    Object find(StubRequest request) {
        String sn = request.param("sn");
        JsonObject data = request.jsonParam("data");
        if (sn == null || data == null || !data.has("agreementType")) {
            return reply(HttpStubServer.CODE_BAD_REQUEST, "sn and data.agreementType are required", null);
        }
        int type = data.get("agreementType").getAsInt();
        JsonObject newest = null;
        for (JsonObject a : agreements) {
            if (a.get("agreementType").getAsInt() == type
                    && (newest == null || compareVersions(a.get("agreementVersion").getAsString(),
                    newest.get("agreementVersion").getAsString()) > 0)) {
                newest = a;
            }
        }
        if (newest == null) {
            return reply(HttpStubServer.CODE_NOT_FOUND, "no agreement of type " + type, null);
        }
        JsonObject entity = newest.deepCopy();
        JsonElement content = entity.remove("content");
        entity.addProperty("agreementStatus", statusOf(sn, entity.get("id").getAsLong()));
        Map<String, Object> agreement = new LinkedHashMap<>();
        agreement.put("tUserAgreementEntity", entity);
        agreement.put("agreementContent", content);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("agreement", agreement);
        return reply(HttpStubServer.CODE_OK, "success", result);
    }

    /** data = UpdateAuthorize {agrId, status}: keeps the status this car gave that agreement. */
    Object updateStatus(StubRequest request) {
        String sn = request.param("sn");
        JsonObject data = request.jsonParam("data");
        if (sn == null || data == null || !data.has("agrId") || !data.has("status")) {
            return reply(HttpStubServer.CODE_BAD_REQUEST, "sn, data.agrId and data.status are required", null);
        }
        long id = data.get("agrId").getAsLong();
        int status = data.get("status").getAsInt();
        if (status != STATUS_EFFECT && status != STATUS_NOT_EFFECT) {
            return reply(HttpStubServer.CODE_BAD_REQUEST, "status must be 1 or 2", null);
        }
        if (agreements.stream().noneMatch(a -> a.get("id").getAsLong() == id)) {
            return reply(HttpStubServer.CODE_NOT_FOUND, "no agreement " + id, null);
        }
        synchronized (statuses) {
            statuses.computeIfAbsent(sn, k -> new HashMap<>()).put(id, status);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("agreementStatus", status);
        return reply(HttpStubServer.CODE_OK, "success", result);
    }

    int statusOf(String sn, long agreementId) {
        synchronized (statuses) {
            Map<Long, Integer> own = statuses.get(sn);
            Integer status = own == null ? null : own.get(agreementId);
            return status == null ? STATUS_NOT_EFFECT : status;
        }
    }

    /** Dotted versions compared number by number ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** authorize.model.BaseResponse: code, msg, detailMsg, result. */
    private static Map<String, Object> reply(int code, String msg, Object result) {
        Map<String, Object> reply = HttpStubServer.reply(code, msg, result);
        reply.put("detailMsg", code == HttpStubServer.CODE_OK ? "" : msg);
        return reply;
    }
}

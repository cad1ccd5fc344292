// Stands in for the road server's feedback on the road events that cars posted (RoadConditionApi), v2x and tanlu
// HttpConstant's hosts, each form {data=JSON, ...} (the clients write some values unquoted; read leniently):
// POST deva/poiInfoFabulous/car/poi/no/addPoiInfoFabulous/v1, data {infoId, poiType, likeOrdislike, sn} (the road-event
//   card's "still there" 2 / "gone" 3; tanlu's card sends {sn, userId, poiType, infoId}, a like): keeps each car's last
//   word on the event;
// POST deva/car/poi/no/carPoiErrorRecovery/v1, {sn, data={id, poiType, updateType}} (tanlu's wrong-data report): the
//   event is no longer answered;
// POST deva/car/pathAndPoi/no/queryInfo, data {sn, pageNum (from 1), pageSize} (the event panel's my-shares tab): the
//   car's own events, newest first, with their likes, in page.content;
// POST deva/poiInfoFabulous/car/poi/no/queryEnthusiasmIndex/v1, data {sn} (my-shares header, the user popup): the
//   car's shares, the likes they got and its enthusiasm index from data/enthusiasm.json's weights (help answered too);
// POST deva/poiInfoFabulous/car/poi/no/RespondingToHelp/v1, data {seekHelpSn, enthusiasticSn}: kept when the first car
//   is asking for help (VehicleTypeApi), else not found.
package com.pridator.stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RoadFeedbackApi {

    static final String LIKE_PATH = "deva/poiInfoFabulous/car/poi/no/addPoiInfoFabulous/v1";
    static final String ERROR_PATH = "deva/car/poi/no/carPoiErrorRecovery/v1";
    static final String SHARES_PATH = "deva/car/pathAndPoi/no/queryInfo";
    static final String ENTHUSIASM_PATH = "deva/poiInfoFabulous/car/poi/no/queryEnthusiasmIndex/v1";
    static final String HELP_PATH = "deva/poiInfoFabulous/car/poi/no/RespondingToHelp/v1";

    /** likeOrdislike: the event is still there, or gone. */
    static final int LIKE = 2;
    static final int DISLIKE = 3;

    private final HttpStubServer server;
    private final JsonObject weights;
    /** Road event id -> sn -> LIKE or DISLIKE. */
    private final Map<String, Map<String, Integer>> votes = new ConcurrentHashMap<>();
    /** Responder sn -> how many help requests it answered. */
    private final Map<String, Integer> helps = new ConcurrentHashMap<>();

    RoadFeedbackApi(HttpStubServer server) throws IOException {
        this.server = server;
        weights = server.readData("enthusiasm.json").getAsJsonObject();
    }

    /** Puts this server's APIs under their paths. */
    void register(Map<String, HttpStubServer.Endpoint> endpoints) {
        endpoints.put(LIKE_PATH, this::like);
        endpoints.put(ERROR_PATH, this::errorReport);
        endpoints.put(SHARES_PATH, this::shares);
        endpoints.put(ENTHUSIASM_PATH, this::enthusiasm);
        endpoints.put(HELP_PATH, this::respondToHelp);
    }

    Object like(StubRequest request) {
        JsonObject data = request.jsonParam("data");
        String id = data == null ? "" : RoadSnapshotApi.text(data, "infoId");
        String sn = data == null ? "" : RoadSnapshotApi.text(data, "sn");
        int vote = data != null && data.has("likeOrdislike") ? data.get("likeOrdislike").getAsInt() : LIKE;
        if (id.isEmpty() || sn.isEmpty() || (vote != LIKE && vote != DISLIKE)) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "data {infoId, poiType, sn, likeOrdislike 2 or 3 or none (a like)} is required", null);
        }
        if (server.roads.informations().stream().noneMatch(e -> e.get("id").getAsString().equals(id))) {
            return HttpStubServer.reply(HttpStubServer.CODE_NOT_FOUND, "no road event " + id, null);
        }
        votes.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).put(sn, vote);
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", null);
    }

    Object errorReport(StubRequest request) {
        JsonObject data = request.jsonParam("data");
        String id = data == null ? "" : RoadSnapshotApi.text(data, "id");
        if (RoadSnapshotApi.isEmpty(request.param("sn")) || id.isEmpty()) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn and data {id, poiType, updateType} are required", null);
        }
        if (!server.roads.remove(id)) {
            return HttpStubServer.reply(HttpStubServer.CODE_NOT_FOUND, "no road event " + id, null);
        }
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", null);
    }

    Object shares(StubRequest request) {
        JsonObject data = request.jsonParam("data");
        String sn = data == null ? "" : RoadSnapshotApi.text(data, "sn");
        int pageNum = data != null && data.has("pageNum") ? data.get("pageNum").getAsInt() : 0;
        int pageSize = data != null && data.has("pageSize") ? data.get("pageSize").getAsInt() : 0;
        if (sn.isEmpty() || pageNum < 1 || pageSize < 1) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "data {sn, pageNum >= 1, pageSize >= 1} is required", null);
        }
        List<JsonObject> own = sharesOf(sn);
        own.sort(Comparator.comparingLong((JsonObject e) -> e.get("generateTime").getAsLong()).reversed());
        List<Map<String, Object>> content = new ArrayList<>();
        for (JsonObject event : own.subList(Math.min(own.size(), (pageNum - 1) * pageSize), Math.min(own.size(), pageNum * pageSize))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("poiType", RoadSnapshotApi.text(event, "poiType"));
            item.put("uploadAddress", RoadSnapshotApi.text(event, "addr"));
            item.put("uploadTimestamp", event.get("generateTime").getAsLong());
            item.put("likeNum", count(event, LIKE));
            item.put("notlikeNum", count(event, DISLIKE));
            content.add(item);
        }
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", Map.of("page", Map.of("content", content)));
    }

    Object enthusiasm(StubRequest request) {
        JsonObject data = request.jsonParam("data");
        String sn = data == null ? "" : RoadSnapshotApi.text(data, "sn");
        if (sn.isEmpty()) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "data {sn} is required", null);
        }
        List<JsonObject> own = sharesOf(sn);
        int likes = own.stream().mapToInt(e -> count(e, LIKE)).sum();
        double index = own.size() * weights.get("perShare").getAsDouble() + likes * weights.get("perLike").getAsDouble()
                + helps.getOrDefault(sn, 0) * weights.get("perHelp").getAsDouble();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("shareNum", own.size());
        result.put("likeNum", likes);
        result.put("enthusiasmIndex", Math.min(weights.get("max").getAsDouble(), index));
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", Map.of("enthusiasmIndex", result));
    }

    Object respondToHelp(StubRequest request) {
        JsonObject data = request.jsonParam("data");
        String seeker = data == null ? "" : RoadSnapshotApi.text(data, "seekHelpSn");
        String responder = data == null ? "" : RoadSnapshotApi.text(data, "enthusiasticSn");
        if (seeker.isEmpty() || responder.isEmpty() || seeker.equals(responder)) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "data {seekHelpSn, enthusiasticSn} (two cars) is required", null);
        }
        if (server.vehicleTypes.typeOf(seeker) != VehicleTypeApi.ASKING_FOR_HELP) {
            return HttpStubServer.reply(HttpStubServer.CODE_NOT_FOUND, seeker + " is not asking for help", null);
        }
        helps.merge(responder, 1, Integer::sum);
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", null);
    }

    private List<JsonObject> sharesOf(String sn) {
        List<JsonObject> own = server.roads.informations();
        own.removeIf(e -> !sn.equals(RoadSnapshotApi.text(e, "reportSn")));
        return own;
    }

    private int count(JsonObject event, int vote) {
        Map<String, Integer> byCar = votes.getOrDefault(event.get("id").getAsString(), Map.of());
        return (int) byCar.values().stream().filter(v -> v == vote).count();
    }
}

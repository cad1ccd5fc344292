// Stands in for the servers' online cars (v2x and service HttpConstant's hosts): the cars that the stand-in connection
// server (ConnsvrStubServer) holds logged in, each at the point it last posted to RoadConditionApi:
// - the launcher snapshot's onlineCar (RoadSnapshotApi, CARD_TYPE_USER_DATA) as MarkerOnlineCar {type, location,
//   userInfo}, nearest first, the asking car left out;
// POST yycp-chat-service/car/queryOnLineBySn/v1, form {sn} (service UserDialog, the v2x cards into OnLineStatusResponse):
//   carOnLine 1 when the car is logged in on the connection server, onLine 1 when it is on the chat socket;
// POST yycp-realtimeLocations/realTimeLocationServer/car/queryNearbyVehicleLiveByLocation/v1, form {data={lon, lat,
//   radius (km), size}} (v2x V2XRoadEventWindow): the online cars within radius, nearest first, at most size, as info[{sn}];
// POST dataService/integratedServices/app/push/no/livePush/v1, form {data={eventId, sn, type, videoChannel}} (v2x
//   V2XLiveGSYVideoView): type 0 asks the online car for its live stream of that channel and answers where it plays
//   (rtmp on the stand-in's host, live/SN_CHANNEL), 1 ends it; a car that is not online is not found.
package com.pridator.stubs.server;

import com.google.gson.JsonObject;
import com.pridator.module.service.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OnlineCarApi {

    static final String ONLINE_PATH = "yycp-chat-service/car/queryOnLineBySn/v1";
    static final String NEARBY_LIVE_PATH = "yycp-realtimeLocations/realTimeLocationServer/car/queryNearbyVehicleLiveByLocation/v1";
    static final String LIVE_PUSH_PATH = "dataService/integratedServices/app/push/no/livePush/v1";
    /** livePush type: 0 starts the live stream (and its heartbeat), 1 ends it. */
    static final int LIVE_START = 0;

    private final HttpStubServer server;

    OnlineCarApi(HttpStubServer server) {
        this.server = server;
    }

    /** Puts this server's APIs under their paths. */
    void register(Map<String, HttpStubServer.Endpoint> endpoints) {
        endpoints.put(ONLINE_PATH, this::isOnline);
        endpoints.put(NEARBY_LIVE_PATH, this::nearbyLive);
        endpoints.put(LIVE_PUSH_PATH, this::livePush);
    }

    /** The online cars other than EXCEPT_SN within RADIUS metres of POINT, nearest first, at most LIMIT (0: all). */
    List<JsonObject> near(double[] point, double radius, String exceptSn, int limit) {
        List<JsonObject> found = new ArrayList<>();
        for (String sn : server.connsvr().onlineSns()) {
            double[] at = server.roads.locationOf(sn);
            if (sn.equals(exceptSn) || at == null) {
                continue;
            }
            double distance = Utils.calculateLineDistance(point[1], point[0], at[1], at[0]);
            if (distance <= radius) {
                JsonObject location = new JsonObject();
                location.addProperty("lat", at[0]);
                location.addProperty("lon", at[1]);
                JsonObject car = new JsonObject();
                car.addProperty("type", RoadSnapshotApi.MARKER);
                car.add("location", location);
                car.add("userInfo", server.snapshots.userInfo(sn));
                car.addProperty("distance", distance);
                found.add(car);
            }
        }
        found.sort(Comparator.comparingDouble(car -> car.get("distance").getAsDouble()));
        return limit > 0 && found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found;
    }

    Object isOnline(StubRequest request) {
        String sn = request.param("sn");
        if (RoadSnapshotApi.isEmpty(sn)) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn is required", null);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("carOnLine", server.connsvr().isOnline(sn) ? 1 : 0);
        result.put("onLine", server.chatSocket() != null && server.chatSocket().isOnline(sn) ? 1 : 0);
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", result);
    }

    Object nearbyLive(StubRequest request) {
        JsonObject data = request.jsonParam("data");
        double[] point = RoadSnapshotApi.location(data);
        if (point == null || !data.has("radius")) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "data {lon, lat, radius (km), size} is required", null);
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (JsonObject car : near(point, data.get("radius").getAsDouble() * 1000, null,
                data.has("size") ? data.get("size").getAsInt() : 0)) {
            info.add(Map.of("sn", car.getAsJsonObject("userInfo").get("sn").getAsString()));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("info", info);
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", result);
    }

    Object livePush(StubRequest request) {
        JsonObject data = request.jsonParam("data");
        String sn = data == null ? "" : RoadSnapshotApi.text(data, "sn");
        String channel = data == null ? "" : RoadSnapshotApi.text(data, "videoChannel");
        if (sn.isEmpty() || channel.isEmpty() || !data.has("type")) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "data {eventId, sn, type, videoChannel} is required", null);
        }
        if (!server.connsvr().isOnline(sn)) {
            return HttpStubServer.reply(HttpStubServer.CODE_NOT_FOUND, "车辆不在线", null);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("videoChannel", channel);
        if (data.get("type").getAsInt() == LIVE_START) {
            result.put("playUrl", Map.of("rtmp", server.baseUrl().replaceFirst("^http", "rtmp") + "/live/" + sn + "_" + channel));
        }
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", result);
    }
}

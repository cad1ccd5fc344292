// Stands in for the launcher snapshot server (v2x HttpConstant's hosts; called by service RefreshModel and v2x
// V2XRefreshModel into MarkerResponse, and by tanlu TanluModelData.queryRodeInfo into BaseDataCompat<RoadInfos>):
// POST yycp-launcherSnapshot/launcherSnapshot/querySnapshotSync, form {sn, data=RefreshBody JSON {limit,
// location{lat, lon}, radius (m), dataType[]}}: for CARD_TYPE_ROAD_CONDITION the road events within radius of the
// point, nearest first, at most limit (0: all), in MarkerCardResult.exploreWay;
// POST yycp-launcherSnapshot/launcherSnapshot/searchRoadEventsSync, form {sn, data=RoadInfoRequest JSON {location,
// poiTypes[], onlyFocus, onlySameCity}}: the road events of those types within data/road_search.json's radius, in
// result.data (onlySameCity: those in the city the car last asked its capture strategy for; onlyFocus: none, as
// the stand-in keeps no followed cars). Both answer from the road events cars posted to RoadConditionApi that have not timed out
// (generateTime + infoTimeout minutes), each with its distance from the point and its sharer's chat user.
// The stand-in keeps no online cars or novelties, so the other card types are left out of the answer.
package com.pridator.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pridator.module.service.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RoadSnapshotApi {

    static final String SNAPSHOT_PATH = "yycp-launcherSnapshot/launcherSnapshot/querySnapshotSync";
    static final String SEARCH_PATH = "yycp-launcherSnapshot/launcherSnapshot/searchRoadEventsSync";

    /** The card type of road events, and its name in the answer's dataType. */
    static final String CARD_ROAD_CONDITION = "CARD_TYPE_ROAD_CONDITION";
    static final String DATA_TYPE_EXPLORE_WAY = "explore_way";
    /** MarkerExploreWay.type of a point marker; fileType of InformationBody.type 1 (video) and 0 (picture). */
    static final String MARKER = "MARKER";
    static final int FILE_VIDEO = 1;
    static final int FILE_PICTURE = 2;

    private final HttpStubServer server;
    private final int searchRadius;
    private final int searchLimit;

    RoadSnapshotApi(HttpStubServer server) throws IOException {
        this.server = server;
        JsonObject data = server.readData("road_search.json").getAsJsonObject();
        searchRadius = data.get("radius").getAsInt();
        searchLimit = data.get("limit").getAsInt();
    }

    Object snapshot(StubRequest request) {
        JsonObject body = request.jsonParam("data");
        double[] point = point(body);
        if (isEmpty(request.param("sn")) || point == null || !body.has("radius") || !body.has("dataType")
                || !body.get("dataType").isJsonArray() || body.get("radius").getAsInt() <= 0) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST,
                    "sn and data {location{lat, lon}, radius > 0, dataType[], limit} are required", null);
        }
        Set<String> cardTypes = strings(body.getAsJsonArray("dataType"));
        int limit = body.has("limit") ? body.get("limit").getAsInt() : 0;
        Map<String, Object> result = new LinkedHashMap<>();
        List<String> dataTypes = new ArrayList<>();
        if (cardTypes.contains(CARD_ROAD_CONDITION)) {
            List<JsonObject> near = near(point, body.get("radius").getAsInt(), null, limit);
            if (!near.isEmpty()) {
                dataTypes.add(DATA_TYPE_EXPLORE_WAY);
            }
            result.put("exploreWay", near);
        }
        result.put("dataType", dataTypes);
        result.put("messageTime", System.currentTimeMillis());
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", result);
    }

    Object search(StubRequest request) {
        String sn = request.param("sn");
        JsonObject body = request.jsonParam("data");
        double[] point = point(body);
        if (isEmpty(sn) || point == null || !body.has("poiTypes") || !body.get("poiTypes").isJsonArray()) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST,
                    "sn and data {location{lat, lon}, poiTypes[], onlyFocus, onlySameCity} are required", null);
        }
        List<JsonObject> found;
        if (flag(body, "onlyFocus")) {
            // The stand-in keeps no cars that a user follows: nothing is from a followed car.
            found = new ArrayList<>();
        } else {
            found = near(point, searchRadius, strings(body.getAsJsonArray("poiTypes")), searchLimit);
            if (flag(body, "onlySameCity")) {
                String city = server.roads.cityCodeOf(sn);
                found.removeIf(way -> city == null || !city.equals(way.get("cityCode").getAsString()));
            }
        }
        Map<String, Object> roadInfos = new LinkedHashMap<>();
        roadInfos.put("data", found);
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", roadInfos);
    }

    /**
     * The kept road events of POI_TYPES (null: any) that are still valid, within RADIUS metres of POINT, nearest
     * first, at most LIMIT (0 or less: all), as MarkerExploreWay (plus the event's cityCode).
     */
    private List<JsonObject> near(double[] point, int radius, Set<String> poiTypes, int limit) {
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject event : server.roads.informations()) {
            if (poiTypes != null && !poiTypes.contains(text(event, "poiType"))) {
                continue;
            }
            long timeout = event.has("infoTimeout") ? event.get("infoTimeout").getAsLong() : 0;
            if (timeout > 0 && now > event.get("generateTime").getAsLong() + timeout * 60_000L) {
                continue;
            }
            double lat = event.get("lat").getAsDouble();
            double lon = event.get("lon").getAsDouble();
            double distance = Utils.calculateLineDistance(point[1], point[0], lon, lat);
            if (distance <= radius) {
                found.add(exploreWay(event, distance));
            }
        }
        found.sort(Comparator.comparingDouble(way -> way.get("distance").getAsDouble()));
        return limit > 0 && found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found;
    }

    /** A kept InformationBody as the clients' MarkerExploreWay. */
    private JsonObject exploreWay(JsonObject event, double distance) {
        String sn = text(event, "reportSn");
        JsonObject location = new JsonObject();
        location.add("lat", event.get("lat"));
        location.add("lon", event.get("lon"));
        location.addProperty("angle", event.has("direction") ? event.get("direction").getAsDouble() : 0);
        location.addProperty("address", text(event, "addr"));
        JsonObject way = new JsonObject();
        way.addProperty("type", MARKER);
        way.addProperty("infoId", event.get("id").getAsString());
        way.addProperty("poiType", text(event, "poiType"));
        way.addProperty("sn", sn);
        way.add("location", location);
        way.add("lat", event.get("lat"));
        way.add("lon", event.get("lon"));
        way.addProperty("direction", Math.round(location.get("angle").getAsDouble()));
        way.addProperty("fileType", event.has("type") && event.get("type").getAsInt() == 1 ? FILE_VIDEO : FILE_PICTURE);
        way.addProperty("addr", text(event, "addr"));
        way.addProperty("generateTime", event.get("generateTime").getAsLong());
        way.addProperty("cityName", text(event, "cityName"));
        way.addProperty("distance", distance);
        way.add("userInfo", userInfo(sn));
        way.add("items", items(text(event, "data")));
        way.addProperty("cityCode", text(event, "cityCode"));
        return way;
    }

    /** MarkerUserInfo of the sharing car: its chat user when it has one, else just its sn. */
    private JsonObject userInfo(String sn) {
        JsonObject info = new JsonObject();
        info.addProperty("sn", sn);
        Map<String, Object> user = server.users.infoOfSn(sn);
        if (user != null) {
            info.addProperty("userId", Long.parseLong(String.valueOf(user.get("userId"))));
            info.addProperty("userName", String.valueOf(user.get("nickName")));
            info.addProperty("userHead", String.valueOf(user.get("headImgUrl")));
        }
        return info;
    }

    /** InformationBody.data (a JSON array of {thumbnail, url}) as MarkerExploreWayItem list. */
    private static JsonArray items(String data) {
        JsonArray items = new JsonArray();
        try {
            JsonElement parsed = JsonParser.parseString(data);
            if (parsed.isJsonArray()) {
                for (JsonElement e : parsed.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        JsonObject item = new JsonObject();
                        item.addProperty("thumbnail", text(e.getAsJsonObject(), "thumbnail"));
                        item.addProperty("url", text(e.getAsJsonObject(), "url"));
                        items.add(item);
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            return items;
        }
        return items;
    }

    /** data.location as {lat, lon}, or null. */
    private static double[] point(JsonObject body) {
        if (body == null || !body.has("location") || !body.get("location").isJsonObject()) {
            return null;
        }
        JsonObject location = body.getAsJsonObject("location");
        if (!location.has("lat") || !location.has("lon")) {
            return null;
        }
        return new double[]{location.get("lat").getAsDouble(), location.get("lon").getAsDouble()};
    }

    private static Set<String> strings(JsonArray array) {
        Set<String> set = new HashSet<>();
        for (JsonElement e : array) {
            set.add(e.getAsString());
        }
        return set;
    }

    private static boolean flag(JsonObject body, String name) {
        return body.has(name) && body.get(name).getAsBoolean();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

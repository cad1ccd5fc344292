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
// CARD_TYPE_USER_DATA: the online cars within radius of the point (OnlineCarApi), in onlineCar. The stand-in keeps no
// novelties, so the other card types are left out of the answer.
// POST deva/car/path/no/getLauncherSnapshotDataResponse/v1 ?sn, JSON SurroundingRequest {center{lat, lon}, poiTypes[],
// radius (km), limit} (v2x SurroundingEventPresenter, the panel's surrounding tab): those road events, in exploreWay;
// POST deva/car/onTheWay/no/batchGetInfomation/v1, JSON [{lat, lon}...] (navi ChoosePathFragment, the route's points):
// the road events within data/road_search.json's routeRadius of the route, in route order, as result[];
// POST yycp-launcherSnapshot/launcherSnapshot/queryIllegalPark, form {data={location, radius (m)}} (v2x
// V2XLocationListener when the car stops): the illegal-parking events (10014, 10016) within radius, in exploreWay;
// POST yycp-launcherSnapshot/launcherSnapshot/calculationNotHomeCompanyDistanceForPush, form {sn, data={lat, lon}}
// (MogoServices, the navigation's destination): pushFlag, whether the car's last posted point is farther than
// road_search.json's pushDistance metres from it.
package com.pridator.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pridator.module.common.entity.MarkerPoiTypeEnum;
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
    static final String SURROUNDING_PATH = "deva/car/path/no/getLauncherSnapshotDataResponse/v1";
    static final String ROUTE_PATH = "deva/car/onTheWay/no/batchGetInfomation/v1";
    static final String ILLEGAL_PARK_PATH = "yycp-launcherSnapshot/launcherSnapshot/queryIllegalPark";
    static final String HOME_COMPANY_PATH = "yycp-launcherSnapshot/launcherSnapshot/calculationNotHomeCompanyDistanceForPush";

    /** The card type of road events, and its name in the answer's dataType. */
    static final String CARD_ROAD_CONDITION = "CARD_TYPE_ROAD_CONDITION";
    static final String DATA_TYPE_EXPLORE_WAY = "explore_way";
    /** The card type of online cars, and its name in the answer's dataType. */
    static final String CARD_USER_DATA = "CARD_TYPE_USER_DATA";
    static final String DATA_TYPE_ONLINE_CAR = "online_car";
    static final Set<String> ILLEGAL_PARK_TYPES = Set.of(MarkerPoiTypeEnum.FOURS_NEALY, MarkerPoiTypeEnum.ILLEGAL_PARK_LIVING);
    /** MarkerExploreWay.type of a point marker; fileType of InformationBody.type 1 (video) and 0 (picture). */
    static final String MARKER = "MARKER";
    static final int FILE_VIDEO = 1;
    static final int FILE_PICTURE = 2;

    private final HttpStubServer server;
    private final int searchRadius;
    private final int searchLimit;
    private final int routeRadius;
    private final int pushDistance;

    RoadSnapshotApi(HttpStubServer server) throws IOException {
        this.server = server;
        JsonObject data = server.readData("road_search.json").getAsJsonObject();
        searchRadius = data.get("radius").getAsInt();
        searchLimit = data.get("limit").getAsInt();
        routeRadius = data.get("routeRadius").getAsInt();
        pushDistance = data.get("pushDistance").getAsInt();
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
        if (cardTypes.contains(CARD_USER_DATA)) {
            List<JsonObject> cars = server.onlineCars.near(point, body.get("radius").getAsInt(), request.param("sn"), limit);
            if (!cars.isEmpty()) {
                dataTypes.add(DATA_TYPE_ONLINE_CAR);
            }
            result.put("onlineCar", cars);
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

    Object surrounding(StubRequest request) {
        JsonObject body = request.json;
        double[] point = body == null || !body.has("center") ? null : location(body.getAsJsonObject("center"));
        if (isEmpty(request.param("sn")) || point == null || !body.has("poiTypes") || !body.has("radius")) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn and {center{lat, lon}, poiTypes[], radius (km), limit} are required", null);
        }
        return exploreWays(near(point, body.get("radius").getAsInt() * 1000, strings(body.getAsJsonArray("poiTypes")),
                body.has("limit") ? body.get("limit").getAsInt() : 0));
    }

    Object route(StubRequest request) {
        JsonElement body;
        try {
            body = JsonParser.parseString(request.body);
        } catch (JsonSyntaxException e) {
            body = null;
        }
        if (body == null || !body.isJsonArray()) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "the route's points [{lat, lon}...] are required", null);
        }
        Map<String, JsonObject> along = new LinkedHashMap<>();
        for (JsonElement e : body.getAsJsonArray()) {
            double[] point = e.isJsonObject() ? location(e.getAsJsonObject()) : null;
            if (point != null) {
                for (JsonObject way : near(point, routeRadius, null, 0)) {
                    along.putIfAbsent(way.get("infoId").getAsString(), way);
                }
            }
        }
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", new ArrayList<>(along.values()));
    }

    Object illegalPark(StubRequest request) {
        JsonObject body = request.jsonParam("data");
        double[] point = point(body);
        if (point == null || !body.has("radius")) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "data {location{lat, lon}, radius} is required", null);
        }
        return exploreWays(near(point, body.get("radius").getAsInt(), ILLEGAL_PARK_TYPES, 0));
    }

    Object homeCompanyPush(StubRequest request) {
        double[] target = location(request.jsonParam("data"));
        if (isEmpty(request.param("sn")) || target == null) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn and data {lat, lon} are required", null);
        }
        double[] car = server.roads.locationOf(request.param("sn"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pushFlag", car != null && Utils.calculateLineDistance(car[1], car[0], target[1], target[0]) > pushDistance);
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", result);
    }

    /** A MarkerResponse of these road events. */
    private static Object exploreWays(List<JsonObject> ways) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("dataType", ways.isEmpty() ? List.of() : List.of(DATA_TYPE_EXPLORE_WAY));
        result.put("exploreWay", ways);
        result.put("messageTime", System.currentTimeMillis());
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", result);
    }

    /**
     * The kept road events of POI_TYPES (null: any) that are still valid, within RADIUS metres of POINT, nearest
     * first, at most LIMIT (0 or less: all), as MarkerExploreWay (plus the event's cityCode).
     */
    List<JsonObject> near(double[] point, int radius, Set<String> poiTypes, int limit) {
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
    JsonObject userInfo(String sn) {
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
        return location(body.getAsJsonObject("location"));
    }

    /** {lat, lon} of an object with those fields, or null. */
    static double[] location(JsonObject location) {
        if (location == null || !location.has("lat") || !location.has("lon")) {
            return null;
        }
        return new double[]{location.get("lat").getAsDouble(), location.get("lon").getAsDouble()};
    }

    static Set<String> strings(JsonArray array) {
        Set<String> set = new HashSet<>();
        for (JsonElement e : array) {
            set.add(e.getAsString());
        }
        return set;
    }

    private static boolean flag(JsonObject body, String name) {
        return body.has(name) && body.get(name).getAsBoolean();
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

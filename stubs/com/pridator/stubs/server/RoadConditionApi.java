// Stands in for the road-condition server (roadcondition HttpConstants' hosts road*.example, called by
// roadcondition StrategyServiceModel through HttpApi into BaseResponse<Results> / BaseResponse<*>):
// POST yycp-geo-fence-carService/car/carStrategy/no/getCityStrategy/v1, form {sn, data={lon, lat, cityCode}}: the
// capture strategy of the posted city (data/road_strategies.json: a city's own, else the default), keeping the
// car's city for RoadSnapshotApi;
// POST /deva/car/path/no/addInfomation/v2, form {sn, data=InformationBody JSON}: keeps the road event and answers
// its new id.
// Both keep the point the car posted as its last location (the online cars of OnlineCarApi).
package com.pridator.stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RoadConditionApi {

    static final String STRATEGY_PATH = "yycp-geo-fence-carService/car/carStrategy/no/getCityStrategy/v1";
    static final String ADD_INFORMATION_PATH = "deva/car/path/no/addInfomation/v2";

    private final JsonObject defaults;
    private final JsonObject byCityCode;
    /** The road events posted so far, in arrival order, each with the id it was given and the sn that sent it. */
    private final List<JsonObject> informations = Collections.synchronizedList(new ArrayList<>());
    /** The city code each car last asked its strategy for: the city the car is in. */
    private final Map<String, String> cityCodeBySn = new ConcurrentHashMap<>();
    /** The point {lat, lon} each car last posted. */
    private final Map<String, double[]> locationBySn = new ConcurrentHashMap<>();

    RoadConditionApi(HttpStubServer server) throws IOException {
        JsonObject data = server.readData("road_strategies.json").getAsJsonObject();
        defaults = data.getAsJsonObject("default");
        byCityCode = data.getAsJsonObject("byCityCode");
    }

    Object cityStrategy(StubRequest request) {
        String sn = request.param("sn");
        JsonObject data = request.jsonParam("data");
        if (sn == null || sn.isEmpty() || data == null || !data.has("lat") || !data.has("lon")) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn and data {lon, lat, cityCode} are required", null);
        }
        String cityCode = data.has("cityCode") && !data.get("cityCode").isJsonNull() ? data.get("cityCode").getAsString() : "";
        if (!cityCode.isEmpty()) {
            cityCodeBySn.put(sn, cityCode);
        }
        locationBySn.put(sn, new double[]{data.get("lat").getAsDouble(), data.get("lon").getAsDouble()});
        JsonObject own = byCityCode.getAsJsonObject(cityCode);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("cityStrategy", (own != null ? own : defaults).deepCopy());
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", result);
    }

    Object addInformation(StubRequest request) {
        String sn = request.param("sn");
        JsonObject data = request.jsonParam("data");
        if (sn == null || sn.isEmpty() || data == null || !data.has("lat") || !data.has("lon") || !data.has("poiType")) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn and data {lat, lon, poiType, ...} are required", null);
        }
        locationBySn.put(sn, new double[]{data.get("lat").getAsDouble(), data.get("lon").getAsDouble()});
        JsonObject kept = data.deepCopy();
        long id;
        synchronized (informations) {
            id = informations.size() + 1;
            kept.addProperty("id", id);
            kept.addProperty("reportSn", sn);
            informations.add(kept);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", id);
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", result);
    }

    /** Copies of the road events kept so far. */
    public List<JsonObject> informations() {
        synchronized (informations) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject o : informations) {
                copy.add(o.deepCopy());
            }
            return copy;
        }
    }

    /** Drops the road event of that id (reported as wrong data); whether there was one. */
    boolean remove(String id) {
        return informations.removeIf(o -> o.get("id").getAsString().equals(id));
    }

    /** The point {lat, lon} the car last posted, or null. */
    double[] locationOf(String sn) {
        return sn == null ? null : locationBySn.get(sn);
    }

    /** The city code the car last asked its strategy for, or null while it has named none. */
    String cityCodeOf(String sn) {
        return sn == null ? null : cityCodeBySn.get(sn);
    }
}

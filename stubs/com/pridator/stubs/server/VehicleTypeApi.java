// Stands in for the realtime-locations server's car types (v2x HttpConstant's hosts):
// POST yycp-realtimeLocations/vehicleTypeManage/car/queryVehicleType/v1, form {sn} (v2x V2XRefreshModel.getHelpSignal
// into V2XSeekHelpRes): the car's type, the one it last set, else its own in data/vehicle_types.json, else the default;
// POST yycp-realtimeLocations/vehicleTypeManage/car/updateVehicleType/v1, form {data={sn, vehicleType}} (share
// SeekHelpManager asks for help with 4, v2x cancelHelpSignal ends it with 0): keeps the car's new type.
package com.pridator.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class VehicleTypeApi {

    static final String QUERY_PATH = "yycp-realtimeLocations/vehicleTypeManage/car/queryVehicleType/v1";
    static final String UPDATE_PATH = "yycp-realtimeLocations/vehicleTypeManage/car/updateVehicleType/v1";

    /** 0 car, 1 bus, 2 ambulance, 3 fire engine, 4 asking for help. */
    static final int MIN_TYPE = 0;
    static final int MAX_TYPE = 4;
    static final int ASKING_FOR_HELP = 4;

    private final int defaultType;
    private final Map<String, Integer> typeBySn = new ConcurrentHashMap<>();

    VehicleTypeApi(HttpStubServer server) throws IOException {
        JsonObject data = server.readData("vehicle_types.json").getAsJsonObject();
        defaultType = data.get("default").getAsInt();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("bySn").entrySet()) {
            typeBySn.put(e.getKey(), e.getValue().getAsInt());
        }
    }

    Object query(StubRequest request) {
        String sn = request.param("sn");
        if (sn == null || sn.isEmpty()) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn is required", null);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("vehicleType", typeOf(sn));
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", result);
    }

    /** The car's type: the one it last set, else its own in the data file, else the default. */
    int typeOf(String sn) {
        return typeBySn.getOrDefault(sn, defaultType);
    }

    Object update(StubRequest request) {
        JsonObject data = request.jsonParam("data");
        if (data == null || !data.has("sn") || !data.has("vehicleType")) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "data {sn, vehicleType} is required", null);
        }
        String sn = data.get("sn").getAsString();
        int type;
        try {
            type = data.get("vehicleType").getAsInt();
        } catch (NumberFormatException e) {
            type = -1;
        }
        if (sn.isEmpty() || type < MIN_TYPE || type > MAX_TYPE) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn and a vehicleType 0-4 are required", null);
        }
        typeBySn.put(sn, type);
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", null);
    }
}

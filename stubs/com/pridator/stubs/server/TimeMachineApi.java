// Stands in for the time machine server (the hosts of OperHttpUrl through HttpUrlUtil; called by timemachine
// TimeMachineModel into its BaseResponse, and by service TimeMachineInfoModel / v2x TimeMachineModel into
// TimeMachineList). Every request is signed (sig over the other parameters, RequestSignature):
// POST /pre-install/timeMachine/saveInfo, JSON {sn, lat, lon, sourceType, sourceSrc (type 1) or textInfo, sig}:
// keeps the car's record, with the time it came and the address of the place it is in (data/places.json);
// GET /pre-install/timeMachine/searchTimeMachine ?sn, page (from 1), size, searchType: the car's own records, newest
// first; GET /pre-install/timeMachine/delBySnAndId ?sn, id: deletes one of the car's records;
// GET /pre-install/timeMachine/searchNearTimeMachine ?lat, lon, radius (m), size, searchType, sn: every car's
// records within radius of the point, nearest first, at most size. searchType 0 is every record, else records of
// that sourceType (1 voice, 4 text).
package com.pridator.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridator.module.service.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TimeMachineApi {

    static final String SAVE_PATH = "pre-install/timeMachine/saveInfo";
    static final String SEARCH_PATH = "pre-install/timeMachine/searchTimeMachine";
    static final String DELETE_PATH = "pre-install/timeMachine/delBySnAndId";
    static final String NEAR_PATH = "pre-install/timeMachine/searchNearTimeMachine";

    static final String SOURCE_VOICE = "1";
    static final String SEARCH_ALL = "0";

    private static final class Record {
        final String id;
        final String sn;
        final double lat;
        final double lon;
        final int sourceType;
        final String sourceSrc;
        final String textInfo;
        final String address;
        final long createdTime;

        Record(String id, String sn, double lat, double lon, int sourceType, String sourceSrc, String textInfo,
               String address, long createdTime) {
            this.id = id;
            this.sn = sn;
            this.lat = lat;
            this.lon = lon;
            this.sourceType = sourceType;
            this.sourceSrc = sourceSrc;
            this.textInfo = textInfo;
            this.address = address;
            this.createdTime = createdTime;
        }
    }

    /** The places the server names addresses by: name, lat, lon, radius (m). */
    private final List<JsonObject> places = new ArrayList<>();
    /** Every car's records, in the order they came. */
    private final List<Record> records = new ArrayList<>();
    private long lastId;

    TimeMachineApi(HttpStubServer server) throws IOException {
        for (JsonElement e : server.readData("places.json").getAsJsonObject().getAsJsonArray("places")) {
            places.add(e.getAsJsonObject());
        }
    }

    Object save(StubRequest request) {
        if (!RequestSignature.matches(request.params())) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_SIG, "sig error", null);
        }
        String sn = request.param("sn");
        String sourceType = request.param("sourceType");
        Double lat = number(request.param("lat"));
        Double lon = number(request.param("lon"));
        String content = request.param(SOURCE_VOICE.equals(sourceType) ? "sourceSrc" : "textInfo");
        if (isEmpty(sn) || lat == null || lon == null || integer(sourceType) == null || isEmpty(content)) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST,
                    "sn, lat, lon, sourceType and sourceSrc (type 1) or textInfo are required", false);
        }
        synchronized (this) {
            records.add(new Record(String.valueOf(++lastId), sn, lat, lon, integer(sourceType),
                    SOURCE_VOICE.equals(sourceType) ? content : null, SOURCE_VOICE.equals(sourceType) ? null : content,
                    address(lat, lon), System.currentTimeMillis()));
        }
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", true);
    }

    Object search(StubRequest request) {
        if (!RequestSignature.matches(request.params())) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_SIG, "sig error", null);
        }
        String sn = request.param("sn");
        Integer page = integer(request.param("page"));
        Integer size = integer(request.param("size"));
        String searchType = request.param("searchType");
        if (isEmpty(sn) || page == null || page < 1 || size == null || size < 1 || integer(searchType) == null) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn, page >= 1, size >= 1 and searchType are required", null);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (this) {
            int skip = (page - 1) * size;
            for (int i = records.size() - 1; i >= 0 && found.size() < size; i--) {
                Record r = records.get(i);
                if (r.sn.equals(sn) && ofType(r, searchType) && skip-- <= 0) {
                    found.add(bean(r, null));
                }
            }
        }
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", found);
    }

    Object delete(StubRequest request) {
        if (!RequestSignature.matches(request.params())) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_SIG, "sig error", false);
        }
        String sn = request.param("sn");
        String id = request.param("id");
        if (isEmpty(sn) || isEmpty(id)) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn and id are required", false);
        }
        synchronized (this) {
            if (!records.removeIf(r -> r.id.equals(id) && r.sn.equals(sn))) {
                return HttpStubServer.reply(HttpStubServer.CODE_NOT_FOUND, "no record " + id + " of " + sn, false);
            }
        }
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", true);
    }

    Object near(StubRequest request) {
        if (!RequestSignature.matches(request.params())) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_SIG, "sig error", null);
        }
        Double lat = number(request.param("lat"));
        Double lon = number(request.param("lon"));
        Double radius = number(request.param("radius"));
        Integer size = integer(request.param("size"));
        String searchType = request.param("searchType");
        if (isEmpty(request.param("sn")) || lat == null || lon == null || radius == null || radius <= 0
                || size == null || size < 1 || integer(searchType) == null) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST,
                    "sn, lat, lon, radius > 0, size >= 1 and searchType are required", null);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (this) {
            for (Record r : records) {
                double distance = Utils.calculateLineDistance(lon, lat, r.lon, r.lat);
                if (distance <= radius && ofType(r, searchType)) {
                    found.add(bean(r, distance));
                }
            }
        }
        found.sort(Comparator.comparingDouble(b -> (Double) b.get("distance")));
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success",
                found.size() > size ? new ArrayList<>(found.subList(0, size)) : found);
    }

    /** The name of the nearest place that covers the point, else the point itself (as the map's geocoder names it). */
    private String address(double lat, double lon) {
        String name = null;
        double nearest = Double.MAX_VALUE;
        for (JsonObject place : places) {
            double d = Utils.calculateLineDistance(lon, lat, place.get("lon").getAsDouble(), place.get("lat").getAsDouble());
            if (d <= place.get("radius").getAsDouble() && d < nearest) {
                nearest = d;
                name = place.get("name").getAsString();
            }
        }
        return name != null ? name : String.format(Locale.ROOT, "%.6f,%.6f", lat, lon);
    }

    private static boolean ofType(Record r, String searchType) {
        return SEARCH_ALL.equals(searchType) || String.valueOf(r.sourceType).equals(searchType);
    }

    /** A record as the clients' TimeMachineBean; DISTANCE (m) for near searches. */
    private static Map<String, Object> bean(Record r, Double distance) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", r.id);
        bean.put("sourceType", r.sourceType);
        bean.put("sourceSrc", r.sourceSrc);
        bean.put("textInfo", r.textInfo);
        bean.put("address", r.address);
        bean.put("lat", r.lat);
        bean.put("lon", r.lon);
        bean.put("createdTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(r.createdTime)));
        if (distance != null) {
            bean.put("distance", distance);
        }
        return bean;
    }

    private static Double number(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer integer(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

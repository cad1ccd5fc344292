package com.pridator.stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.pridator.utils.network.NetConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The HTTP stand-in server on a free loopback port, asked as the program's clients ask it. */
public class HttpStubServerTest {

    private HttpStubServer server;

    @Before
    public void start() throws IOException {
        server = HttpStubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void modifiedNickNameIsAnsweredByGetInfoBySnAndTheAvatarIsKept() throws IOException {
        Map<String, String> modify = new LinkedHashMap<>();
        modify.put("headImgId", "-1");
        modify.put("sn", "SN7731");
        modify.put("nickName", "夜行者");
        modify.put("sig", RequestSignature.expected(modify));
        JsonObject changed = post("/pre-install/car/userInfo/no/modifyUserInfo/v1", "application/json", HttpStubServer.gson().toJson(modify));
        assertEquals(0, changed.get("code").getAsInt());

        JsonObject user = getInfo("{\"sn\":\"SN7731\"}").getAsJsonObject("result");
        assertEquals("夜行者", user.get("nickName").getAsString());
        assertEquals(1, user.get("headImgId").getAsInt());
        assertEquals(200, status(user.get("headImgUrl").getAsString()));
        // the same user by its id, as a team room asks for a member
        JsonObject byId = getInfo("{\"userId\":\"" + user.get("userId").getAsString() + "\"}").getAsJsonObject("result");
        assertEquals("SN7731", byId.get("sn").getAsString());
    }

    @Test
    public void requestWithAWrongSigIsRefused() throws IOException {
        JsonObject reply = post("/pre-install/car/userInfo/no/getInfoBySn/v1", "application/x-www-form-urlencoded",
                "data=" + URLEncoder.encode("{\"sn\":\"SN1\"}", StandardCharsets.UTF_8) + "&sig=0123");
        assertEquals(HttpStubServer.CODE_BAD_SIG, reply.get("code").getAsInt());
    }

    @Test
    public void updatedStatusIsShownByFindUserAgreementForThatCarOnly() throws IOException {
        JsonObject entity = findAgreement("SN-A").getAsJsonObject("result").getAsJsonObject("agreement")
                .getAsJsonObject("tUserAgreementEntity");
        assertEquals(AgreementApi.STATUS_NOT_EFFECT, entity.get("agreementStatus").getAsInt());
        assertEquals("1.2", entity.get("agreementVersion").getAsString());

        JsonObject updated = post("/api/yycp-channelManager/agreement/updateStatus", "application/x-www-form-urlencoded",
                "sn=SN-A&data=" + URLEncoder.encode("{\"agrId\":" + entity.get("id").getAsLong() + ",\"status\":1}", StandardCharsets.UTF_8));
        assertEquals(0, updated.get("code").getAsInt());

        assertEquals(AgreementApi.STATUS_EFFECT, findAgreement("SN-A").getAsJsonObject("result").getAsJsonObject("agreement")
                .getAsJsonObject("tUserAgreementEntity").get("agreementStatus").getAsInt());
        assertEquals(AgreementApi.STATUS_NOT_EFFECT, findAgreement("SN-B").getAsJsonObject("result").getAsJsonObject("agreement")
                .getAsJsonObject("tUserAgreementEntity").get("agreementStatus").getAsInt());
    }

    @Test
    public void analyticsBatchSentToBothEndpointsIsStoredOnce() throws IOException {
        String batch = "{\"appKey\":\"k\",\"info_list\":[{\"event\":\"appenterfront\",\"time\":1700000000000}]}";
        assertEquals(0, post("/track", "application/json", batch).get("code").getAsInt());
        assertEquals(0, post("/backup/track", "application/json", batch).get("code").getAsInt());
        assertEquals(1, server.analytics.batches().size());
        assertEquals("appenterfront", server.analytics.batches().get(0).entries.get(0).getAsJsonObject().get("event").getAsString());
        assertTrue(post("/track", "application/json", "{\"appKey\":\"k\"}").get("code").getAsInt() != 0);
    }

    @Test
    public void bannerListHasTheModelTypesBannersOnShowNow() throws IOException {
        JsonArray banners = get("/marketing/advertisingPosition/getCarAdvertisingList?sn=SN1&modelType=36").getAsJsonArray("result");
        assertEquals(2, banners.size());
        assertEquals(1, banners.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(200, status(banners.get(1).getAsJsonObject().get("filePath").getAsString()));
    }

    @Test
    public void serverConfigLaysTheCarsOwnFieldsOverTheDefault() throws IOException {
        JsonObject own = get("/dataService/car/customConfig/no/getAll/v1?sn=TESTSN00000002").getAsJsonObject("result");
        assertEquals(false, own.getAsJsonObject("reportStrategy").get("open").getAsBoolean());
        assertEquals(6, own.getAsJsonObject("speech").get("count").getAsInt());
    }

    @Test
    public void placeholderHostsGoToTheServerWithTheirPath() {
        PlaceholderHosts.pointAt(server.baseUrl());
        try {
            assertEquals(server.baseUrl() + "/", NetConfig.resolveUrl("https://api.banner.example/"));
            assertEquals(server.baseUrl() + "/v1/x?a=1", NetConfig.resolveUrl("http://api-test.example/v1/x?a=1"));
            assertEquals("http://other.org/", NetConfig.resolveUrl("http://other.org/"));
        } finally {
            PlaceholderHosts.clear();
        }
    }

    @Test
    public void snapshotHasTheValidRoadEventsWithinTheRadiusNearestFirstUpToTheLimit() throws IOException {
        long now = System.currentTimeMillis();
        addInformation("SN-A", 39.904, 116.4, "10007", "010", now, 30);
        addInformation("SN-A", 39.902, 116.4, "10013", "010", now, 30);
        addInformation("SN-A", 39.95, 116.4, "10007", "010", now, 30);
        addInformation("SN-A", 39.901, 116.4, "10008", "010", now - 31 * 60_000L, 30); // timed out
        JsonArray all = snapshot("{\"location\":{\"lat\":39.9,\"lon\":116.4},\"radius\":1000,\"limit\":0,"
                + "\"dataType\":[\"CARD_TYPE_ROAD_CONDITION\"]}");
        assertEquals(2, all.size());
        assertEquals("10013", all.get(0).getAsJsonObject().get("poiType").getAsString());
        assertEquals(222, all.get(0).getAsJsonObject().get("distance").getAsDouble(), 1);
        JsonArray one = snapshot("{\"location\":{\"lat\":39.9,\"lon\":116.4},\"radius\":1000,\"limit\":1,"
                + "\"dataType\":[\"CARD_TYPE_ROAD_CONDITION\"]}");
        assertEquals("10013", one.get(0).getAsJsonObject().get("poiType").getAsString());
        assertEquals(1, one.size());
    }

    @Test
    public void roadEventSearchKeepsTheAskedTypesAndWithOnlySameCityTheCarsCity() throws IOException {
        long now = System.currentTimeMillis();
        addInformation("SN-A", 39.91, 116.4, "10007", "010", now, 30);
        addInformation("SN-A", 39.92, 116.4, "10015", "021", now, 30);
        addInformation("SN-A", 39.91, 116.41, "10013", "010", now, 30);
        post("/yycp-geo-fence-carService/car/carStrategy/no/getCityStrategy/v1", "application/x-www-form-urlencoded",
                "sn=SN-B&data=" + URLEncoder.encode("{\"lon\":116.4,\"lat\":39.9,\"cityCode\":\"010\"}", StandardCharsets.UTF_8));
        assertEquals(2, searchRoadEvents("SN-B", false).size());
        JsonArray sameCity = searchRoadEvents("SN-B", true);
        assertEquals(1, sameCity.size());
        assertEquals("10007", sameCity.get(0).getAsJsonObject().get("poiType").getAsString());
        assertEquals(0, searchRoadEvents("SN-C", true).size()); // SN-C has named no city
    }

    @Test
    public void timeMachineRecordIsFoundNearItsPlaceByOtherCarsAndDeletedOnlyByItsOwn() throws IOException {
        Map<String, String> save = new LinkedHashMap<>();
        save.put("sn", "SN-A");
        save.put("lat", "39.9035");
        save.put("lon", "116.3978");
        save.put("sourceType", "4");
        save.put("textInfo", "广场见");
        save.put("sig", RequestSignature.expected(save));
        assertEquals(0, post("/pre-install/timeMachine/saveInfo", "application/json", HttpStubServer.gson().toJson(save)).get("code").getAsInt());

        JsonArray near = nearTimeMachine("39.9", "500");
        assertEquals(1, near.size());
        JsonObject record = near.get(0).getAsJsonObject();
        assertEquals("北京市东城区天安门广场", record.get("address").getAsString());
        assertEquals(0, nearTimeMachine("39.9", "300").size());

        assertEquals(HttpStubServer.CODE_NOT_FOUND, deleteTimeMachine("SN-B", record.get("id").getAsString()).get("code").getAsInt());
        assertEquals(0, deleteTimeMachine("SN-A", record.get("id").getAsString()).get("code").getAsInt());
        assertEquals(0, nearTimeMachine("39.9", "500").size());
    }

    @Test
    public void vehicleTypeIsTheCarsOwnUntilItAsksForHelp() throws IOException {
        assertEquals(1, vehicleType("BUSSN0000001"));
        assertEquals(0, vehicleType("SN-X"));
        // cancelHelpSignal writes the sn without quotes
        post("/yycp-realtimeLocations/vehicleTypeManage/car/updateVehicleType/v1", "application/x-www-form-urlencoded",
                "data=" + URLEncoder.encode("{\"sn\":SN-X,\"vehicleType\":4}", StandardCharsets.UTF_8));
        assertEquals(4, vehicleType("SN-X"));
    }

    private void addInformation(String sn, double lat, double lon, String poiType, String cityCode, long time, int timeout)
            throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("lat", lat);
        data.addProperty("lon", lon);
        data.addProperty("poiType", poiType);
        data.addProperty("cityCode", cityCode);
        data.addProperty("generateTime", time);
        data.addProperty("infoTimeout", timeout);
        data.addProperty("type", 0);
        data.addProperty("data", "[{\"url\":\"http://cos.example/p.jpg\"}]");
        post("/deva/car/path/no/addInfomation/v2", "application/x-www-form-urlencoded",
                "sn=" + sn + "&data=" + URLEncoder.encode(data.toString(), StandardCharsets.UTF_8));
    }

    private JsonArray snapshot(String data) throws IOException {
        return post("/yycp-launcherSnapshot/launcherSnapshot/querySnapshotSync", "application/x-www-form-urlencoded",
                "sn=SN-B&data=" + URLEncoder.encode(data, StandardCharsets.UTF_8)).getAsJsonObject("result").getAsJsonArray("exploreWay");
    }

    private JsonArray searchRoadEvents(String sn, boolean onlySameCity) throws IOException {
        String data = "{\"location\":{\"lat\":39.9,\"lon\":116.4},\"poiTypes\":[\"10007\",\"10015\"],\"onlyFocus\":false,"
                + "\"onlySameCity\":" + onlySameCity + "}";
        return post("/yycp-launcherSnapshot/launcherSnapshot/searchRoadEventsSync", "application/x-www-form-urlencoded",
                "sn=" + sn + "&data=" + URLEncoder.encode(data, StandardCharsets.UTF_8)).getAsJsonObject("result").getAsJsonArray("data");
    }

    private JsonArray nearTimeMachine(String lat, String radius) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        q.put("lat", lat);
        q.put("sn", "SN-B");
        q.put("lon", "116.3978");
        q.put("radius", radius);
        q.put("searchType", "0");
        q.put("size", "100");
        q.put("sig", RequestSignature.expected(q));
        return get("/pre-install/timeMachine/searchNearTimeMachine?" + query(q)).getAsJsonArray("result");
    }

    private JsonObject deleteTimeMachine(String sn, String id) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        q.put("sn", sn);
        q.put("id", id);
        q.put("sig", RequestSignature.expected(q));
        return get("/pre-install/timeMachine/delBySnAndId?" + query(q));
    }

    private int vehicleType(String sn) throws IOException {
        return post("/yycp-realtimeLocations/vehicleTypeManage/car/queryVehicleType/v1", "application/x-www-form-urlencoded",
                "sn=" + sn).getAsJsonObject("result").get("vehicleType").getAsInt();
    }

    private static String query(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    private JsonObject getInfo(String data) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("data", data);
        form.put("sig", RequestSignature.expected(form));
        return post("/pre-install/car/userInfo/no/getInfoBySn/v1", "application/x-www-form-urlencoded",
                "data=" + URLEncoder.encode(data, StandardCharsets.UTF_8) + "&sig=" + form.get("sig"));
    }

    private JsonObject findAgreement(String sn) throws IOException {
        return post("/yycp-channelManager/agreement/findUserAgreement", "application/x-www-form-urlencoded",
                "sn=" + sn + "&data=" + URLEncoder.encode("{\"agreementType\":0,\"want\":false}", StandardCharsets.UTF_8));
    }

    private JsonObject get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        return read(c);
    }

    private JsonObject post(String path, String type, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static JsonObject read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static int status(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
        return c.getResponseCode();
    }
}

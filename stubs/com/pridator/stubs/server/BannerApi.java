// Stands in for the marketing server's car advertising list (BannerConstant's hosts,
// GET marketing/advertisingPosition/getCarAdvertisingList?sn=&modelType=, read by MainPresenter.getBanner into
// BannerResponse/BannerInfo). The positions come from data/banners.json; each answer lists those of the asked
// model type that are on show now, in their order, with the image served from files/.
package com.pridator.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BannerApi {

    static final String PATH = "marketing/advertisingPosition/getCarAdvertisingList";

    private final HttpStubServer server;
    private final List<JsonObject> positions = new ArrayList<>();

    BannerApi(HttpStubServer server) throws IOException {
        this.server = server;
        for (JsonElement e : server.readData("banners.json").getAsJsonObject().getAsJsonArray("banners")) {
            positions.add(e.getAsJsonObject());
        }
        positions.sort(Comparator.comparingInt(p -> p.get("sort").getAsInt()));
    }

    Object list(StubRequest request) {
        String modelType = request.param("modelType");
        if (request.param("sn") == null || modelType == null) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn and modelType are required", null);
        }
        long now = System.currentTimeMillis();
        List<Map<String, Object>> shown = new ArrayList<>();
        for (JsonObject p : positions) {
            if (!p.get("modelType").getAsString().equals(modelType)
                    || now < time(p, "startTime") || now > time(p, "endTime")) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", p.get("id").getAsLong());
            info.put("filePath", server.fileUrl(p.get("file").getAsString()));
            shown.add(info);
        }
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", shown);
    }

    private static long time(JsonObject position, String name) {
        try {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(position.get(name).getAsString()).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("banners.json: bad " + name + " in " + position, e);
        }
    }
}

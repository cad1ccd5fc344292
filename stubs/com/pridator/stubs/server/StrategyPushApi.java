// Stands in for the strategy push server (v2x HttpConstant's hosts; called by v2x V2XRefreshModel.getStrategyPush
// into V2XStrategyPushRes, kept by V2XModuleProvider for the fatigue-driving alarms):
// GET yycp-strategyPush/push/strategy/item?name=: the strategy item of that name from data/push_strategies.json.
package com.pridator.stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;

final class StrategyPushApi {

    static final String ITEM_PATH = "yycp-strategyPush/push/strategy/item";

    private final JsonObject byName;

    StrategyPushApi(HttpStubServer server) throws IOException {
        byName = server.readData("push_strategies.json").getAsJsonObject();
    }

    Object item(StubRequest request) {
        String name = request.param("name");
        if (name == null || name.isEmpty()) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "name is required", null);
        }
        if (!byName.has(name)) {
            return HttpStubServer.reply(HttpStubServer.CODE_NOT_FOUND, "no strategy " + name, null);
        }
        return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", byName.getAsJsonObject(name).deepCopy());
    }
}

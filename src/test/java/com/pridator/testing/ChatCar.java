package com.pridator.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridator.chat.net.ChatConstant;
import com.pridator.utils.network.NetConfig;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.concurrent.LinkedBlockingQueue;

/** Another car's IM socket on the stand-in chat server: says who it is and keeps what the server sends it. */
public final class ChatCar extends WebSocketClient {
    private final LinkedBlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();

    public ChatCar(String sn) throws InterruptedException {
        super(URI.create(NetConfig.resolveUrl(ChatConstant.INSTANCE.getSocketUrl())));
        assertTrue(connectBlocking());
        send("{\"msgType\":0,\"sn\":\"" + sn + "\"}");
    }

    /** The next message the server sent this car, waiting for it while the main looper runs (10 s at most). */
    public JsonObject next() {
        JsonObject[] got = new JsonObject[1];
        assertTrue("timed out", MainThreadWait.runUntil(() -> (got[0] = received.poll()) != null, 40, 10_000));
        assertNotNull(got[0]);
        return got[0];
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String message) {
        received.add(JsonParser.parseString(message).getAsJsonObject());
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}

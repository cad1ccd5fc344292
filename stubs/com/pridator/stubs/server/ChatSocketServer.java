// Stands in for the chat server's IM WebSocket (ChatConstant.SOCKET_DEV / SOCKET_PRODUCT, path /ws), which the
// program's WebSocketImpl reaches through IMSocketUtils and SocketProxy. It answers what the car sends, as JSON
// {msgType, sn, roomId} (SocketMsg):
// - msgType 0 (handshake, sent on open): ties the connection to the car's sn and answers {msgType 0, sn, localUserId}
//   with the car's user id from the chat user table (UserInfoApi), which the car uses as its GME user;
// - msgType 1 (heartbeat, every 10 s, with the room the car believes it is in): answers {msgType 1, sn, roomId}, or,
//   when that room has ended or the car is not in it, {msgType -1, status 5, roomId, tips} (room ended).
// The call signalling (msgType -1: call, agree, refuse, hang up) is pushed to a car by VoiceRoomApi, when the other
// car of a voice room calls the chat HTTP APIs. Reached on HttpStubServer's port (LoopbackFront hands the upgrade here).
package com.pridator.stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ChatSocketServer extends WebSocketServer {

    /** SocketMsg / ChatMessage msgType values (ChatConst.SOCKET_HAND_SHAKE, SOCKET_HEART_BEAT; -1 call signalling). */
    static final int MSG_HAND_SHAKE = 0;
    static final int MSG_HEART_BEAT = 1;
    static final int MSG_CALL = -1;
    /** ChatConst.PUSH_MSG_DELETED_ROOM: the room has ended. */
    static final int STATUS_ROOM_ENDED = 5;
    static final String ROOM_ENDED_TIPS = "通话已结束";
    /** The socket's path on the API host (ChatConstant.SOCKET_DEV, SOCKET_PRODUCT). */
    static final String PATH = "/ws";

    private final UserInfoApi users;
    private final VoiceRoomApi rooms;
    /** The car (sn) each connection handshook as. */
    private final Map<WebSocket, String> snOf = new ConcurrentHashMap<>();
    /** The car's current connection: a new handshake of the same car replaces its older one. */
    private final Map<String, WebSocket> socketOf = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    ChatSocketServer(UserInfoApi users, VoiceRoomApi rooms) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.users = users;
        this.rooms = rooms;
        setReuseAddr(true);
    }

    /** Starts listening on a free loopback port and waits until it does. */
    void startListening() throws java.io.IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new java.io.IOException("chat socket did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new java.io.IOException(e);
        }
        if (startError != null) {
            throw new java.io.IOException(startError);
        }
    }

    void stopListening() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Whether the car with this sn has a handshaken connection open. */
    public boolean isOnline(String sn) {
        WebSocket socket = sn == null ? null : socketOf.get(sn);
        return socket != null && socket.isOpen();
    }

    /** Sends MESSAGE (as JSON) to the car's connection; false when the car is not connected. */
    boolean push(String sn, Object message) {
        WebSocket socket = sn == null ? null : socketOf.get(sn);
        if (socket == null || !socket.isOpen()) {
            return false;
        }
        socket.send(HttpStubServer.gson().toJson(message));
        return true;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (!PATH.equals(handshake.getResourceDescriptor())) {
            conn.close(CloseFrame.POLICY_VALIDATION, "no socket at " + handshake.getResourceDescriptor());
        }
        // the car says who it is in its first message (the handshake message)
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject msg;
        try {
            msg = JsonParser.parseString(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            conn.close(CloseFrame.REFUSE, "not a JSON object");
            return;
        }
        int msgType = msg.has("msgType") ? msg.get("msgType").getAsInt() : MSG_CALL;
        String sn = msg.has("sn") && !msg.get("sn").isJsonNull() ? msg.get("sn").getAsString() : "";
        switch (msgType) {
            case MSG_HAND_SHAKE:
                handShake(conn, sn);
                break;
            case MSG_HEART_BEAT:
                heartBeat(conn, sn, msg.has("roomId") ? msg.get("roomId").getAsInt() : 0);
                break;
            default:
                // cars send nothing else on this socket; the call signalling goes over HTTP
                break;
        }
    }

    private void handShake(WebSocket conn, String sn) {
        if (sn.isEmpty()) {
            conn.close(CloseFrame.POLICY_VALIDATION, "sn is required");
            return;
        }
        String before = snOf.put(conn, sn);
        if (before != null && !before.equals(sn)) {
            socketOf.remove(before, conn);
        }
        WebSocket older = socketOf.put(sn, conn);
        if (older != null && older != conn) {
            snOf.remove(older);
            older.close(CloseFrame.NORMAL, "connected again");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msgType", MSG_HAND_SHAKE);
        reply.put("sn", sn);
        reply.put("localUserId", Integer.parseInt(users.userIdOf(sn)));
        conn.send(HttpStubServer.gson().toJson(reply));
    }

    private void heartBeat(WebSocket conn, String sn, int roomId) {
        if (!sn.equals(snOf.get(conn))) {
            conn.close(CloseFrame.POLICY_VALIDATION, "heartbeat before handshake");
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (roomId > 0 && !rooms.isMember(roomId, sn)) {
            reply.put("msgType", MSG_CALL);
            reply.put("status", STATUS_ROOM_ENDED);
            reply.put("roomId", roomId);
            reply.put("tips", ROOM_ENDED_TIPS);
        } else {
            reply.put("msgType", MSG_HEART_BEAT);
            reply.put("sn", sn);
            reply.put("roomId", roomId);
        }
        conn.send(HttpStubServer.gson().toJson(reply));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String sn = snOf.remove(conn);
        if (sn != null) {
            socketOf.remove(sn, conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            // the server itself failed (e.g. could not bind)
            startError = ex;
            started.countDown();
        }
    }
}

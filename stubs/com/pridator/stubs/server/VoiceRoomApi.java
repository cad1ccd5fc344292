// Stands in for the chat server's voice rooms of two cars (ChatConstant's hosts; ChatApi through ChatApiModel), whose
// signalling it pushes over the chat socket (ChatSocketServer) as {msgType -1, status, type, roomId, snSender,
// snReceiver, nickName, headImgUrl, lat, lon} (ChatMessage), the fields that the car posted:
// - POST /pre-install/car/sender/no/createRoom/v1, form {data=ChatInfo of the caller, sig}: opens a room and rings the
//   car data.snReceiver (status 0, type 0) if it is connected and not in a room;
// - POST /pre-install/car/voiceRoom/no/operate/v1, form {data=ChatInfo, sn, sig}: in the car's room, status 1 answers
//   (the caller gets status 1 with the room to enter), 2 refuses or cancels a ringing call, 3 hangs up; 2 and 3 end the
//   room and go to the other car;
// - POST /pre-install/car/voiceRoom/no/findMatch/v1, form {data=ChatInfo, sn, sig}: pairs the car with the longest
//   waiting connected car, both get status 1, type 1 with the other's data and the room; else the car waits;
// - POST /pre-install/car/voiceRoom/no/cancleMatch/v1, form {sn, sig}: the car stops waiting.
// A car's heartbeat naming a room that has ended gets status 5 from ChatSocketServer (isMember).
package com.pridator.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

final class VoiceRoomApi {

    static final String CREATE_PATH = "pre-install/car/sender/no/createRoom/v1";
    static final String OPERATE_PATH = "pre-install/car/voiceRoom/no/operate/v1";
    static final String MATCH_PATH = "pre-install/car/voiceRoom/no/findMatch/v1";
    static final String CANCEL_MATCH_PATH = "pre-install/car/voiceRoom/no/cancleMatch/v1";

    /** The other car is in a call. */
    static final int CODE_BUSY = 409;

    /** ChatConst.CALL_TYPE_VOICE / CALL_TYPE_MATCHING. */
    static final int TYPE_CALL = 0;
    static final int TYPE_MATCH = 1;
    /** ChatConst.PUSH_MSG_CREATE_ROOM .. PUSH_MSG_HANG_UP. */
    static final int STATUS_RING = 0;
    static final int STATUS_AGREE = 1;
    static final int STATUS_REFUSE = 2;
    static final int STATUS_HANG_UP = 3;

    private static final class Room {
        final int id;
        final int type;
        /** The caller (or the car that waited longer for a match) and the other car. */
        final String first;
        final String second;
        boolean talking;

        Room(int id, int type, String first, String second, boolean talking) {
            this.id = id;
            this.type = type;
            this.first = first;
            this.second = second;
            this.talking = talking;
        }

        String other(String sn) {
            return sn.equals(first) ? second : first;
        }
    }

    private ChatSocketServer socket;
    private final Map<String, Room> roomOf = new HashMap<>();
    /** Cars waiting for a match, longest waiting first, with the data they asked with. */
    private final Map<String, JsonObject> waiting = new LinkedHashMap<>();
    private int lastRoomId;

    /** The socket the signalling goes out on (HttpStubServer.listen makes it). */
    void setSocket(ChatSocketServer socket) {
        this.socket = socket;
    }

    /** Whether the car is in room ROOM_ID (ringing or talking). */
    synchronized boolean isMember(int roomId, String sn) {
        Room room = roomOf.get(sn);
        return room != null && room.id == roomId;
    }

    Object createRoom(StubRequest request) {
        if (!RequestSignature.matches(request.params())) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_SIG, "sig error", null);
        }
        JsonObject data = request.jsonParam("data");
        String caller = text(data, "snSender");
        String callee = text(data, "snReceiver");
        if (caller.isEmpty() || callee.isEmpty() || caller.equals(callee)) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "data.snSender and data.snReceiver (another car) are required", null);
        }
        synchronized (this) {
            if (roomOf.containsKey(caller)) {
                return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "the caller is in a call", null);
            }
            if (roomOf.containsKey(callee)) {
                return HttpStubServer.reply(CODE_BUSY, "对方正在通话中", null);
            }
            if (socket == null || !socket.isOnline(callee)) {
                return HttpStubServer.reply(HttpStubServer.CODE_NOT_FOUND, "对方不在线", null);
            }
            waiting.remove(caller);
            Room room = open(TYPE_CALL, caller, callee, false);
            socket.push(callee, signal(data, STATUS_RING, room));
            return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", roomResult(room));
        }
    }

    Object operate(StubRequest request) {
        if (!RequestSignature.matches(request.params())) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_SIG, "sig error", null);
        }
        JsonObject data = request.jsonParam("data");
        String sn = request.param("sn");
        if (data == null || !data.has("status") || sn == null || sn.isEmpty()) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "data.status and sn are required", null);
        }
        int status = data.get("status").getAsInt();
        int roomId = data.has("roomId") ? data.get("roomId").getAsInt() : -1;
        synchronized (this) {
            Room room = roomOf.get(sn);
            // refusing and hanging up name no room (-1): it is the car's own
            if (room == null || (roomId > 0 && roomId != room.id)) {
                return HttpStubServer.reply(HttpStubServer.CODE_NOT_FOUND, "not in room " + roomId, null);
            }
            switch (status) {
                case STATUS_AGREE:
                    if (room.talking || !sn.equals(room.second)) {
                        return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "no call to answer", null);
                    }
                    room.talking = true;
                    break;
                case STATUS_REFUSE:
                    if (room.talking) {
                        return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "the call is answered: hang up", null);
                    }
                    close(room);
                    break;
                case STATUS_HANG_UP:
                    close(room);
                    break;
                default:
                    return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "status must be 1, 2 or 3", null);
            }
            socket.push(room.other(sn), signal(data, status, room));
            return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", roomResult(room));
        }
    }

    Object findMatch(StubRequest request) {
        if (!RequestSignature.matches(request.params())) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_SIG, "sig error", null);
        }
        JsonObject data = request.jsonParam("data");
        String sn = request.param("sn");
        if (data == null || sn == null || sn.isEmpty()) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "data and sn are required", null);
        }
        synchronized (this) {
            if (roomOf.containsKey(sn)) {
                return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "the car is in a call", null);
            }
            waiting.remove(sn);
            for (Iterator<Map.Entry<String, JsonObject>> it = waiting.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, JsonObject> other = it.next();
                it.remove();
                if (socket == null || !socket.isOnline(other.getKey())) {
                    continue; // gone meanwhile
                }
                Room room = open(TYPE_MATCH, other.getKey(), sn, true);
                socket.push(other.getKey(), matched(data, sn, other.getKey(), room));
                socket.push(sn, matched(other.getValue(), other.getKey(), sn, room));
                return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", roomResult(room));
            }
            waiting.put(sn, data);
            return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", null);
        }
    }

    Object cancelMatch(StubRequest request) {
        if (!RequestSignature.matches(request.params())) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_SIG, "sig error", null);
        }
        String sn = request.param("sn");
        synchronized (this) {
            if (sn == null || waiting.remove(sn) == null) {
                return HttpStubServer.reply(HttpStubServer.CODE_NOT_FOUND, "not waiting for a match", null);
            }
            return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", null);
        }
    }

    private Room open(int type, String first, String second, boolean talking) {
        Room room = new Room(++lastRoomId, type, first, second, talking);
        roomOf.put(first, room);
        roomOf.put(second, room);
        return room;
    }

    private void close(Room room) {
        roomOf.remove(room.first, room);
        roomOf.remove(room.second, room);
    }

    /** What the car posted, as the other car gets it: the signalling fields set from the room. */
    private static JsonObject signal(JsonObject data, int status, Room room) {
        JsonObject msg = data.deepCopy();
        msg.addProperty("msgType", ChatSocketServer.MSG_CALL);
        msg.addProperty("status", status);
        msg.addProperty("type", room.type);
        msg.addProperty("roomId", room.id);
        return msg;
    }

    /** A match as car TO gets it: the other car's data, from it to TO. */
    private static JsonObject matched(JsonObject profile, String from, String to, Room room) {
        JsonObject msg = signal(profile, STATUS_AGREE, room);
        msg.addProperty("snSender", from);
        msg.addProperty("snReceiver", to);
        return msg;
    }

    private static Map<String, Object> roomResult(Room room) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("roomId", room.id);
        return result;
    }

    private static String text(JsonObject data, String name) {
        JsonElement e = data == null ? null : data.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

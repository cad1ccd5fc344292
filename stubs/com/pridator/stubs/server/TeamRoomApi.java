// Stands in for the chat server's car-team rooms (the team's IHttpUrl hosts; mogoteam MogoTeamModel through the left
// panel's HttpService into BaseResponse<RoomInfo>), every request signed (RequestSignature):
// POST /pre-install/car/sender/no/bydCreateRoom/v1, form {sn, sig}: the car's private room, opened on its first ask
//   under the next free four-digit number (what the room-number keypad takes), named after its chat user;
// POST /pre-install/car/sender/no/bydVerificationRoom/v1, form {sn, data={roomId, isPublic}, sig}: msg "存在" and the
//   room, with the car among its members, when a car opened that number; else not found. Leaving is the voice room's
//   own (Tencent GME), no request.
package com.pridator.stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TeamRoomApi {

    static final String CREATE_PATH = "pre-install/car/sender/no/bydCreateRoom/v1";
    static final String VERIFY_PATH = "pre-install/car/sender/no/bydVerificationRoom/v1";

    /** The rooms' numbers are four digits, from this one on. */
    static final int FIRST_ROOM_NUMBER = 1001;
    /** The msg that the callers read as "the room exists". */
    static final String EXISTS = "存在";

    private static final class Room {
        final int id;
        final Set<String> members = new LinkedHashSet<>();

        Room(int id, String owner) {
            this.id = id;
            members.add(owner);
        }
    }

    private final HttpStubServer server;
    private final Map<String, Room> byNumber = new HashMap<>();
    private final Map<String, Room> byOwner = new HashMap<>();

    TeamRoomApi(HttpStubServer server) {
        this.server = server;
    }

    /** Puts this server's APIs under their paths. */
    void register(Map<String, HttpStubServer.Endpoint> endpoints) {
        endpoints.put(CREATE_PATH, this::create);
        endpoints.put(VERIFY_PATH, this::verify);
    }

    Object create(StubRequest request) {
        if (!RequestSignature.matches(request.params())) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_SIG, "sig error", null);
        }
        String sn = request.param("sn");
        if (RoadSnapshotApi.isEmpty(sn)) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn is required", null);
        }
        synchronized (this) {
            Room room = byOwner.computeIfAbsent(sn, owner -> new Room(byNumber.size() + 1, owner));
            byNumber.put(number(room), room);
            return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", info(room));
        }
    }

    Object verify(StubRequest request) {
        if (!RequestSignature.matches(request.params())) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_SIG, "sig error", null);
        }
        String sn = request.param("sn");
        JsonObject data = request.jsonParam("data");
        if (RoadSnapshotApi.isEmpty(sn) || data == null || !data.has("roomId")) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn and data {roomId, isPublic} are required", null);
        }
        synchronized (this) {
            Room room = byNumber.get(RoadSnapshotApi.text(data, "roomId"));
            if (room == null) {
                return HttpStubServer.reply(HttpStubServer.CODE_NOT_FOUND, "不存在", null);
            }
            room.members.add(sn);
            return HttpStubServer.reply(HttpStubServer.CODE_OK, EXISTS, info(room));
        }
    }

    private static String number(Room room) {
        return String.valueOf(FIRST_ROOM_NUMBER + room.id - 1);
    }

    /** The room as RoomInfo: its members as the chat's UserInfo. */
    private Map<String, Object> info(Room room) {
        List<Map<String, Object>> persons = new ArrayList<>();
        for (String sn : room.members) {
            server.users.userIdOf(sn);
            persons.add(server.users.infoOfSn(sn));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", room.id);
        info.put("roomId", number(room));
        info.put("roomName", persons.get(0).get("nickName"));
        info.put("roomImg", persons.get(0).get("headImgUrl"));
        info.put("roomDesc", "");
        info.put("roomNotice", "");
        info.put("personList", persons);
        return info;
    }
}

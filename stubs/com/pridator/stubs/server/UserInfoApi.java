// Stands in for the chat server's car user table (ChatConstant's hosts,
// POST /pre-install/car/userInfo/no/getInfoBySn/v1, form {data={sn} or {userId}, sig}, and
// POST /pre-install/car/userInfo/no/modifyUserInfo/v1, JSON {headImgId, sn, nickName, sig}; called by ChatApiModel
// and MogoTeamModel into service.chat.BaseResponse<UserInfo>). Users known beforehand and the avatars come from
// data/users.json; a car asking by its sn for the first time gets a new user; changes are kept and answered.
package com.pridator.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class UserInfoApi {

    static final String GET_PATH = "pre-install/car/userInfo/no/getInfoBySn/v1";
    static final String MODIFY_PATH = "pre-install/car/userInfo/no/modifyUserInfo/v1";

    /** UserInfoRepository.updateUserInfo sends these for the field it does not change. */
    static final int KEEP_HEAD_IMG = -1;
    static final String KEEP_NICK_NAME = "";

    private static final class User {
        final String userId;
        final String sn;
        String nickName;
        int headImgId;

        User(String userId, String sn, String nickName, int headImgId) {
            this.userId = userId;
            this.sn = sn;
            this.nickName = nickName;
            this.headImgId = headImgId;
        }
    }

    private final HttpStubServer server;
    /** headImgId -> file under files/. */
    private final Map<Integer, String> avatars = new HashMap<>();
    private final int newUserHeadImgId;
    private final String newUserNickNamePrefix;
    private final int newUserSnDigits;
    private final Map<String, User> bySn = new HashMap<>();
    private final Map<String, User> byUserId = new HashMap<>();
    private long lastUserId;

    UserInfoApi(HttpStubServer server) throws IOException {
        this.server = server;
        JsonObject data = server.readData("users.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("avatars").entrySet()) {
            avatars.put(Integer.parseInt(e.getKey()), e.getValue().getAsString());
        }
        JsonObject newUser = data.getAsJsonObject("newUser");
        newUserHeadImgId = newUser.get("headImgId").getAsInt();
        newUserNickNamePrefix = newUser.get("nickNamePrefix").getAsString();
        newUserSnDigits = newUser.get("snDigits").getAsInt();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            add(new User(u.get("userId").getAsString(), u.get("sn").getAsString(),
                    u.get("nickName").getAsString(), u.get("headImgId").getAsInt()));
        }
    }

    Object getInfo(StubRequest request) {
        if (!RequestSignature.matches(request.params())) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_SIG, "sig error", null);
        }
        JsonObject data = request.jsonParam("data");
        if (data == null || !(data.has("sn") || data.has("userId"))) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "data.sn or data.userId is required", null);
        }
        synchronized (this) {
            User user;
            if (data.has("sn")) {
                user = userOfSn(data.get("sn").getAsString());
            } else {
                user = byUserId.get(data.get("userId").getAsString());
                if (user == null) {
                    return HttpStubServer.reply(HttpStubServer.CODE_NOT_FOUND, "no user " + data.get("userId").getAsString(), null);
                }
            }
            return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", toResult(user));
        }
    }

    Object modify(StubRequest request) {
        if (!RequestSignature.matches(request.params())) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_SIG, "sig error", null);
        }
        String sn = request.param("sn");
        String headImg = request.param("headImgId");
        String nickName = request.param("nickName");
        if (sn == null || sn.isEmpty() || headImg == null || nickName == null) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "sn, headImgId and nickName are required", null);
        }
        int headImgId;
        try {
            headImgId = Integer.parseInt(headImg);
        } catch (NumberFormatException e) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "headImgId is not a number", null);
        }
        if (headImgId != KEEP_HEAD_IMG && !avatars.containsKey(headImgId)) {
            return HttpStubServer.reply(HttpStubServer.CODE_BAD_REQUEST, "no avatar " + headImgId, null);
        }
        synchronized (this) {
            User user = userOfSn(sn);
            if (headImgId != KEEP_HEAD_IMG) {
                user.headImgId = headImgId;
            }
            if (!KEEP_NICK_NAME.equals(nickName)) {
                user.nickName = nickName;
            }
            return HttpStubServer.reply(HttpStubServer.CODE_OK, "success", toResult(user));
        }
    }

    /** The user id of the car with this sn (made on its first request), as the chat socket gives it to the car. */
    synchronized String userIdOf(String sn) {
        return userOfSn(sn).userId;
    }

    /** The user of this car as getInfoBySn answers it, or null while the car has none (none is made). */
    synchronized Map<String, Object> infoOfSn(String sn) {
        User user = bySn.get(sn);
        return user == null ? null : toResult(user);
    }

    /** The user of this car, made on its first request. */
    private User userOfSn(String sn) {
        User user = bySn.get(sn);
        if (user == null) {
            String digits = sn.length() > newUserSnDigits ? sn.substring(sn.length() - newUserSnDigits) : sn;
            user = new User(String.valueOf(lastUserId + 1), sn, newUserNickNamePrefix + digits, newUserHeadImgId);
            add(user);
        }
        return user;
    }

    private void add(User user) {
        bySn.put(user.sn, user);
        byUserId.put(user.userId, user);
        lastUserId = Math.max(lastUserId, Long.parseLong(user.userId));
    }

    private Map<String, Object> toResult(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.userId);
        info.put("sn", user.sn);
        info.put("nickName", user.nickName);
        info.put("headImgId", user.headImgId);
        info.put("headImgUrl", server.fileUrl(avatars.get(user.headImgId)));
        return info;
    }
}

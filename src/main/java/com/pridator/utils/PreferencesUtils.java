package com.pridator.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天相关的本地状态（用户信息、GME 状态、本地用户 id、房间号、当前聊天消息），保存在 SharedPreferences 中。
 * init 之前读取得到默认值，写入被忽略。
 */
public final class PreferencesUtils {
    private static final String FILE = "mogo_preferences";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_GME_TYPE = "gme_type";
    private static final String KEY_LOCAL_USER_ID = "local_user_id";
    private static final String KEY_CHAT_ROOM_ID = "chat_room_id";
    private static final String KEY_CHAT_MESSAGE = "chat_message";

    private static final PreferencesUtils INSTANCE = new PreferencesUtils();

    private volatile SharedPreferences mPrefs;

    private PreferencesUtils() {
    }

    public static PreferencesUtils instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getUserInfo() {
        return getString(KEY_USER_INFO);
    }

    public void setUserInfo(String userInfo) {
        putString(KEY_USER_INFO, userInfo);
    }

    public int getGMEType() {
        return getInt(KEY_GME_TYPE);
    }

    public void setGMEType(int type) {
        putInt(KEY_GME_TYPE, type);
    }

    public int getLocalUserId() {
        return getInt(KEY_LOCAL_USER_ID);
    }

    public void setLocalUserId(int localUserId) {
        putInt(KEY_LOCAL_USER_ID, localUserId);
    }

    public int getChatRoomId() {
        return getInt(KEY_CHAT_ROOM_ID);
    }

    public void setChatRoomId(int roomId) {
        putInt(KEY_CHAT_ROOM_ID, roomId);
    }

    public String getChatMessage() {
        return getString(KEY_CHAT_MESSAGE);
    }

    public void setChatMessage(String message) {
        putString(KEY_CHAT_MESSAGE, message);
    }

    private String getString(String key) {
        SharedPreferences prefs = mPrefs;
        return prefs == null ? "" : prefs.getString(key, "");
    }

    private int getInt(String key) {
        SharedPreferences prefs = mPrefs;
        return prefs == null ? 0 : prefs.getInt(key, 0);
    }

    private void putString(String key, String value) {
        SharedPreferences prefs = mPrefs;
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    private void putInt(String key, int value) {
        SharedPreferences prefs = mPrefs;
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }
}

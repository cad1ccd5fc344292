package com.pridator.chat.provider;

/**
 * Values differ only within each group: CHAT_MATCH, GME_INIT_STATE, SOCKET_HAND_SHAKE,
 * PUSH_MSG_CREATE_ROOM and CALL_TYPE_VOICE are all 0, so a bare number does not say which group it
 * comes from.
 */
public class ChatConst {
    public static final String TAG = "ChatModule";

    /**
     * int CHAT_MATCH : 0
     * int CHAT_MATCHING : 1
     * int CHAT_CHATTING : 2
     */
    public final static int CHAT_MATCH = 0;
    public final static int CHAT_MATCHING = 1;
    public final static int CHAT_CHATTING = 2;


    /**
     * int GME_INIT_STATE : 0
     * int GME_CHAT : 1
     * int GME_MOGO_TEAM : 2
     */
    public final static int GME_INIT_STATE = 0;
    /**
     * GME_* values are written through PreferencesUtils.setGMEType; initChat always resets the
     * stored type to GME_INIT_STATE.
     */
    public final static int GME_CHAT = 1;
    public final static int GME_MOGO_TEAM = 2;

    public final static int SOCKET_HAND_SHAKE = 0;
    public final static int SOCKET_HEART_BEAT = 1;

    /**
     * int PUSH_MSG_CREATE_ROOM : 0
     * int PUSH_MSG_AGREE_ENTER : 1
     * int PUSH_MSG_DENY_ENTER : 2
     * int PUSH_MSG_HANG_UP : 3
     * int PUSH_MSG_CANCEL_MATCH: 4
     * int PUSH_MSG_DELETED_ROOM: 5
     */
    public final static int PUSH_MSG_CREATE_ROOM = 0;
    /**
     * Push message codes run from 0 to 5 with no gaps.
     */
    public final static int PUSH_MSG_AGREE_ENTER = 1;
    public final static int PUSH_MSG_DENY_ENTER = 2;
    public final static int PUSH_MSG_HANG_UP = 3;
    public final static int PUSH_MSG_CANCEL_MATCH = 4;
    public final static int PUSH_MSG_DELETED_ROOM = 5;

    public static final int CALL_TYPE_VOICE = 0;// 0：语音通话
    public static final int CALL_TYPE_MATCHING = 1;// 1：匹配

    /**
     * 默认最大拨号时长：30秒
     */
    public static final int DEFAULT_MAX_DIALING_TIME = 30 * 1000;


}

/*
 * Parses each incoming JSON push string into a ChatMessage and routes it to the shared
 * ChatPresenter. Messages with msgType -1 are first stored in preferences. They are then
 * dispatched by status, and for create, agree and deny also by call type: voice goes to
 * direct-call handlers and matching goes to random-match handlers. Other msgTypes cover the socket
 * handshake, which saves the local user id, starts GME and starts the heartbeat; two more types
 * are only logged. The stored message is what ChatPresenter later reads back when a room is
 * entered or left.
 */
package com.pridator.chat.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.pridator.chat.bean.ChatMessage;
import com.pridator.chat.gme.GMEHelper;
import com.pridator.chat.provider.ChatConst;
import com.pridator.chat.socket.SocketProxy;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.utils.PreferencesUtils;
import com.pridator.utils.TipToast;
import com.pridator.utils.network.utils.GsonUtil;

public class ChatDispatchMsg {


    /**
     * Returns without effect for an empty string or when no application context is held; a status
     * or type that matches no case is stored but triggers nothing.
     */
    public static void handleMessage(String message) {
        Log.d("ChatModule", "handleMessage====" + message);

        if (TextUtils.isEmpty(message))
            return;

        if (ContextHolderUtil.getContext() == null) {
            return;
        }

        // Parsed once here; every routing decision below reads fields of this one object.
        ChatMessage chatMessage = GsonUtil.objectFromJson(message, ChatMessage.class);

        if (chatMessage.getMsgType() == -1) {
            // Stored before dispatch so that ChatPresenter's room callbacks and status updates,
            // which read the stored message back, see this push.
            PreferencesUtils.instance().setChatMessage(message);
            switch (chatMessage.getStatus()) {
                case ChatConst.PUSH_MSG_CREATE_ROOM://准备去通话,匹配成功去通话
                    // Inner switch on call type: voice goes to the direct-call handler, matching
                    // goes to the random-match handler, and any other type does nothing.
                    switch (chatMessage.getType()) {
                        case ChatConst.CALL_TYPE_VOICE:
                            ChatPresenter.newInstance().dispatchReadyToCall(chatMessage);
                            break;
                        case ChatConst.CALL_TYPE_MATCHING:
                            ChatPresenter.newInstance().dispatchMatchedToCall(chatMessage);
                            break;
                    }
                    break;
                case ChatConst.PUSH_MSG_AGREE_ENTER://同意去通话,随机用户匹配成功
                    switch (chatMessage.getType()) {
                        case ChatConst.CALL_TYPE_VOICE:
                            ChatPresenter.newInstance().dispatchAgreeToCall(chatMessage);
                            break;
                        case ChatConst.CALL_TYPE_MATCHING:
                            ChatPresenter.newInstance().dispatchSuccessToMatch(chatMessage);
                            break;
                    }
                    break;
                case ChatConst.PUSH_MSG_DENY_ENTER://拒绝去通话，随机匹配失败
                    switch (chatMessage.getType()) {
                        case ChatConst.CALL_TYPE_VOICE:
                            ChatPresenter.newInstance().dispatchRefuseToCall(chatMessage);
                            break;
                        case ChatConst.CALL_TYPE_MATCHING:
                            ChatPresenter.newInstance().dispatchRefuseToMatch(chatMessage);
                            break;
                    }
                    break;
                case ChatConst.PUSH_MSG_HANG_UP://挂断
                    ChatPresenter.newInstance().dispatchHangUp(chatMessage);
                    break;
                case ChatConst.PUSH_MSG_CANCEL_MATCH://取消匹配
                    ChatPresenter.newInstance().dispatchCancelMatch(chatMessage);
                    break;
                case ChatConst.PUSH_MSG_DELETED_ROOM://房间结束
                    // Compares as strings: the room id held by GMEHelper against the message room
                    // id turned into text. For example, room 42 only matches "42". A deleted-room
                    // push for a different room is ignored.
                    if (GMEHelper.INSTANCE.getRoomId().equals(String.valueOf(chatMessage.getRoomId()))) {
                        TipToast.tip(chatMessage.getTips());
                        GMEHelper.INSTANCE.exitRoom();
                    }
                    break;
            }
        } else {
            switch (chatMessage.getMsgType()) {
                case ChatConst.SOCKET_HAND_SHAKE://初始化
                    Log.d("ChatModule", "初始化，建立连接 handleMessage====" + message);
                    // Saving the id lets ChatPresenter.Init start GME again on a later start
                    // whenever the stored id is above 0.
                    PreferencesUtils.instance().setLocalUserId(chatMessage.getLocalUserId());
                    ChatPresenter.newInstance().initGME(chatMessage.getLocalUserId());
                    // The heartbeat started here is stopped in ChatPresenter.exitRoomEvent after a
                    // successful room exit.
                    SocketProxy.getInstance().startHeartBeat();

                    break;
                // Types 2 and 3 are only logged; no other action is taken.
                case 2://添加好友
                    Log.d("ChatModule", "添加好友提示 handleMessage====" + message);
                    break;
                case 3://新增粉丝
                    Log.d("ChatModule", "新增粉丝提示 handleMessage====" + message);
                    break;

            }

        }


    }


}

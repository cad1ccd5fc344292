/*
 * Runs the car chat call lifecycle as one shared presenter. It links server requests made through
 * ChatApiModel, the voice room made through GMEHelper, ringing and audio focus through
 * AudioFocusUtil, MediaPlayerHelper and the audio status manager, and the UI through
 * ChatViewManager and ChatWindowManager. Init must run before the dispatch handlers, because it
 * creates the view and window managers those handlers use. State is shared through
 * PreferencesUtils: the local user id, the current room id, and the stored chat message JSON,
 * which the room callbacks parse back into ChatInfo. Push handlers are called from
 * ChatDispatchMsg, and the enter, quality and exit room events react to GME callbacks.
 */
package com.pridator.chat.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.pridator.chat.R;
import com.pridator.chat.audio.AudioFocusUtil;
import com.pridator.chat.bean.ChatMessage;
import com.pridator.chat.gme.ChatITMEventLister;
import com.pridator.chat.gme.ChatTMGDelegate;
import com.pridator.chat.gme.GMEHelper;
import com.pridator.chat.net.ChatApiModel;
import com.pridator.chat.provider.ChatConst;
import com.pridator.chat.socket.SocketProxy;
import com.pridator.chat.util.ChatTimeHelper;
import com.pridator.chat.util.MediaPlayerHelper;
import com.pridator.chat.util.UserInfoHelper;
import com.pridator.chat.util.UserMarkerUtilsKt;
import com.pridator.chat.view.ChatViewManager;
import com.pridator.chat.view.ChatWindowManager;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.chat.AudioFocusInfo;
import com.pridator.service.chat.ChatInfo;
import com.pridator.service.chat.DriverInfo;
import com.pridator.service.chat.IAudioStatusProvider;
import com.pridator.utils.PreferencesUtils;
import com.pridator.utils.SignUtil;
import com.pridator.utils.TipDrawable;
import com.pridator.utils.TipToast;
import com.pridator.utils.chat.BTPhoneUtils;
import com.pridator.utils.chat.ChatMicUtils;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ChatPresenter {

    private ChatApiModel chatApiModel = new ChatApiModel();
    private ChatViewManager chatViewManager;
    private ChatWindowManager chatWindowManager;
    private ChatTimeHelper chatTimeHelper = new ChatTimeHelper();
    /**
     * Taken once in the constructor. Across this class, a non-null result from requestFocus is
     * treated as audio already held by something else.
     */
    private final IAudioStatusProvider audioStatusManager;
    private UserInfoHelper userInfoHelper = new UserInfoHelper();
    /**
     * Volatile so that the double-checked lock in newInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ChatPresenter chatPresenter;

    private ChatPresenter() {
        audioStatusManager = MogoApisHandler.getInstance().getApis().getAudioStatusManager();
    }

    /**
     * Despite its name, this returns the one shared instance. It is created lazily under a class
     * lock, and the null check is repeated inside the lock so two racing threads cannot both
     * construct it.
     */
    public static ChatPresenter newInstance() {
        if (chatPresenter == null) {
            synchronized (ChatPresenter.class) {
                if (chatPresenter == null) {
                    chatPresenter = new ChatPresenter();
                }
            }
        }
        return chatPresenter;
    }

    /**
     * Creates fresh view and window managers and starts user-info requests. GME is started again
     * only if a positive local user id was stored by an earlier handshake.
     */
    public void Init(Context context) {
        Log.d("ChatModule", "ChatPresenter------Init------");
        chatViewManager = new ChatViewManager();
        chatWindowManager = new ChatWindowManager();
        userInfoHelper.startRequest();
        if (PreferencesUtils.instance().getLocalUserId() > 0) {
            initGME(PreferencesUtils.instance().getLocalUserId());
        }
    }

    /**
     * Does nothing without a context. Each call resets the stored room id to 0, so callers that
     * enter a room must record the room id after calling this.
     */
    public void initGME(int localUserId) {
        Log.d("ChatModule", "ChatPresenter------initGME------" + localUserId);

        if (ContextHolderUtil.getContext() == null) {
            return;
        }
        GMEHelper.INSTANCE.init(ContextHolderUtil.getContext(), String.valueOf(localUserId));
        GMEHelper.INSTANCE.SetTMGDelegate(ChatTMGDelegate.newInstance());
        PreferencesUtils.instance().setChatRoomId(0);
    }


    //@Description：准备去通话
    public void dispatchReadyToCall(ChatMessage chatMessage) {
        Log.d("ChatModule", "dispatchReadyToCall------" + chatMessage.toString());

        // The focus result is only logged here; the incoming call goes ahead even when audio is
        // occupied.
        AudioFocusInfo currentAudio = audioStatusManager.requestFocus(AudioFocusInfo.AUDIO_FOCUS_TYPE_CALL);

        if (currentAudio != null) {
            Log.d("ChatModule", "dispatchReadyToCall: 音频当前被占用" + currentAudio);
        }

        // An ongoing random match is cancelled with the "match less" tip before the incoming call
        // window is shown.
        if (chatViewManager.chatState == ChatConst.CHAT_MATCHING) {
            cancelMatch(true);
        }
        dispatchCall(chatMessage);
    }


    //@Description：匹配成功去通话
    public void dispatchMatchedToCall(ChatMessage chatMessage) {
        Log.d("ChatModule", "dispatchMatchedToCall------" + chatMessage.toString());
        dispatchCall(chatMessage);
    }


    //@Description：准备去通话,弹窗提示
    public void dispatchCall(ChatMessage chatMessage) {
        Log.d("ChatModule", "dispatchReadyToCall------" + chatMessage.toString());

        // ChatMessage is turned into ChatInfo through a JSON round trip: it is serialised, then
        // parsed as ChatInfo, so fields that share JSON names carry over.
        String jsonFrom = GsonUtil.jsonFromObject(chatMessage);

        // Ducks other audio, broadcasts state 1 and loops the call ringtone (true). The handlers
        // that answer, refuse or cancel undo these three steps.
        AudioFocusUtil.getInstance().requireDuck();
        AudioFocusUtil.getInstance().focusBroadcast(1);
        MediaPlayerHelper.newInstance().startPlay(R.raw.call, true);

        chatWindowManager.showChatWindow(GsonUtil.objectFromJson(jsonFrom, ChatInfo.class));

    }

    //@Description：用户同意通话
    public void dispatchAgreeToCall(ChatMessage chatMessage) {
        Log.d("ChatModule", "dispatchAgreeToCall------" + chatMessage.toString());

        // Acts only when the GME type is not GME_MOGO_TEAM and no room is entered yet; otherwise
        // this push changes nothing.
        if (PreferencesUtils.instance().getGMEType() != ChatConst.GME_MOGO_TEAM
                && !GMEHelper.INSTANCE.isRoomEntered()) {

            // initGME resets the stored room id to 0, so the room id is saved only after
            // enterRoom.
            initGME(PreferencesUtils.instance().getLocalUserId());
            GMEHelper.INSTANCE.enterRoom(String.valueOf(chatMessage.getRoomId()));
            PreferencesUtils.instance().setChatRoomId(chatMessage.getRoomId());
            // Each room entry installs a new event listener on the shared delegate.
            ChatTMGDelegate.newInstance().setmITMEventLister(new ChatITMEventLister());

            // Stops the ringing in the reverse of dispatchCall: releases the duck, broadcasts 0,
            // and releases the player.
            AudioFocusUtil.getInstance().releaseDuck();
            AudioFocusUtil.getInstance().focusBroadcast(0);
            MediaPlayerHelper.newInstance().release();
        }

    }

    //@Description：匹配成功去通话
    public void dispatchSuccessToMatch(ChatMessage chatMessage) {
        Log.d("ChatModule", "dispatchSuccessToMatch------" + chatMessage.toString());

        try {
            if (PreferencesUtils.instance().getGMEType() != ChatConst.GME_MOGO_TEAM
                    && !GMEHelper.INSTANCE.isRoomEntered()) {

                // Status is forced to 1 and the message is stored again, so enterRoomEvent builds
                // the chatting view from this updated copy.
                chatMessage.setStatus(1);
                PreferencesUtils.instance().setChatMessage(GsonUtil.jsonFromObject(chatMessage));
                initGME(PreferencesUtils.instance().getLocalUserId());
                GMEHelper.INSTANCE.enterRoom(String.valueOf(chatMessage.getRoomId()));
                PreferencesUtils.instance().setChatRoomId(chatMessage.getRoomId());
                ChatTMGDelegate.newInstance().setmITMEventLister(new ChatITMEventLister());

                AudioFocusUtil.getInstance().releaseDuck();
                AudioFocusUtil.getInstance().focusBroadcast(0);
                MediaPlayerHelper.newInstance().release();
            }
        } catch (Exception e) {
            // Any exception is only logged; steps that already ran, such as entering the room, are
            // not undone.
            Log.d("ChatModule", "dispatchSuccessToMatchException------" + chatMessage.toString());
        }

    }


    //@Description：用户拒绝通话
    public void dispatchRefuseToCall(ChatMessage chatMessage) {
        Log.d("ChatModule", "dispatchRefuseToCall------" + chatMessage.toString());

        AudioFocusUtil.getInstance().releaseDuck();
        AudioFocusUtil.getInstance().focusBroadcast(0);
        MediaPlayerHelper.newInstance().release();
        // Unlike dispatchAgreeToCall, the audio status focus is also released here, because no
        // call will follow.
        audioStatusManager.release();

        if (PreferencesUtils.instance().getGMEType() != ChatConst.GME_MOGO_TEAM
                && GMEHelper.INSTANCE.isRoomEntered()) {

            GMEHelper.INSTANCE.exitRoom();

        }

        // The refusal tip and the return to match state happen only if the view is not already in
        // CHAT_MATCH; the call window is hidden in every case.
        if (chatViewManager.chatState != ChatConst.CHAT_MATCH) {
            TipToast.tip(R.string.module_car_chat_call_refuse);
            chatViewManager.onMatch();
        }

        chatWindowManager.hideChatWindow();

    }

    //@Description：匹配失败
    public void dispatchRefuseToMatch(ChatMessage chatMessage) {
        Log.d("ChatModule", "dispatchRefuseToMatch------" + chatMessage.toString());
        chatViewManager.onMatch();
        AudioFocusUtil.getInstance().releaseDuck();
        AudioFocusUtil.getInstance().focusBroadcast(0);
        MediaPlayerHelper.newInstance().release();
        audioStatusManager.release();
    }

    //@Description：用户对方挂断通话
    public void dispatchHangUp(ChatMessage chatMessage) {
        Log.d("ChatModule", "dispatchHangUp------" + chatMessage.toString());

        // Only leaves the room. Audio, marker, timer and UI cleanup follow in exitRoomEvent once
        // GME reports a successful exit.
        if (PreferencesUtils.instance().getGMEType() != ChatConst.GME_MOGO_TEAM
                && GMEHelper.INSTANCE.isRoomEntered()) {

            GMEHelper.INSTANCE.exitRoom();

        }

    }


    //@Description：随机匹配不到人
    public void dispatchCancelMatch(ChatMessage chatMessage) {
        Log.d("ChatModule", "dispatchCancelMatch------" + chatMessage.toString());

        TipToast.tip(R.string.module_car_chat_match_less);
        chatViewManager.onMatch();
        AudioFocusUtil.getInstance().releaseDuck();
        AudioFocusUtil.getInstance().focusBroadcast(0);
        MediaPlayerHelper.newInstance().release();
        audioStatusManager.release();
    }


    //@Description：获取用户信息
    public void getUserInfo() {
        // The user-info request is sent only when the device serial number is non-empty.
        if (!TextUtils.isEmpty(Utils.getSn())) {
            Log.d("ChatModule", "getUserInfo------" + Utils.getSn());
            chatApiModel.getUserInfo();
        }
    }

    //@Description：开始随机匹配
    public void startMatch(ChatInfo info) {
        final AudioFocusInfo currentAudio = audioStatusManager
                .requestFocus(AudioFocusInfo.AUDIO_FOCUS_TYPE_MATCH);
        // Unlike requestCall, occupied audio only shows its tip here; matching still starts.
        if (currentAudio != null) {
            TipToast.tip(currentAudio.getTips());
        }
        Log.d("ChatModule", "startMatch------" + info.toString());

        Map<String, String> params = new HashMap<>();
        params.put("data", GsonUtil.jsonFromObject(info));
        params.put("sn", Utils.getSn());
        // The signature is computed over the map as it stands, here {data, sn}, and is added
        // afterwards. New parameters must be put before this line to be covered by the signature.
        params.put("sig", SignUtil.createSign(params));
        chatApiModel.startMatch(params);
        chatViewManager.onMatching();
        AudioFocusUtil.getInstance().requireDuck();
        AudioFocusUtil.getInstance().focusBroadcast(1);
        MediaPlayerHelper.newInstance().startPlayMatch();
    }


    //@Description：取消随机匹配
    public void cancelMatch(boolean isMatchless) {
        Log.d("ChatModule", "cancelMatch------");
        audioStatusManager.release();
        Map<String, String> params = new HashMap<>();
        params.put("sn", Utils.getSn());
        // Signed over sn only, because that is the only entry in the map at this point.
        params.put("sig", SignUtil.createSign(params));
        chatApiModel.cancelMatch(params);

        if (isMatchless) {
            TipToast.tip(R.string.module_car_chat_match_less);
        } else {
            TipDrawable tipDrawable = new TipDrawable(ContextHolderUtil.getContext()
                    .getResources().getDrawable(R.drawable.ic_module_carchatting_call_haungup), 50, 50);
            TipToast.tip(R.string.module_car_chat_call_hangup, tipDrawable);
        }
        chatViewManager.onMatch();
        AudioFocusUtil.getInstance().releaseDuck();
        AudioFocusUtil.getInstance().focusBroadcast(0);
        MediaPlayerHelper.newInstance().release();
    }

    //@Description：请求通话
    public void requestCall(ChatInfo info, DriverInfo userInfo) {
        Log.d("ChatModule", "startMatch------" + info.toString() + "------" + userInfo.toString());

        // Two checks can stop the request before anything is sent: an active Bluetooth phone call,
        // or audio focus held elsewhere.
        if (BTPhoneUtils.isBTPhoneCalling(ContextHolderUtil.getContext())) {
            TipToast.tip("请先退出蓝牙通话！");
            return;
        }

        final AudioFocusInfo audio = audioStatusManager
                .requestFocus(AudioFocusInfo.AUDIO_FOCUS_TYPE_CALL);
        if (audio != null) {
            TipToast.tip(audio.getTips());
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("data", GsonUtil.jsonFromObject(info));
        // Signed over data alone; no sn entry is added for this request.
        params.put("sig", SignUtil.createSign(params));
        chatApiModel.requestCall(params);

        // A local record of the call: the sender sn is the other driver's and the receiver sn is
        // this device's, with status and type 0. It is stored so that later room callbacks can
        // read it.
        ChatInfo newInfo = new ChatInfo();
        newInfo.setNickName(userInfo.getUserName());
        newInfo.setHeadImgUrl(userInfo.getUserHead());
        newInfo.setStatus(0);
        newInfo.setType(0);
        newInfo.setSnSender(userInfo.getSn());
        newInfo.setSnReceiver(Utils.getSn());
        PreferencesUtils.instance().setChatMessage(GsonUtil.jsonFromObject(newInfo));


        chatViewManager.onChatting(newInfo);
        AudioFocusUtil.getInstance().requireDuck();
        AudioFocusUtil.getInstance().focusBroadcast(1);
        MediaPlayerHelper.newInstance().startPlay(R.raw.call, true);
    }


    //@Description：状态更新接口
    public void updateChatStatus(ChatInfo info) {
        Log.d("ChatModule", "updateChatStatus------" + info.toString());
        chatApiModel.updateChatStatus(info);
        // The status is always sent to the server first. Then status 1 enters the stored room, 2
        // leaves the room with full audio cleanup, and 3 leaves the room; any other value is only
        // reported.
        switch (info.getStatus()) {
            case 1:
                // The room id comes from the stored chat message, not from info. Without a
                // readable stored message no room is entered.
                ChatInfo newInfo = GsonUtil.objectFromJson(PreferencesUtils
                        .instance().getChatMessage(), ChatInfo.class);
                if (newInfo == null) {
                    break;
                }

                // Any room already entered is left first, so the stored room is always entered
                // fresh.
                if (PreferencesUtils.instance().getGMEType() != ChatConst.GME_MOGO_TEAM
                        && GMEHelper.INSTANCE.isRoomEntered()) {
                    GMEHelper.INSTANCE.exitRoom();
                }
                initGME(PreferencesUtils.instance().getLocalUserId());
                GMEHelper.INSTANCE.enterRoom(String.valueOf(newInfo.getRoomId()));
                PreferencesUtils.instance().setChatRoomId(newInfo.getRoomId());
                ChatTMGDelegate.newInstance().setmITMEventLister(new ChatITMEventLister());
                chatViewManager.onChatting(newInfo);

                break;
            case 2:
                // Same exit condition as case 3, but here the ringing and audio focus are released
                // whether or not a room was entered.
                if (PreferencesUtils.instance().getGMEType() != ChatConst.GME_MOGO_TEAM
                        && GMEHelper.INSTANCE.isRoomEntered()) {

                    GMEHelper.INSTANCE.exitRoom();

                }

                AudioFocusUtil.getInstance().releaseDuck();
                AudioFocusUtil.getInstance().focusBroadcast(0);
                MediaPlayerHelper.newInstance().release();
                audioStatusManager.release();
                chatViewManager.onMatch();
                break;
            case 3:
                // The audio status focus is released only when a room was actually exited, unlike
                // in case 2.
                if (PreferencesUtils.instance().getGMEType() != ChatConst.GME_MOGO_TEAM
                        && GMEHelper.INSTANCE.isRoomEntered()) {
                    GMEHelper.INSTANCE.exitRoom();
                    audioStatusManager.release();
                }

                chatViewManager.onMatch();

                break;
        }
    }

    //@Description：设置通话时间
    public void setChatTime(String time) {
        chatViewManager.setChatTime(time);
    }

    //@Description：gme登录房间回调
    public void enterRoomEvent(Intent data) {
        // A missing result extra reads as -1, so it counts as a failure; only 0 counts as success.
        int nErrCode = data.getIntExtra("result", -1);
        String strErrMsg = data.getStringExtra("error_info");
        Log.d("ChatModule", "enterRoomEvent------" + "nErrCode:" + nErrCode + ",strErrMsg:" + strErrMsg);
        if (nErrCode == 0) {

            // The call timer started here is stopped in exitRoomEvent.
            chatTimeHelper.startTimer();

            // For this one car brand flavor, the mic channel is switched on here and switched off
            // again in exitRoomEvent and UnInit.
            if ("sihao_X5".equals(DebugConfig.getCarBrandFlavor())) {
                ChatMicUtils.setMicChannel(ContextHolderUtil.getContext(), true);
            }

            // The stored message is parsed twice, once for the map marker and once for the
            // chatting view.
            UserMarkerUtilsKt.addUserMarker(GsonUtil.objectFromJson(PreferencesUtils
                    .instance().getChatMessage(), ChatInfo.class));
            chatViewManager.onChatting(GsonUtil.objectFromJson(PreferencesUtils
                    .instance().getChatMessage(), ChatInfo.class));

            AudioFocusUtil.getInstance().requireDuck();
            AudioFocusUtil.getInstance().focusBroadcast(1);
            AudioFocusUtil.getInstance().sendGetFocusIntent(ContextHolderUtil.getContext());

            GMEHelper.INSTANCE.enableMic(true);
            // The same volume value, 200, is passed to both the mic and the speaker.
            GMEHelper.INSTANCE.setMicVolume(200);
            GMEHelper.INSTANCE.enableSpeaker(true);
            GMEHelper.INSTANCE.setSpeakerVolume(200);

        } else {
            // On failure the stored room id is cleared, so no room counts as current.
            PreferencesUtils.instance().setChatRoomId(0);
            TipToast.tip("系统异常，请稍后再试");
        }
    }

    //@Description：gme用户更新回调
    public void userUpdateEvent(Intent data) {
        Log.d("ChatModule", "userUpdateEvent------");
    }

    //@Description：gme房间质量回调
    public void roomQualityEvent(Intent data) {
        // These quality values are only logged; each defaults to -1 when its extra is missing.
        int nWeight = data.getIntExtra("weight", -1);
        double nLost = data.getDoubleExtra("loss", -1.0);
        int nDelay = data.getIntExtra("delay", -1);
        Log.d("ChatModule", "roomQualityEvent------" + nWeight + ":" + nLost + ":" + nDelay);
        // Any quality callback that arrives while the view is not chatting switches the view to
        // chatting, using the stored message.
        if (chatViewManager.chatState != ChatConst.CHAT_CHATTING) {
            chatViewManager.onChatting(GsonUtil.objectFromJson(PreferencesUtils
                    .instance().getChatMessage(), ChatInfo.class));
        }
    }

    //@Description：gme退出房间回调
    public void exitRoomEvent(Intent data) {
        int nErrCode = data.getIntExtra("result", -1);
        String strErrMsg = data.getStringExtra("error_info");
        Log.d("ChatModule", "exitRoomEvent------" + "nErrCode:" + nErrCode + ",strErrMsg:" + strErrMsg);
        if (nErrCode == 0) {

            // On a successful exit: the heartbeat stops, the marker is removed, then the stored
            // room id and message are cleared. The clearing comes after the marker removal because
            // the removal reads the stored message.
            SocketProxy.getInstance().stopHeartBeat();

            UserMarkerUtilsKt.removeMarker(GsonUtil.objectFromJson(PreferencesUtils
                    .instance().getChatMessage(), ChatInfo.class));

            PreferencesUtils.instance().setChatRoomId(0);
            PreferencesUtils.instance().setChatMessage("");

            chatTimeHelper.stopTimer();

            if ("sihao_X5".equals(DebugConfig.getCarBrandFlavor())) {
                ChatMicUtils.setMicChannel(ContextHolderUtil.getContext(), false);
            }
            AudioFocusUtil.getInstance().releaseDuck();
            AudioFocusUtil.getInstance().focusBroadcast(0);
            AudioFocusUtil.getInstance().sendReleaseFocusIntent(ContextHolderUtil.getContext());
            audioStatusManager.release();

            TipDrawable tipDrawable = new TipDrawable(ContextHolderUtil.getContext()
                    .getResources().getDrawable(R.drawable.ic_module_carchatting_call_haungup), 50, 50);
            TipToast.tip(R.string.module_car_chat_call_hangup, tipDrawable);
            chatViewManager.onMatch();
        } else {
            // On failure nothing is cleaned up; the room id, message, timer and audio state stay
            // as they were.
            TipToast.tip("系统异常，请稍后再试");
        }

    }

    public void UnInit() {

        Log.d("ChatModule", "UnInit------");

        // Releases GME, API calls, user-info requests, the view manager and audio focus in one
        // pass. The mic channel is reset for the same flavor that enterRoomEvent set it for.
        GMEHelper.INSTANCE.uninit();
        chatApiModel.clear();
        userInfoHelper.stopRequest();
        chatViewManager.onDestroy();
        audioStatusManager.release();

        if ("sihao_X5".equals(DebugConfig.getCarBrandFlavor())) {
            ChatMicUtils.setMicChannel(ContextHolderUtil.getContext(), false);
        }
    }

}

/*
 * Builds the left-side voice chat entry view and switches it between three states: an idle match
 * button, a matching dialog, and an in-call panel with avatar, nickname and timer. Clicks, voice
 * intents and voice commands are mapped by the current chatState onto startMatch, cancelMatch or
 * updateChatStatus, each delegated to ChatPresenter. The on* state methods move the view between
 * states and keep the stored GME type in step. A 30-second runnable cancels a match that has not
 * connected. onDestroy undoes the constructor's registrations.
 */
package com.pridator.chat.view;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.RequestOptions;
import com.pridator.chat.R;
import com.pridator.chat.listener.ChatExitRegisterCenter;
import com.pridator.chat.listener.IChatExitListener;
import com.pridator.chat.presenter.ChatPresenter;
import com.pridator.chat.provider.ChatConst;
import com.pridator.chat.voice.ChatViewVoiceListener;
import com.pridator.chat.voice.VoiceUtil;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.glide.SkinAbleBitmapTarget;
import com.pridator.service.chat.AudioFocusInfo;
import com.pridator.service.chat.ChatInfo;
import com.pridator.service.chat.IAudioStatusProvider;
import com.pridator.service.chat.UserInfo;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.utils.CheckUtils;
import com.pridator.utils.PreferencesUtils;
import com.pridator.utils.TipToast;
import com.pridator.utils.chat.BTPhoneUtils;
import com.pridator.utils.glide.GlideApp;
import com.pridator.utils.network.utils.GsonUtil;

/**
 * 语音入口管理类
 */
public class ChatViewManager implements View.OnClickListener, ChatViewVoiceListener, IChatExitListener {
    /**
     * Root inflated view. onDestroy removes this same instance from the entrance controller.
     */
    public View chatView;

    private ConstraintLayout matchView; //匹配视图
    private ConstraintLayout callingView; //通话中视图
    private ImageView callingHead;
    private TextView callingNickName;
    private TextView callingTimer;
    private ImageView callingHangup;
    private MatchingDialog matchingDialog;

    /**
     * Set only by onMatch, onMatching and onChatting to a ChatConst value. Voice and command
     * handlers read it to decide what an instruction means.
     */
    public int chatState; //通话状态 0 静默 1 匹配中 2 通话中

    private Handler mHandler = new Handler();

    /**
     * Match timeout: onMatching posts it with a 30 s delay, and onMatch, onChatting and onDestroy
     * remove it. It fires only if none of those runs first, and then cancels with isTimeOut true.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            cancelMatch(true);
        }
    };

    private final IAudioStatusProvider audioStatusManager;

    /**
     * Inflates and wires the view, adds it to the entrance bar, then calls onMatch so it starts
     * idle. audioStatusManager is assigned last, since only startMatch reads it.
     */
    public ChatViewManager() {
        Log.d("ChatModule", "ChatViewManager------");
        chatView = View.inflate(ContextHolderUtil.getContext(), R.layout.module_car_chatting_launcher_calling_view, null);
        matchView = chatView.findViewById(R.id.module_carchatting_rl_match_init_view);
        matchView.setOnClickListener(this);
        callingView = chatView.findViewById(R.id.module_carchatting_rl_call_view);
        callingHead = chatView.findViewById(R.id.module_carchatting_call_head);
        callingHangup = chatView.findViewById(R.id.module_carchatting_call_hangUp);
        callingHangup.setOnClickListener(this);
        callingNickName = chatView.findViewById(R.id.module_carchatting_call_nickname);
        callingTimer = chatView.findViewById(R.id.module_carchatting_call_time);
        //添加左侧语音通话入口
        MogoApisHandler.getInstance().getApis().getEntranceButtonController().addLeftFeatureView(chatView);
        //添加默认状态
        onMatch();
        //注册banner或弹窗语音指令
        VoiceUtil.newInstance().registerViewVoice(this);
        //注册退出聊天监听
        ChatExitRegisterCenter.getInstance().registerChatExitListener("ChatViewManager", this);
        //获取媒体状态管理
        audioStatusManager = MogoApisHandler.getInstance().getApis().getAudioStatusManager();
    }

    @Override
    public void onClick(View view) {
        // Only these two views get this listener: the idle match area starts matching and the
        // hang-up button ends the call.
        if (view.getId() == R.id.module_carchatting_rl_match_init_view) {
            //点击呼叫
            startMatch();
        } else if (view.getId() == R.id.module_carchatting_call_hangUp) {//点击挂断
            updateChatStatus();
        }
    }

    /**
     * 挂断或取消通话，更新通话状态
     */
    private void updateChatStatus() {
        // Reuses the last stored chat message so the peer's identifiers carry over. If nothing
        // parses, a blank ChatInfo is sent instead.
        ChatInfo chatInfo = GsonUtil.objectFromJson(PreferencesUtils.instance().getChatMessage(), ChatInfo.class);
        if (chatInfo == null) {
            chatInfo = new ChatInfo();
        }
        chatInfo.setRoomId(-1);
        // Swaps roles: the previous sender becomes the receiver and this device's serial becomes
        // the sender. For example, a stored sender X gives receiver X and sender set to our own
        // serial.
        chatInfo.setSnReceiver(chatInfo.getSnSender());
        chatInfo.setSnSender(Utils.getSn());
        chatInfo.setType(0);
        // A stored status of 0 is sent as 2, and any other value as 3; for example, 1 gives 3.
        if (chatInfo.getStatus() == 0) {
            chatInfo.setStatus(2);
        } else {
            chatInfo.setStatus(3);
        }
        ChatPresenter.newInstance().updateChatStatus(chatInfo);
    }

    /**
     * 点击取消匹配弹窗
     *
     * @param isTimeOut 是否是超时调用
     */
    private void cancelMatch(boolean isTimeOut) {
        // isTimeOut separates the 30-second timeout (true) from a cancel by the user, a voice
        // instruction or the dialog (false).
        ChatPresenter.newInstance().cancelMatch(isTimeOut);
    }

    /**
     * 开始匹配
     */
    private void startMatch() {
        //开始匹配
        if (!CheckUtils.isNetworkConnected(ContextHolderUtil.getContext())) {
            TipToast.tip(R.string.poor_network);
            return;
        }
        if (BTPhoneUtils.isBTPhoneCalling(ContextHolderUtil.getContext())) {
            TipToast.tip("请先退出蓝牙通话！");
            return;
        }
        AudioFocusInfo focusInfo = audioStatusManager.getCurrentFocus();
        // A null focus, or focus already held for matching, lets the request through. Any other
        // holder blocks it and shows its own tip text.
        if (focusInfo != null && focusInfo != AudioFocusInfo.AUDIO_FOCUS_TYPE_MATCH) {
            TipToast.tip(focusInfo.getTips());
            return; //匹配焦点不拦截
        }
        if (TextUtils.isEmpty(PreferencesUtils.instance().getUserInfo())) {
            TipToast.tip("用户信息获取失败！");
            return;
        }
        // Nickname and avatar are copied only when the stored JSON parses, and coordinates only
        // when a last known location exists. Otherwise those fields keep their ChatInfo defaults.
        UserInfo userInfo = GsonUtil.objectFromJson(PreferencesUtils.instance().getUserInfo(), UserInfo.class);
        ChatInfo chatInfo = new ChatInfo();
        if (userInfo != null) {
            chatInfo.setNickName(userInfo.getNickName());
            chatInfo.setHeadImgUrl(userInfo.getHeadImgUrl());
        }
        MogoLocation location = MogoApisHandler.getInstance().getApis().getMapServiceApi().getSingletonLocationClient(ContextHolderUtil.getContext()).getLastKnowLocation();
        if (location != null) {
            chatInfo.setLon(location.getLongitude());
            chatInfo.setLat(location.getLatitude());
        }
        ChatPresenter.newInstance().startMatch(chatInfo);
    }

    /**
     * Returns to the idle state: shows the match button, closes any matching dialog, hides the
     * call panel, resets its texts and cancels the timeout.
     */
    public void onMatch() {
        chatState = ChatConst.CHAT_MATCH;
        matchView.setVisibility(View.VISIBLE);
        if (matchingDialog != null) {
            matchingDialog.dismiss();
        }
        callingView.setVisibility(View.GONE);
        callingTimer.setText(ContextHolderUtil.getContext().getResources().getString(R.string.module_car_chat_matching_wait));
        callingNickName.setText("");
        mHandler.removeCallbacks(mRunnable);
        // The GME type is reset only if it was GME_CHAT, so any other value is left unchanged.
        if (PreferencesUtils.instance().getGMEType() == ChatConst.GME_CHAT) {
            PreferencesUtils.instance().setGMEType(ChatConst.GME_INIT_STATE);
        }
    }

    public void onMatching() {
        chatState = ChatConst.CHAT_MATCHING;
        // The timeout starts before the dialog is shown. It is removed when onMatch or onChatting
        // follows.
        mHandler.postDelayed(mRunnable, 30 * 1000);
        matchView.setVisibility(View.GONE);
        callingView.setVisibility(View.GONE);
        // A new dialog is created for each matching session. Its cancel callback reports a user
        // cancel, unlike the timeout.
        matchingDialog = new MatchingDialog(ContextHolderUtil.getContext(), () -> cancelMatch(false));
        matchingDialog.show();
        PreferencesUtils.instance().setGMEType(ChatConst.GME_CHAT);
    }


    public void onChatting(ChatInfo chatInfo) {
        chatState = ChatConst.CHAT_CHATTING;
        mHandler.removeCallbacks(mRunnable);
        matchView.setVisibility(View.GONE);
        if (matchingDialog != null && matchingDialog.isShowing()) {
            matchingDialog.dismiss();
        }
        callingView.setVisibility(View.VISIBLE);
        // These options go to SkinAbleBitmapTarget, while the Glide request itself repeats the
        // placeholder and the circle crop.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.module_carchatting_default_head_img)
                .error(R.drawable.module_carchatting_default_head_img);
        GlideApp.with(ContextHolderUtil.getContext())
                .asBitmap()
                .load(chatInfo.getHeadImgUrl())
                .placeholder(R.drawable.module_carchatting_default_head_img)
                .circleCrop()
                .into(new SkinAbleBitmapTarget(callingHead, options));
        //通话过程中
        callingNickName.setText(TextUtils.isEmpty(chatInfo.getNickName()) ? "蘑菇车主" : chatInfo.getNickName());
        // Shows the waiting text until setChatTime replaces it.
        callingTimer.setText(ContextHolderUtil.getContext().getResources().getString(R.string.module_car_chat_matching_wait));
        PreferencesUtils.instance().setGMEType(ChatConst.GME_CHAT);
    }

    /**
     * Expects an already formatted duration string and adds the in-call label before it.
     */
    public void setChatTime(String time) {
        callingTimer.setText("通话中 " + time);
    }

    /**
     * Each action works in only one state: the chat action starts a match when idle, and the
     * cancel action cancels matching or hangs up a call. Any other combination is ignored.
     */
    @Override
    public void onIntentReceived(String action, Intent intent) {
        Log.d("ChatModule", "onIntentReceived------" + action);
        if ("com.zaltatro.imdemo.chat".equals(action) && chatState == ChatConst.CHAT_MATCH) {
            //开始匹配
            startMatch();
        } else if ("com.zaltatro.commin.cancel".equals(action) && chatState == ChatConst.CHAT_MATCHING) {
            //取消呼叫
            cancelMatch(false);
        } else if ("com.zaltatro.commin.cancel".equals(action) && chatState == ChatConst.CHAT_CHATTING) {
            //取消聊天
            updateChatStatus();
        }
    }

    //接收CMD指令
    @Override
    public void onCmdSelected(String cmd) {
        // Same state mapping as onIntentReceived, keyed by command names: the cancel command
        // cancels while matching and hangs up while chatting.
        if ("CMD_CAR_CHAT_MATCH".equals(cmd) && chatState == ChatConst.CHAT_MATCH) {
            //匹配
            startMatch();
        } else if ("CMD_CAR_CHAT_CANCEL_CALL".equals(cmd) && chatState == ChatConst.CHAT_MATCHING) {
            //取消呼叫
            cancelMatch(false);
        } else if ("CMD_CAR_CHAT_CANCEL_CALL".equals(cmd) && chatState == ChatConst.CHAT_CHATTING) {
            //取消通话
            updateChatStatus();
        }
    }

    /**
     * 清除视图 资源等
     */
    public void onDestroy() {
        //移除对应的view
        Log.d("ChatModule", "ChatViewManager------>onDestroy()");
        // Reverses each registration the constructor made and drops a pending timeout so it cannot
        // fire after teardown.
        VoiceUtil.newInstance().unregisterViewVoice(this);
        ChatExitRegisterCenter.getInstance().unregisterChatExitListener("ChatViewManager");
        MogoApisHandler.getInstance().getApis().getEntranceButtonController().removeLeftFeatureView(chatView);
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onChatExit() {
        // Hangs up only when both the stored GME type and the local state show an active call.
        // While idle or matching, nothing is sent.
        if (PreferencesUtils.instance().getGMEType() == ChatConst.GME_CHAT && chatState == ChatConst.CHAT_CHATTING) {
            updateChatStatus();
        }
    }
}

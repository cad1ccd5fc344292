/*
 * Shows an incoming-chat-call overlay through the system WindowManager and turns the user's choice
 * into a status reply for the caller. showChatWindow stores the ChatInfo and restarts a 30-second
 * timer that refuses the call. On first show it also registers voice and intent listeners and
 * inflates the full-screen layout. toBig and toSmall swap between a full-screen window and a
 * corner window that share one LayoutParams object. Taps, voice commands, intents and the timer
 * all end in answerCall or refuseCall. When their checks pass, these rewrite mChatInfo as a reply,
 * send it through ChatPresenter, release audio and call hideChatWindow to unregister and remove
 * the view.
 */
package com.pridator.chat.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pridator.chat.R;
import com.pridator.chat.audio.AudioFocusUtil;
import com.pridator.chat.presenter.ChatPresenter;
import com.pridator.chat.provider.ChatConst;
import com.pridator.chat.util.MediaPlayerHelper;
import com.pridator.chat.voice.ChatWindowVoiceListener;
import com.pridator.chat.voice.VoiceUtil;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.chat.AudioFocusInfo;
import com.pridator.service.chat.ChatInfo;
import com.pridator.service.chat.IAudioStatusProvider;
import com.pridator.service.chat.UserInfo;
import com.pridator.utils.PreferencesUtils;
import com.pridator.utils.TipToast;
import com.pridator.utils.chat.BTPhoneUtils;
import com.pridator.utils.glide.GlideApp;
import com.pridator.utils.network.utils.GsonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatWindowManager implements View.OnClickListener, ChatWindowVoiceListener {

    /**
     * True from the first showChatWindow until hideChatWindow runs, so later showChatWindow calls
     * only refresh the data and the timer instead of registering listeners again.
     */
    private boolean isWindowShow = false;
    /**
     * The one view attached to windowManager, or null; toBig and toSmall remove it before adding a
     * replacement so at most one overlay is attached.
     */
    private View chatWindowView;
    private TextView tvBigAnswer, tvBigCancel, tvNickName;
    private CircleImageView ivHeadImg;
    private ImageButton btnScale,ibSmallAnswer, ibSmallCancel;
    /**
     * Created with the constructing thread's Looper and used only to run the call timeout.
     */
    private Handler mHandler = new Handler();
    private ChatInfo mChatInfo;

    /**
     * Posted for 30000 ms by showChatWindow and removed by hideChatWindow, so an unanswered call
     * is refused 30 s after the last show.
     */
    private Runnable mRunnable = () -> refuseCall();

    //获取WindowManager
    private WindowManager windowManager = (WindowManager)ContextHolderUtil.getContext()
            .getSystemService(Context.WINDOW_SERVICE);
    //设置LayoutParam
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    /**
     * Read by answerCall to learn which audio source holds focus before accepting.
     */
    private final IAudioStatusProvider audioStatusManager = MogoApisHandler.getInstance()
            .getApis().getAudioStatusManager();

    /**
     * Each call replaces mChatInfo, but while the window is already shown the view is not rebuilt,
     * so the name shown stays the one from the first call.
     */
    public void showChatWindow(ChatInfo chatInfo) {
        mChatInfo = chatInfo;

        // Removing before posting keeps a single pending timeout: two calls 10 s apart refuse the
        // call 30 s after the second.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 30000);
        if (!isWindowShow) {
            isWindowShow = true;
            // Registered once per show cycle; hideChatWindow undoes both registrations.
            VoiceUtil.newInstance().registerWindowCall(this);
            VoiceUtil.newInstance().registerWindowCancelCall(this);
            toBig();
        }
    }

    /**
     * Rebuilds the full-screen layout from scratch and rebinds the view fields; mChatInfo must
     * already be set because the name and avatar are read from it.
     */
    private void toBig() {
        if (chatWindowView != null) {
            windowManager.removeView(chatWindowView);
        }
        chatWindowView = View.inflate(ContextHolderUtil.getContext(),
                R.layout.window_incomming_call_big, null);

        btnScale = chatWindowView.findViewById(R.id.btnScale);
        btnScale.setOnClickListener(this);

        ivHeadImg = chatWindowView.findViewById(R.id.ivHead);
        tvNickName = chatWindowView.findViewById(R.id.tvUserName);
        tvBigAnswer = chatWindowView.findViewById(R.id.tvBigAnswer);
        tvBigAnswer.setOnClickListener(this);
        tvBigCancel = chatWindowView.findViewById(R.id.tvBigCancel);
        tvBigCancel.setOnClickListener(this);

        // Assigning flags instead of OR-ing them clears the FLAG_NOT_FOCUSABLE that toSmall sets
        // on the shared params.
        layoutParams.type = 99;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // For the "sihao_X5" flavor, systemUiVisibility is not written here, so it keeps whatever
        // value the shared layoutParams already holds.
        if(!"sihao_X5".equals(DebugConfig.getCarBrandFlavor())){
            layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = 1;
        //需要设置width和height
        layoutParams.width =  WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height =  WindowManager.LayoutParams.MATCH_PARENT;
        // Reset to zero because toSmall leaves its corner offsets in the same params object.
        layoutParams.x = 0;
        layoutParams.y = 0;

        tvNickName.setText(mChatInfo.getNickName());
        // Glide loads the avatar asynchronously, showing the placeholder until then and cropping
        // the image to a circle.
        GlideApp.with(ContextHolderUtil.getContext()).load(mChatInfo.getHeadImgUrl())
                .placeholder(R.drawable.icon_avator_big).circleCrop().into(ivHeadImg);

        windowManager.addView(chatWindowView, layoutParams);
    }
    /**
     * Replaces the window with a compact corner layout; tapping its background calls toBig, so the
     * user can switch back and forth until the call is handled.
     */
    private void toSmall() {
        if (chatWindowView != null) {
            windowManager.removeView(chatWindowView);
        }
        chatWindowView = View.inflate(ContextHolderUtil.getContext(),
                R.layout.window_incomming_call_small, null);

        chatWindowView.setOnClickListener((View v) -> {
            toBig();
        });

        tvNickName = chatWindowView.findViewById(R.id.tvSmallUserName);
        ibSmallAnswer = chatWindowView.findViewById(R.id.ibSmallAnswer);
        ibSmallCancel = chatWindowView.findViewById(R.id.ibSmallCancel);
        ibSmallAnswer.setOnClickListener(this);
        ibSmallCancel.setOnClickListener(this);

        // Not focusable, so key input and touches outside the small window reach the app behind
        // it.
        layoutParams.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //设置效果为背景透明
        layoutParams.format = PixelFormat.RGBA_8888;
        //重力
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        //需要设置width和height
        layoutParams.width = (int) ContextHolderUtil.getContext().getResources()
                .getDimension(com.pridator.chat.R.dimen.module_call_chat_state_width);
        layoutParams.height = (int) ContextHolderUtil.getContext().getResources()
                .getDimension(com.pridator.chat.R.dimen.module_call_chat_state_height);
        // With RIGHT|BOTTOM gravity, x and y are offsets measured from the right and bottom edges.
        layoutParams.x = (int) ContextHolderUtil.getContext().getResources()
                .getDimension(R.dimen.module_call_chat_state_location_x);
        layoutParams.y = (int) ContextHolderUtil.getContext().getResources()
                .getDimension(com.pridator.chat.R.dimen.module_call_chat_state_location_y);

        tvNickName.setText(mChatInfo.getNickName());

        windowManager.addView(chatWindowView, layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Both layouts route their answer and cancel ids here; only btnScale changes the window
        // size.
        if (v.getId() == R.id.btnScale) {
            toSmall();
        }else if (v.getId() == R.id.tvBigAnswer) {
            answerCall();
        }else if (v.getId() == R.id.tvBigCancel) {
            refuseCall();
        }else if(v.getId() == R.id.ibSmallAnswer) {
            answerCall();
        }else if(v.getId() == R.id.ibSmallCancel) {
            refuseCall();
        }
    }

    /**
     * Three checks run in order: an active Bluetooth phone call, audio focus held by something
     * other than a call, and unreadable stored user info. Any failure shows a toast and returns
     * with the window and timeout still in place.
     */
    private void answerCall() {
        if(BTPhoneUtils.isBTPhoneCalling(ContextHolderUtil.getContext())) {
            TipToast.tip("请先退出蓝牙通话！");
            return;
        }
        AudioFocusInfo info = audioStatusManager.getCurrentFocus();
        if(info != null){
            // A null focus counts as free; a non-null focus passes only when it is
            // AUDIO_FOCUS_TYPE_CALL.
            if(info != AudioFocusInfo.AUDIO_FOCUS_TYPE_CALL){
                TipToast.tip(info.getTips());
                return;
            }
        }

        UserInfo userInfo = GsonUtil.objectFromJson(PreferencesUtils.instance().getUserInfo(), UserInfo.class);
        if (userInfo == null) {
            TipToast.tip("用户信息获取失败！");
            return;
        }

        // The reply reverses direction: the old sender becomes receiver and this device's
        // Utils.getSn() becomes sender. Status 1 marks an answer, while refuseCall uses 2. Name
        // and avatar become the local user's.
        mChatInfo.setStatus(1);
        mChatInfo.setType(0);
        mChatInfo.setSnReceiver(mChatInfo.getSnSender());
        mChatInfo.setSnSender(Utils.getSn());
        mChatInfo.setNickName(userInfo.getNickName());
        mChatInfo.setHeadImgUrl(userInfo.getHeadImgUrl());
        ChatPresenter.newInstance().updateChatStatus(mChatInfo);

        // The chat message stored in preferences is also marked status 1, but only if it parses.
        ChatInfo storedInfo = GsonUtil.objectFromJson(PreferencesUtils.instance().getChatMessage(), ChatInfo.class);
        if (storedInfo != null) {
            storedInfo.setStatus(1);
            PreferencesUtils.instance().setChatMessage(GsonUtil.jsonFromObject(storedInfo));
        }

        // Audio cleanup is the same as in refuseCall.
        AudioFocusUtil.getInstance().releaseDuck();
        AudioFocusUtil.getInstance().focusBroadcast(0);
        MediaPlayerHelper.newInstance().release();

        //标记浮窗对话框未关闭
        MogoApisHandler.getInstance().getApis().getStatusManagerApi().setIsCloseDialog("BaseLevelFloatDialog",false);
        hideChatWindow();
    }

    /**
     * Builds the same reversed reply with status 2 and roomId -1. It has no precondition checks,
     * so the cancel buttons, the reject voice and intent, and the timeout always close the window.
     * The caller's name, avatar and the stored message are left unchanged.
     */
    private void refuseCall() {
        mChatInfo.setStatus(2);
        mChatInfo.setType(0);
        mChatInfo.setSnReceiver(mChatInfo.getSnSender());
        mChatInfo.setSnSender(Utils.getSn());
        mChatInfo.setRoomId(-1);
        ChatPresenter.newInstance().updateChatStatus(mChatInfo);

        AudioFocusUtil.getInstance().releaseDuck();
        AudioFocusUtil.getInstance().focusBroadcast(0);
        MediaPlayerHelper.newInstance().release();

        hideChatWindow();
    }

    /**
     * Safe to call repeatedly: the isWindowShow guard makes second calls no-ops. The timeout is
     * also removed here.
     */
    public void hideChatWindow() {
        if (isWindowShow && windowManager != null && chatWindowView != null) {
            isWindowShow = false;
            VoiceUtil.newInstance().unregisterWindowCall(this);
            VoiceUtil.newInstance().unregisterWindowCancelCall(this);
            // Only GME_CHAT is reset to GME_INIT_STATE; any other GME state is left as it is.
            if(PreferencesUtils.instance().getGMEType() == ChatConst.GME_CHAT){
                PreferencesUtils.instance().setGMEType(ChatConst.GME_INIT_STATE);
            }
            windowManager.removeView(chatWindowView);
            chatWindowView = null;
            mHandler.removeCallbacks(mRunnable);
            // Drops references to the removed layout so a later show binds fresh views.
            tvBigAnswer = null;
            tvBigCancel = null;
            tvNickName = null;
            ivHeadImg = null;
            btnScale = null;
            ibSmallAnswer = null;
            ibSmallCancel = null;
        }
    }

    @Override
    public void onIntentReceived(String action, Intent intent) {
        // Only the accept and reject actions registered through VoiceUtil are handled; any other
        // action is ignored.
        switch (action) {
            case VoiceUtil.VOICE_INTENT_ANSWER_CALL:
                answerCall();
                break;
            case VoiceUtil.VOICE_INTENT_REFUSE_CALL:
                refuseCall();
                break;
        }
    }

    @Override
    public void onCmdAction(String s) {
        // Fires for the "yes" answers passed to speakQAndACmd; the recognized text is unused.
        answerCall();
    }

    @Override
    public void onCmdCancel(String s) {
        // Fires for the "no" answers; the recognized text is unused.
        refuseCall();
    }
}

/*
 * Exposes the chat module through a routed provider that other modules call. `init` must run
 * first: it stores the context used to register broadcast receivers and creates the API model that
 * the user-info calls delegate to. `initChat` starts the socket layer, requests the network,
 * resets the voice engine state in preferences, and initialises the presenter and audio focus. It
 * then registers the phone and exit-chat receivers. `unInitChat` tears these down in roughly the
 * same order.
 */
package com.pridator.chat.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.pridator.chat.audio.AudioFocusUtil;
import com.pridator.chat.gme.GMEHelper;
import com.pridator.chat.net.ChatApiModel;
import com.pridator.chat.presenter.ChatPresenter;
import com.pridator.chat.receiver.ChatExitReceiver;
import com.pridator.chat.receiver.PhoneReceiver;
import com.pridator.chat.socket.IMSocketUtils;
import com.pridator.chat.util.NetworkUtilKt;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.service.chat.BaseResponse;
import com.pridator.service.chat.ChatInfo;
import com.pridator.service.chat.DriverInfo;
import com.pridator.service.chat.IChatProvider;
import com.pridator.service.chat.UserInfo;
import com.pridator.utils.PreferencesUtils;

import io.reactivex.Observer;

/**
 * The ARouter route path is the key callers use to look up this provider.
 */
@Route(path = "/chat/api")
public class ChatProvider implements IChatProvider {

    private Context mContext;
    private ChatApiModel chatApiModel;

    /**
     * The receiver fields hold the registered instances so they can be unregistered later; null
     * means not currently registered.
     */
    private PhoneReceiver receiver;
    private ChatExitReceiver chatExitReceiver;


    @Override
    public void init(Context context) {
        // Receivers are registered and unregistered on this context, so `init` must precede
        // `initChat` and `unInitChat`.
        mContext = context;
        // `getUserInfo` and `updateUserInfo` dereference this model, so they need `init` to have
        // run.
        chatApiModel = new ChatApiModel();
    }

    @Override
    public void initChat() {
        IMSocketUtils.INSTANCE.init();
        Log.d(ChatConst.TAG, "Init------");
        NetworkUtilKt.requestNetwork();
        // Sets the stored voice engine type to 0 (`GME_INIT_STATE`) so each chat session starts
        // from the initial state.
        PreferencesUtils.instance().setGMEType(ChatConst.GME_INIT_STATE);
        // The presenter and audio focus get the context from `ContextHolderUtil` rather than
        // `mContext`.
        ChatPresenter.newInstance().Init(ContextHolderUtil.getContext());
        AudioFocusUtil.getInstance().init(ContextHolderUtil.getContext());
        registerPhoneReceiver();
        registerChatExitReceiver();
    }

    @Override
    public void requestCall(ChatInfo toChatInfo, DriverInfo driverInfo) {
        ChatPresenter.newInstance().requestCall(toChatInfo, driverInfo);
    }

    @Override
    public boolean isRoomEntered() {
        // Reports whether a voice room has been entered, as tracked by the GME helper.
        return GMEHelper.INSTANCE.isRoomEntered();
    }


    @Override
    public void unInitChat() {
        Log.d(ChatConst.TAG, "unInit------");
        IMSocketUtils.INSTANCE.unInit();
        ChatPresenter.newInstance().UnInit();
        AudioFocusUtil.getInstance().unInit(ContextHolderUtil.getContext());
        // The unregister helpers skip when their field is null, so a repeated `unInitChat` does
        // not unregister twice.
        unRegisterPhoneReceiver();
        unRegisterChatExitReceiver();
    }

    private void registerPhoneReceiver(){
        receiver = new PhoneReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        // Besides system call-state actions, the filter listens for Bluetooth hands-free call,
        // audio and connection changes, since in-car calls may arrive that way.
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        // 蓝牙电话连接状态改变
        intentFilter.addAction("android.bluetooth.headsetclient.profile.action.CONNECTION_STATE_CHANGED");
        // 蓝牙电话通话状态改变
        intentFilter.addAction("android.bluetooth.headsetclient.profile.action.AG_CALL_CHANGED");
        // 蓝牙电话音频状态改变，可以观察电话是否通话
        intentFilter.addAction("android.bluetooth.headsetclient.profile.action.AUDIO_STATE_CHANGED");

        mContext.registerReceiver(receiver,intentFilter);
    }

    private void registerChatExitReceiver(){
        chatExitReceiver = new ChatExitReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(ChatExitReceiver.ACTION_EXIT_CHAT);
        mContext.registerReceiver(chatExitReceiver,intentFilter);
    }

    private void unRegisterPhoneReceiver(){
        if(receiver!=null){
            mContext.unregisterReceiver(receiver);
            // Clearing the field makes later unregister calls no-ops.
            receiver = null;
        }
    }

    private void unRegisterChatExitReceiver(){
        if(chatExitReceiver!=null){
            mContext.unregisterReceiver(chatExitReceiver);
            chatExitReceiver = null;
        }
    }

    @Override
    public void getUserInfo(Observer<BaseResponse<UserInfo>> observer) {
        chatApiModel.getUserInfo(observer);
    }

    @Override
    public void updateUserInfo(int type, String value, Observer<BaseResponse<Object>> observer) {
        chatApiModel.updateUserInfo(type, value, observer);
    }
}

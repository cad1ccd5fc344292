/*
 * Starts a chat call to the user behind a map marker after a chain of guard checks: network,
 * active Bluetooth phone call, audio focus, and stored user info. Each failed check shows a toast
 * and returns without calling. When every check passes, it builds a ChatInfo from the local user
 * and a DriverInfo from the target marker, then hands both to the chat API's requestCall.
 */
package com.pridator.module.v2x.utils;

import android.text.TextUtils;

import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.v2x.R;
import com.pridator.service.chat.AudioFocusInfo;
import com.pridator.service.chat.ChatInfo;
import com.pridator.service.chat.DriverInfo;
import com.pridator.service.chat.UserInfo;
import com.pridator.utils.CheckUtils;
import com.pridator.utils.PreferencesUtils;
import com.pridator.utils.TipToast;
import com.pridator.utils.chat.BTPhoneUtils;
import com.pridator.utils.network.utils.GsonUtil;

/**
 * 聊天工具类
 */
public class ChartingUtil {

    /**
     * 打电话
     *
     * @param markerUserInfo 用户信息
     * @param self           自己的位置
     */
    public static void callChatting(MarkerUserInfo markerUserInfo, MarkerLocation self) {
        try {
            if (!CheckUtils.isNetworkConnected(ContextHolderUtil.getContext())) {
                TipToast.tip(R.string.poor_network);
                return;
            }
            if (BTPhoneUtils.isBTPhoneCalling(ContextHolderUtil.getContext())) {
                //蓝牙通话中呼叫
                TipToast.tip("请先退出蓝牙通话！");
                return;
            }
            AudioFocusInfo audioFocusInfo = MogoApisHandler.getInstance().getApis().getAudioStatusManager().getCurrentFocus();
            // A null focus or a call-type focus lets the call proceed; any other focus holder
            // blocks it, and that holder's tips text is shown.
            if (audioFocusInfo != null && audioFocusInfo != AudioFocusInfo.AUDIO_FOCUS_TYPE_CALL) {
                TipToast.tip(audioFocusInfo.getTips());
                return;
            }
            if (TextUtils.isEmpty(PreferencesUtils.instance().getUserInfo())) {
                TipToast.tip("用户信息获取失败！");
                return;
            }
            // The stored user JSON was already checked as non-empty above, so this parse reads the
            // same preference value a second time.
            UserInfo userInfo = GsonUtil.objectFromJson(PreferencesUtils.instance().getUserInfo(), UserInfo.class);
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(0);
            chatInfo.setSnSender(Utils.getSn());
            chatInfo.setSnReceiver(markerUserInfo.getSn());
            chatInfo.setNickName(userInfo.getNickName());
            chatInfo.setHeadImgUrl(userInfo.getHeadImgUrl());
            // Without a self location, the sender coordinates on ChatInfo stay unset.
            if (self != null) {
                chatInfo.setLon(self.getLon());
                chatInfo.setLat(self.getLat());
            }

            DriverInfo driverInfo = new DriverInfo();
            driverInfo.setUserHead(markerUserInfo.getUserHead());
            driverInfo.setUserName(markerUserInfo.getUserName());
            driverInfo.setSn(markerUserInfo.getSn());
            MogoApisHandler.getInstance().getApis().getChatApi().requestCall(chatInfo, driverInfo);

        } catch (Exception e) {
            // Any exception, for example from a null markerUserInfo, is only printed, and the
            // caller gets no signal that the call was not requested.
            e.printStackTrace();
        }
    }
}

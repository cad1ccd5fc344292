package com.pridator.utils.chat;

import android.content.Context;
import android.provider.Settings;

import com.pridator.utils.logger.Logger;

/**
 * 车聊麦克风通道：打开时车机把麦克风输入交给车聊，关闭时还给系统（语音助手、蓝牙电话）。
 * 状态写在系统设置 "chat_mic_channel" 中（1 打开，0 关闭），由车机的音频服务读取。
 */
public final class ChatMicUtils {
    private static final String TAG = "ChatMicUtils";
    private static final String KEY_CHAT_MIC_CHANNEL = "chat_mic_channel";

    private ChatMicUtils() {
    }

    /**
     * A write the system refuses (no WRITE_SETTINGS) is logged and dropped.
     */
    public static void setMicChannel(Context context, boolean open) {
        try {
            Settings.System.putInt(context.getContentResolver(), KEY_CHAT_MIC_CHANNEL, open ? 1 : 0);
        } catch (SecurityException e) {
            Logger.e(TAG, e, "set mic channel %s failed", open);
        }
    }
}

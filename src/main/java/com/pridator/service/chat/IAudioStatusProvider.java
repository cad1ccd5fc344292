package com.pridator.service.chat;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Arbitrates one shared audio channel among the AudioFocusInfo types. requestFocus returns a type
 * rather than a boolean.
 */
public interface IAudioStatusProvider  extends IProvider {

    /**
     * Reports success or failure together with the AudioFocusInfo involved.
     */
    interface RequestCallback {

        /**
         * 申请音频焦点结果
         *
         * @param success 申请结果是否成功.
         *                true:成功
         *                false:失败
         * @param info
         */
        void onResult(boolean success, AudioFocusInfo info);

    }
    /**
     * Called when the channel is freed. Register and unregister the same listener instance.
     */
    interface FocusListener {
        /**
         * 语音消息通道被释放
         */
        void onRelease();
    }

    /**
     * 混音注册
     * @param listener
     */
    void registerFocusListener(FocusListener listener);
    /**
     * 混音取消注册
     * @param listener
     */
    void unregisterFocusListener(FocusListener listener);
    /**
     * 判断当前混音管理，混音模块，分配的类型
     */
    AudioFocusInfo getCurrentFocus();
    /**
     * 申请混音资源
     * @param type 当前需要的AudioFocusInfo
     */
    AudioFocusInfo requestFocus(AudioFocusInfo type);
    /**
     * 释放混音资源
     */
    void release();
    /**
     * 按类型释放混音资源
     * @param type 当前需要释放的 AudioFocusInfo
     */
    void releaseByType(AudioFocusInfo type);
}

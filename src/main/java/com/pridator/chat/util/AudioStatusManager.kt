/*
 * Tracks a single holder of audio focus and is registered with ARouter under /chat/audioStatus.
 * requestFocus grants focus only when it is free or already held by the same object, and otherwise
 * returns the current holder. releaseByType clears focus only for that exact holder. release
 * clears it in every case, after notifying each registered listener.
 */
package com.pridator.chat.util

import android.content.Context
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Route

import com.pridator.service.chat.AudioFocusInfo
import com.pridator.service.chat.IAudioStatusProvider

import java.util.ArrayList

/**
 * 音频焦点管理 Manager
 */
@Route(path = "/chat/audioStatus")
class AudioStatusManager : IAudioStatusProvider {

    companion object{
        private const val TAG = "AudioStatusManager"
    }

    var mFocusInfo : AudioFocusInfo? = null

    var mListeners: ArrayList<IAudioStatusProvider.FocusListener> = ArrayList<IAudioStatusProvider.FocusListener>()

    override fun init(context: Context?) {
    }

    override fun requestFocus(focusInfo: AudioFocusInfo): AudioFocusInfo? {
        Log.d(TAG, "requestFocus: " +
                "curr:${getCurrentFocus()}, " +
                "request:${focusInfo}")
        var res: AudioFocusInfo? = null
        // Ownership is decided by identity, not equals: with A held, asking for A again returns
        // null (success), while asking for B returns A and leaves A in place.
        if(null == mFocusInfo || mFocusInfo === focusInfo){
            res = null
            mFocusInfo = focusInfo
        } else{
            res = mFocusInfo
        }
        Log.d(TAG, "requestFocus: ${if(null != res)"焦点被占用" else "成功"}, " +
                "当前焦点: ${getCurrentFocus()}");
        return res;
    }

    override fun getCurrentFocus(): AudioFocusInfo? {
        return mFocusInfo
    }

    override fun release() {

        for(listener in mListeners){
            listener.onRelease()
        }
        mFocusInfo = null

    }

    /**
     * Unlike release, this path notifies no listeners, and an argument that is not the current
     * holder leaves focus unchanged.
     */
    override fun releaseByType(focusInfo: AudioFocusInfo?) {
        if(mFocusInfo === focusInfo){
            mFocusInfo = null
        }
    }

    override fun registerFocusListener(listener: IAudioStatusProvider.FocusListener?) {

        if(null != listener && !mListeners.contains(listener)){
            mListeners.add(listener)
        }
    }

    override fun unregisterFocusListener(listener: IAudioStatusProvider.FocusListener?) {
        if(null != listener && mListeners.contains(listener)){
            mListeners.remove(listener)
        }
    }
}

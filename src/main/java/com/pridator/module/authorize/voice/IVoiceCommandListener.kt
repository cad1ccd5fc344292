/*
 * Gives default voice-command callbacks, so implementers only need to supply the agree and
 * disagree actions. A selected command word is passed to VoiceManager with this object as the
 * listener. The action, cancel and time-out callbacks do nothing, and the end of speech is only
 * logged.
 */
package com.pridator.module.authorize.voice

import com.pridator.commons.voice.IMogoVoiceCmdCallBack
import com.pridator.utils.logger.Logger

private const val IVoiceCommandTAG = "IVoiceCommandTAG"

interface IVoiceCommandListener : IMogoVoiceCmdCallBack, IVoiceBusinessListener {

    /**
     * 语音当前注册词被选中
     *
     * @param cmd
     */
    override fun onCmdSelected(cmd: String?) {
        // A null command is logged as "cmd is null" and is not dispatched.
        Logger.i(IVoiceCommandTAG, "onCmdSelected cmd:${cmd ?: "cmd is null"}")
        // 空指针的防护
        cmd?.let {
            // 语音命令选中回调
            VoiceManager.handleOnCmdSelected(cmd, this)
        }
    }

    /**
     * 业务选中弹窗后的语音文案
     *
     * @param speakText 语音文案
     */
    override fun onCmdAction(speakText: String?) {

    }

    /**
     * 语音弹窗被取消
     *
     * @param speakText 语音文案
     */
    override fun onCmdCancel(speakText: String?) {

    }

    /**
     * 语音触发弹窗的语音播报结束
     *
     * @param speakText 播报文案
     */
    override fun onSpeakEnd(speakText: String?) {
        Logger.i(IVoiceCommandTAG, "onSpeakEnd --- speakText : $speakText")

    }

    /**
     * 语音选择超时
     *
     * @param speakText 播报文案
     */
    override fun onSpeakSelectTimeOut(speakText: String?) {

    }
}

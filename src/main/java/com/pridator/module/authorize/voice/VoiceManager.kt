/*
 * Maps the two ways a voice answer can arrive onto the shared agree or disagree callbacks.
 * Registered wake-free command ids go through handleOnCmdSelected, and intent actions go through
 * handleOnIntentCmd. A command that matches neither constant is logged and otherwise ignored.
 */
package com.pridator.module.authorize.voice

import android.content.Intent
import com.pridator.utils.logger.Logger

object VoiceManager {
    private const val TAG = "VoiceManager"

    fun handleOnCmdSelected(cmd: String, listener: IVoiceCommandListener) {
        Logger.i(TAG, "handleOnCmdSelected: cmd ---> $cmd")
        when (cmd) {
            VoiceUtil.VOICE_REGISTER_AUTHORIZE_AGREE -> {
                Logger.i(TAG, "语音免唤醒 同意")
                listener.onVoiceCmdAgree()
            }
            VoiceUtil.VOICE_REGISTER_AUTHORIZE_DISAGREE -> {
                Logger.i(TAG, "语音免唤醒 不同意")
                listener.onVoiceCmdDisAgree()
            }
        }
    }

    /**
     * The intent is not read here; only the command string chooses the callback.
     */
    fun handleOnIntentCmd(cmd: String, intent: Intent, listener: IVoiceAuthorizeIntentListener) {
        Logger.i(TAG, "handleOnIntentCmd: cmd -> $cmd")
        when (cmd) {
            VoiceUtil.VOICE_INTENT_AGREE -> {
                Logger.i(TAG, "语音唤醒 同意")
                listener.onVoiceCmdAgree()
            }
            VoiceUtil.VOICE_INTENT_DISAGREE -> {
                Logger.i(TAG, "语音唤醒 不同意")
                listener.onVoiceCmdDisAgree()
            }
        }
    }


}

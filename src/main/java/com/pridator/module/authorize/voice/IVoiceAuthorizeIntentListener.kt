/*
 * Gives a default intent handler that logs the command and, when both the command and the intent
 * are present, hands them to VoiceManager. VoiceManager then calls the agree or disagree callback
 * on this same object.
 */
package com.pridator.module.authorize.voice

import android.content.Intent
import com.pridator.service.intent.IMogoIntentListener
import com.pridator.utils.logger.Logger

private const val IVoiceIntentTAG = "IVoiceAuthorizeIntentListener"

interface IVoiceAuthorizeIntentListener : IMogoIntentListener, IVoiceBusinessListener {

    /**
     * 其他需要单独处理的语音指令,直接传递给[VoiceManager]处理，目前只接收同意和不同意
     *
     * @param cmd     cmd指令
     * @param intent  原始数据
     */
    override fun onIntentReceived(cmd: String?, intent: Intent?) {
        Logger.i(IVoiceIntentTAG, "cmd -> $cmd")
        // A null command or intent is logged and then ignored.
        if (intent != null && cmd != null) {
            VoiceManager.handleOnIntentCmd(cmd, intent, this)
        }
    }
}

/*
 * Adds and removes the voice inputs for the authorization prompt. The wake-free phrases in
 * agreeArray and disAgreeArray are registered with AIAssist, and the agree and disagree intent
 * actions with the intent manager fetched from the router when the object is first used. The
 * hasRegister flag makes repeated registerAll calls register only once, until unregisterAll clears
 * it. speak plays a TTS prompt whose callbacks go to the given command listener.
 */
package com.pridator.module.authorize.voice

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.pridator.commons.AbsMogoApplication
import com.pridator.commons.voice.AIAssist
import com.pridator.service.IMogoServiceApis
import com.pridator.service.intent.IMogoIntentManager
import com.pridator.utils.logger.Logger

object VoiceUtil {
    private const val TAG = "VoiceUtil"
    private var hasRegister = false //是否注册过了语音相关
    /**
     * Stays null when the router lookup in init does not return IMogoServiceApis; intent
     * registration and removal are then skipped.
     */
    private var intentRegister: IMogoIntentManager? = null

    const val VOICE_REGISTER_AUTHORIZE_AGREE = "CMD_AUTHORIZATION_AGREE"
    const val VOICE_REGISTER_AUTHORIZE_DISAGREE = "CMD_AUTHORIZATION_DISAGREE"

    const val VOICE_INTENT_AGREE = "com.zaltatro.agree"
    const val VOICE_INTENT_DISAGREE = "com.zhiao.disagree"

    private val agreeArray = arrayOf("同意", "调整", "好的")

    private val disAgreeArray = arrayOf("不同意", "不调整")

    /**
     * Runs once, on the object's first access, so a failed intent manager lookup is not tried
     * again.
     */
    init {
        Logger.i(TAG, "init")
        val service = ARouter.getInstance().build("/mogoservice/apis")
            .navigation()
        if (service is IMogoServiceApis) {
            intentRegister = service.getIntentManagerApi()
        }
    }

    fun speak(content: String, context: Context, listener: IVoiceCommandListener) {
        AIAssist.getInstance(context).speakTTSVoice(
            content,
            listener
        )

    }

    //注册语音相关
    fun registerAll(voiceCommand: IVoiceCommandListener,
                    intentCommand: IVoiceAuthorizeIntentListener,
                    context: Context = AbsMogoApplication.getApp().applicationContext) {
        // The flag is set before registering, so a later call with different listeners is ignored
        // and the first listeners stay in place.
        if (!hasRegister) {
            hasRegister = true
            registerAgree(context, voiceCommand, intentCommand)
            registerDisAgree(context, voiceCommand, intentCommand)
        }
    }

    //注册同意的
    private fun registerAgree(context: Context,
                              voiceCommand: IVoiceCommandListener,
                              intentCommand: IVoiceAuthorizeIntentListener) {
        Logger.i(TAG, "registerAgree")
        AIAssist.getInstance(context).registerUnWakeupCommand(
            VOICE_REGISTER_AUTHORIZE_AGREE,
            agreeArray, voiceCommand
        )
        // The agree and disagree registrations share one command listener; VoiceManager tells them
        // apart by the command id.
        intentRegister?.registerIntentListener(VOICE_INTENT_AGREE, intentCommand)

    }

    //注册不同意的
    private fun registerDisAgree(context: Context, voiceCommand: IVoiceCommandListener, intentCommand: IVoiceAuthorizeIntentListener) {
        Logger.i(TAG, "registerDisAgree")

        AIAssist.getInstance(context).registerUnWakeupCommand(
            VOICE_REGISTER_AUTHORIZE_DISAGREE,
            disAgreeArray, voiceCommand
        )
        intentRegister?.registerIntentListener(VOICE_INTENT_DISAGREE, intentCommand)
    }


    /**
     * Wake-free commands are removed by id alone, but intent listeners are removed by listener
     * object, so pass the same intent listener that was given to registerAll.
     */
    fun unregisterAll(context: Context, listener: IVoiceAuthorizeIntentListener) {
        Logger.i(TAG, "unregister All")

        AIAssist.getInstance(context)
            .unregisterUnWakeupCommand(VOICE_REGISTER_AUTHORIZE_AGREE)

        AIAssist.getInstance(context)
            .unregisterUnWakeupCommand(VOICE_REGISTER_AUTHORIZE_DISAGREE)
        // Clearing the flag lets the next registerAll call register again.
        hasRegister = false
        Logger.i(TAG, "unregister IntentVoiceCommand --- intentRegister:$intentRegister")
        intentRegister?.let {
            it.unregisterIntentListener(VOICE_INTENT_AGREE, listener)
            it.unregisterIntentListener(VOICE_INTENT_DISAGREE, listener)
        }

    }


}

/*
 * Routes voice commands and paging actions to V2X listeners. Wake commands are registered with the
 * intent manager and arrive through onIntentReceived. Unwake commands are registered with AIAssist
 * and arrive through onCmdSelected. Both kinds use the same command-keyed voiceCallbackMap. One
 * paging listener at a time receives Next and Prev from the action manager under "V2X_UI". init
 * must run before any unwake registration, since mContext is lateinit; an earlier call throws
 * inside the try and is only printed.
 */
package com.pridator.module.v2x.voice

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.pridator.commons.voice.AIAssist
import com.pridator.commons.voice.IMogoVoiceCmdCallBack
import com.pridator.module.v2x.V2XServiceManager
import com.pridator.service.intent.IMogoIntentListener
import com.pridator.service.module.IMogoActionListener
import com.pridator.service.module.MogoAction
import com.pridator.utils.logger.Logger

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * 语音命令工具类
 */
object V2XVoiceManager : IMogoVoiceCmdCallBack, IMogoActionListener, IMogoIntentListener {
    private val TAG = javaClass.simpleName

    /**
     * Held weakly so the manager does not keep the context alive; once it is collected, unwake
     * register and unregister calls silently do nothing.
     */
    private lateinit var mContext: WeakReference<Context>
    /**
     * Shared by wake and unwake commands, so registering the same command string both ways leaves
     * only the later listener.
     */
    private val voiceCallbackMap = ConcurrentHashMap<String, V2XVoiceCallbackListener>()
    private var voicePagingListener: V2XVoicePagingListener? = null

    fun init(context: Context) {
        mContext = WeakReference(context)
    }

    /**
     * All register and unregister calls lock the same object monitor. The callbacks are not
     * synchronized and rely on the concurrent map for their reads.
     */
    @Synchronized
    fun removeAllOnVoiceReceiveListener() {
        try {
            // Removing entries while iterating is allowed on a ConcurrentHashMap. Every key takes
            // both the unwake-command and the wake-command paths.
            for ((key, _) in voiceCallbackMap) {
                unRegisterUnWakeVoice(key)
                unRegisterWakeCmd(key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun registerWakeCmd(cmd: String, callbackListener: V2XVoiceCallbackListener): V2XVoiceManager {
        try {
            // Unregistering first drops any earlier listener and intent registration for cmd, so
            // registering a duplicate replaces it instead of adding a second one.
            unRegisterWakeCmd(cmd)
            voiceCallbackMap[cmd] = callbackListener
            // The listener is stored before the intent registration, so an intent that arrives
            // immediately already finds it.
            V2XServiceManager.getMogoIntentManager().registerIntentListener(cmd, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    @Synchronized
    fun unRegisterWakeCmd(cmd: String): V2XVoiceManager {
        try {
            voiceCallbackMap.remove(cmd)
            V2XServiceManager.getMogoIntentManager().unregisterIntentListener(cmd, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    @Synchronized
    fun registerUnWakeVoice(
        cmd: String,
        callbackListener: V2XVoiceCallbackListener
    ): V2XVoiceManager {
        try {
            if (!TextUtils.isEmpty(cmd)) {
                try {
                    unRegisterUnWakeVoice(cmd)
                    // If the context is gone, nothing is stored or registered, and the unregister
                    // call above did nothing either.
                    val context = mContext.get()
                    if (context != null) {
                        voiceCallbackMap[cmd] = callbackListener
                        // The second argument is whatever V2XVoiceConstants.sVoiceCmds holds for
                        // cmd; this object is passed as the callback that later receives
                        // onCmdSelected.
                        AIAssist.getInstance(context).registerUnWakeupCommand(
                            cmd,
                            V2XVoiceConstants.sVoiceCmds[cmd],
                            this
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    @Synchronized
    fun unRegisterUnWakeVoice(cmd: String): V2XVoiceManager {
        try {
            if (!TextUtils.isEmpty(cmd)) {
                try {
                    val context = mContext.get()
                    if (context != null) {
                        // The map entry is removed only while the context is still reachable;
                        // otherwise it stays, unlike in unRegisterWakeCmd.
                        voiceCallbackMap.remove(cmd)
                        AIAssist.getInstance(context).unregisterUnWakeupCommand(cmd, this)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    @Synchronized
    fun registerPagingCallback(voicePagingListener: V2XVoicePagingListener): V2XVoiceManager {
        try {
            // A second call replaces the previous paging listener and registers for "V2X_UI"
            // again.
            this.voicePagingListener = voicePagingListener
            V2XServiceManager.getMogoActionManager().registerActionListener("V2X_UI", this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    @Synchronized
    fun unRegisterPagingCallback(): V2XVoiceManager {
        try {
            // The field is cleared first, so an action that arrives during unregistration reaches
            // no listener through the safe call.
            voicePagingListener = null
            V2XServiceManager.getMogoActionManager().unregisterActionListener("V2X_UI", this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    override fun onIntentReceived(command: String?, intent: Intent?) {
        Logger.d("V2X_UI", "v2x voice command= $command")
        // Commands with no stored listener are ignored.
        voiceCallbackMap[command]?.onCallback(command, intent)
    }

    override fun onCmdSelected(cmd: String) {
        Logger.d("V2X_UI", "v2x voice command== onCmdSelected $cmd")
        // Unwake commands carry no intent, so listeners registered this way receive null for it.
        voiceCallbackMap[cmd]?.onCallback(cmd, null)
    }

    /**
     * These AIAssist callbacks are deliberately left empty; only command selection is forwarded.
     */
    override fun onSpeakSelectTimeOut(speakText: String) {}

    override fun onSpeakEnd(speakText: String) {}

    override fun onCmdAction(speakText: String) {}

    override fun onCmdCancel(speakText: String) {}

    override fun onActionDone(action: MogoAction?) {
        try {
            Logger.d("V2X_UI", "v2x voice command== onActionDone $action")
            if (action != null) {
                when (action) {
                    // Only Next and Prev are forwarded to the paging listener; every other action
                    // is ignored.
                    MogoAction.Next -> {
                        voicePagingListener?.onNextCallback()
                    }
                    MogoAction.Prev -> {
                        voicePagingListener?.onPrevCallback()
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

package com.pridator.chat.audio

import android.content.Context
import android.util.Log
import com.pridator.chat.gme.GMEHelper
import com.zaltatro.auto.micstrategy.MicStrategyManager

/**
 * Microphone focus of the voice rooms, held through the car's mic strategy service at VOIP
 * priority. While a room is entered the GME microphone follows the focus: off when a phone call or
 * another owner takes it, on again when it comes back.
 */
class AudioFocusImpl private constructor() {

    companion object {
        private const val TAG = "AudioFocusImpl"

        val instance: AudioFocusImpl by lazy { AudioFocusImpl() }
    }

    private val micFocusListener = MicStrategyManager.MicFocusListener { focusChange ->
        Log.d(TAG, "onMicFocuschanged: $focusChange")
        if (GMEHelper.isRoomEntered()) {
            GMEHelper.enableMic(focusChange == MicStrategyManager.GAIN)
        }
    }

    fun init(context: Context) {
        MicStrategyManager.getInstance(context).addMicFocusListener(micFocusListener)
    }

    /** Asks for the mic focus; true when this app holds it afterwards. */
    fun sendGetFocusIntent(context: Context): Boolean {
        val manager = MicStrategyManager.getInstance(context)
        manager.requestMicFocus(MicStrategyManager.VOIP_PRIORITY, null)
        return manager.findMicFocus(MicStrategyManager.VOIP_PRIORITY)
    }

    /** Gives the mic focus back; this also drops the focus listeners, so init registers again. */
    fun sendReleaseFocusIntent(context: Context) {
        MicStrategyManager.getInstance(context).abandonMicFocus()
        MicStrategyManager.getInstance(context).addMicFocusListener(micFocusListener)
    }

    fun findMicFocus(context: Context): Boolean =
        MicStrategyManager.getInstance(context).findMicFocus(MicStrategyManager.VOIP_PRIORITY)

    fun unInit(context: Context) {
        MicStrategyManager.getInstance(context).removeMicFocusListener(micFocusListener)
    }
}

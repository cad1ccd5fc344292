/*
 * Top-level helpers that speak text or stop speech through the AIAssist instance for the given
 * context.
 */
package com.pridator.module.guide.util

import android.content.Context
import com.pridator.commons.voice.AIAssist
import com.pridator.commons.voice.IMogoVoiceCmdCallBack
import com.pridator.commons.voice.VoicePreemptType

fun speak(context: Context, text: String, callBack: IMogoVoiceCmdCallBack?) {
    // Uses immediate preemption and passes a null callBack straight through.
    AIAssist.getInstance(context).speakTTSVoice(text, VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, callBack)
}

fun breakOffSpeak(context: Context) {
    AIAssist.getInstance(context).breakOffSpeak()
}

package com.pridator.module.guide.util

import android.content.Context
import com.pridator.commons.voice.IMogoVoiceCmdCallBack

/**
 * The receiver forms the stage pages call (context.speak / context.breakOffSpeak); they hand on
 * to the functions of VoiceUtil.kt.
 */
fun Context.speak(text: String, callBack: IMogoVoiceCmdCallBack?) = speak(this, text, callBack)

fun Context.breakOffSpeak() = breakOffSpeak(this)

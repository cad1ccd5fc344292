/*
 * Once init has run, this object replaces the default uncaught-exception handler. On any uncaught
 * throwable it turns off the microphone channel, logs the throwable and kills its own process.
 */
package com.zaltatro.mogo.module.left.panel.utils

import android.os.Process
import android.util.Log

import com.pridator.commons.AbsMogoApplication
import com.pridator.utils.chat.ChatMicUtils

object CrashHandler: Thread.UncaughtExceptionHandler {
    const val TAG = "CrashHandler"
    fun init() {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // 关闭麦克风通道
        ChatMicUtils.setMicChannel(AbsMogoApplication.getApp(), false)
        Log.e(TAG, "uncaughtException:$e")
        // 杀死进程
        Process.killProcess(Process.myPid())
        System.exit(1)
    }
}

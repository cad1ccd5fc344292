/*
 * Handles voice-driven traffic search broadcasts. It reads the "data" and "command" extras and
 * parses the data into a VoiceCmdData. It then rewrites that object per command so that `obj`
 * holds one of the object words VoiceCmdData maps to a type code.
 */
package com.pridator.module.tanlu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pridator.module.tanlu.model.VoiceCmdData
import com.pridator.module.tanlu.util.Utils
import com.pridator.utils.logger.Logger

/**
 * 说明: 语音操控路况信息广播监听类
 */
class SearchTrafficInfoReceiver : BroadcastReceiver() {

    private val TAG = "SearchTrafficInfoReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.d(TAG, "收到搜索事件广播====")
        // A missing intent or extra becomes an empty string, which is still handed to the parser
        // for a known command.
        val data: String = intent?.getStringExtra("data") ?: ""
        val command: String = intent?.getStringExtra("command") ?: ""
        var voiceCmdData: VoiceCmdData? = null

        when (command) {
            "com.zaltatro.share.road.closure.query" -> {//封路
                Logger.d(TAG, "封路: $data")
                voiceCmdData = Utils.parseTOVoiceCmdData(data)
                // The parsed object names the closed place here, so it is moved into `location`
                // before `obj` is overwritten. Swapping these two lines would lose it.
                voiceCmdData.location = voiceCmdData.obj
                voiceCmdData.obj = "封路"
            }
            "com.zaltatro.pathfinder.specifiedroad.search" -> {//拥堵
                Logger.d(TAG, "拥堵和路况：$data")
                voiceCmdData = Utils.parseTOVoiceCmdData(data)
                voiceCmdData.obj = "拥堵"
            }
            "com.zaltatro.novelty.query" -> {//更多
                // Keeps the parsed fields unchanged.
                voiceCmdData = Utils.parseTOVoiceCmdData(data)
            }
            "com.zaltatro.share.traffic.police" -> {//警察
                voiceCmdData = Utils.parseTOVoiceCmdData(data)
                voiceCmdData.obj = "交通检查"
            }
            else -> {
                // An unknown command leaves `voiceCmdData` null, so the check below logs nothing
                // more.
                Logger.d(TAG, "未收录广播===" + intent?.getStringExtra("command"))
            }
        }

        if (null != voiceCmdData) {
            Logger.d(TAG, "准备开始网络请求，搜索附近道路事件: $voiceCmdData")
        }
    }

}

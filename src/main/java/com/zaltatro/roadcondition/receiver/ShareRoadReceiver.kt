/*
 * Receives broadcasts and only logs them: every action is logged at debug level, and the share
 * road-condition action also logs its "type" extra as an error without starting anything.
 */
package com.zaltatro.roadcondition.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class ShareRoadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("MainService", "ShareRoadReceiver ------> intent.action = ${intent.action}")
        if (intent.action == "com.zaltatro.share.roadcondition.action") {
            Log.e("MainService", "ShareRoadReceiver  type ----> ${intent.getStringExtra("type")}" +
                    " ----> 此方法已经废弃了，无法调起服务")
        }
    }
}

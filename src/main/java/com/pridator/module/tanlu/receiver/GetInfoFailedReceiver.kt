/*
 * Turns a broadcast reporting a failed info fetch into a GetInfoError event on the default
 * EventBus.
 */
package com.pridator.module.tanlu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.pridator.module.tanlu.model.event.GetInfoError

import org.greenrobot.eventbus.EventBus

class GetInfoFailedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("GetInfoFailedReceiver","-----1-------")
        if ("com.zaltatro.roadcondition.getinfo.failed" == intent.action) {
            // The "type" extra is passed on as read, so the event carries null when the broadcast
            // omits it.
            val type = intent.getStringExtra("type")
            Log.d("GetInfoFailedReceiver"," ---2---- type = $type")
            EventBus.getDefault().post(GetInfoError(type))
        }
    }
}

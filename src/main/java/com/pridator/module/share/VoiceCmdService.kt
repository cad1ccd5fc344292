/*
 * A started service that, when its intent carries type 1, asks SeekHelpManager to send a help
 * request. It stops itself once the listener reports success or failure. On destroy it detaches
 * that listener from the manager.
 */
package com.pridator.module.share

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.pridator.module.share.manager.ISeekHelpListener
import com.pridator.module.share.manager.SeekHelpManager
import com.pridator.utils.logger.Logger

class VoiceCmdService : Service() {
    companion object {
        private const val TAG = "VoiceCmdService"
    }
    private val seekListener = object : ISeekHelpListener {
        override fun onSeekHelpSuccess() {
            Logger.d(TAG, "上报完成，成功")
            stopSelf()
        }

        override fun onSeekHelpFail() {
            Logger.d(TAG, "上报完成，失败")
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra yields 0 here, so no help request is sent.
        if (intent?.getIntExtra("type", 0) == 1) {
            Logger.i(TAG, "收到语音指令，准备上报求助")
            SeekHelpManager.seekHelp(this, seekListener)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")
        // Detaches seekListener so the manager no longer holds this service's callback after the
        // service is destroyed.
        SeekHelpManager.removeSeekHelpListener(seekListener)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}

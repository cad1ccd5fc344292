package com.pridator.chat.gme

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.pridator.chat.R
import com.tencent.TMG.ITMGContext
import com.tencent.av.sig.AuthBuffer

/**
 * The one door to the Tencent GME voice engine, shared by the chat, the car team and the time
 * machine. GME reports its events only from Poll, so while initialised Poll runs on the main thread
 * every POLL_INTERVAL_MS; the events reach ChatTMGDelegate, whose listener the chat or the team sets.
 */
object GMEHelper {
    private const val TAG = "GMEHelper"
    private const val POLL_INTERVAL_MS = 33L
    private const val NOT_INITIALISED = -1

    private var tmgContext: ITMGContext? = null
    private var appContext: Context? = null
    private var openId: String? = null
    private var currentRoomId = ""

    private val pollHandler = Handler(Looper.getMainLooper())
    private val pollTask = object : Runnable {
        override fun run() {
            tmgContext?.Poll()
            pollHandler.postDelayed(this, POLL_INTERVAL_MS)
        }
    }

    /**
     * Initialises the engine for userId (the GME open id). A second call for the same user keeps the
     * engine as it is; another user first uninitialises it, which leaves any room.
     */
    fun init(context: Context, userId: String) {
        if (tmgContext != null && userId == openId) {
            return
        }
        if (tmgContext != null) {
            uninit()
        }
        val app = context.applicationContext ?: context
        val gme = ITMGContext.GetInstance(app)
        val result = gme.Init(app.getString(R.string.config_gme_app_id), userId)
        if (result != 0) {
            Log.e(TAG, "init failed: $result")
            return
        }
        gme.SetTMGDelegate(ChatTMGDelegate.newInstance())
        tmgContext = gme
        appContext = app
        openId = userId
        pollHandler.removeCallbacks(pollTask)
        pollHandler.post(pollTask)
    }

    fun SetTMGDelegate(delegate: ITMGContext.ITMGDelegate) {
        tmgContext?.SetTMGDelegate(delegate)
    }

    /** Stops polling and releases the engine; a room still entered is left without an exit event. */
    fun uninit() {
        pollHandler.removeCallbacks(pollTask)
        tmgContext?.Uninit()
        tmgContext = null
        openId = null
        currentRoomId = ""
    }

    /**
     * Asks to enter the room; 0 when the request is taken, and the enter event then tells the
     * result. Anything else is an error code (-1 when the engine is not initialised).
     */
    fun enterRoom(roomId: String): Int {
        val gme = tmgContext ?: return NOT_INITIALISED
        val app = appContext ?: return NOT_INITIALISED
        val authBuffer = AuthBuffer.getInstance().genAuthBuffer(
            app.getString(R.string.config_gme_app_id).toInt(), roomId, openId,
            app.getString(R.string.config_gme_auth_key)
        )
        val result = gme.EnterRoom(roomId, ITMGContext.ITMG_ROOM_TYPE_FLUENCY, authBuffer)
        Log.d(TAG, "enterRoom $roomId: $result")
        if (result == 0) {
            currentRoomId = roomId
        }
        return result
    }

    fun exitRoom() {
        tmgContext?.ExitRoom()
        currentRoomId = ""
    }

    fun isRoomEntered(): Boolean = tmgContext?.IsRoomEntered() ?: false

    /** The room last entered through enterRoom, "" when none. */
    fun getRoomId(): String = currentRoomId

    fun enableMic(enable: Boolean) {
        tmgContext?.GetAudioCtrl()?.EnableMic(enable)
    }

    fun isMicEnable(): Boolean = tmgContext?.GetAudioCtrl()?.GetMicState() == 1

    fun setMicVolume(volume: Int) {
        tmgContext?.GetAudioCtrl()?.SetMicVolume(volume)
    }

    fun enableSpeaker(enable: Boolean) {
        tmgContext?.GetAudioCtrl()?.EnableSpeaker(enable)
    }

    fun setSpeakerVolume(volume: Int) {
        tmgContext?.GetAudioCtrl()?.SetSpeakerVolume(volume)
    }
}

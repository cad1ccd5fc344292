/*
 * Drives a team-room panel: it creates or checks a private room through the model and tells the
 * view to enter it, loads user info for members who have none, and ticks an elapsed-time display.
 * Network calls run as coroutines in one main scope, while the timer runs on a Handler loop
 * started at construction. The view shows time only once startTime is above zero, and onDestroy
 * must be called to stop both the timer and the scope.
 */
package com.zaltatro.mogo.module.left.panel.presenter

import android.os.Handler
import com.pridator.commons.analytics.AnalyticsUtils
import com.pridator.commons.mvp.Presenter
import com.pridator.module.common.network.OperHttpUrl
import com.pridator.mogoteam.net.MogoTeamModel
import com.pridator.service.chat.UserInfo
import com.pridator.utils.logger.Logger
import com.zaltatro.mogo.module.left.panel.utils.parseTime
import com.zaltatro.mogo.module.left.panel.utils.showToast
import com.zaltatro.mogo.module.left.panel.view.MogoTeamView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MogoTeamPresenter(view: MogoTeamView) : Presenter<MogoTeamView>(view) {

    /**
     * Lazy, so the model is built on the first request, using the view's context.
     */
    private val mogoTeamModel: MogoTeamModel by lazy {
        MogoTeamModel(view.context, OperHttpUrl())
    }

    private val scope by lazy { MainScope() }

    /**
     * Epoch milliseconds; while it is zero the loop keeps running but leaves the view alone.
     */
    var startTime = 0L

    private var mhandler :Handler? = Handler()

    // Refreshes the elapsed time on the view once per second
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            if (startTime > 0) {
                // For example, a startTime set 65000 ms ago passes 65000 to parseTime.
                mView.setTime(parseTime(System.currentTimeMillis() - startTime))
            }
            // The runnable reposts itself every time, so only onDestroy ends the loop.
            mhandler?.postDelayed(this, 1000);
        }
    }

    init {
        mhandler?.postDelayed(mRunnable, 1000)
    }

    fun getRoomId() = scope.launch {
        var sn = com.pridator.commons.network.Utils.getSn()
        mogoTeamModel.createRoom(sn).collect{
            if (it.result != null) {
                mView.enterPrivateRoom(it.result.roomId)
            } else {
                Logger.d(MogoTeamPresenter::class.java.simpleName + "getRoomId:", it.toString())
            }
        }
    }

    fun verificationRoomId(roomId: String) = scope.launch {
        val map = mapOf("roomId" to roomId,"isPublic" to false)
        var sn = com.pridator.commons.network.Utils.getSn()
        mogoTeamModel.verificationRoom(sn, map).collect{
            // Entry needs this exact msg and a non-empty roomId; analytics records type 0 on
            // success and 1 otherwise.
            if (it.msg == "存在" && it.result != null && it.result.roomId.length > 0) {
                AnalyticsUtils.track("private_mogo_team", mapOf("type" to 0))
                mView.enterPrivateRoom(it.result.roomId)
            } else {
                AnalyticsUtils.track("private_mogo_team", mapOf("type" to 1))
                Logger.d(MogoTeamPresenter::class.java.simpleName + "verificationRoomId:", it.toString())
                context.showToast("输入的房间号不存在！")
            }
        }
    }

    /**
     * One request starts per member whose info is null; members with info are skipped.
     */
    fun getHeadImgUrl(roomUserMap: Map<String, UserInfo?>) {
        for ((key, value) in roomUserMap) {
            if (value == null) {
                getUserInfoById(key)
            }
        }
    }

    fun getUserInfoById(userId: String) = scope.launch {
        mogoTeamModel.getUserInfoById(userId).collect{
            if (it.result != null) {
                mView.updateUserInfo(userId, it.result)
            } else {
                Logger.d(MogoTeamPresenter::class.java.simpleName + "getUserInfoById:", it.toString())
            }
        }
    }

    /**
     * Jobs launched in this scope by callers are cancelled with onDestroy.
     */
    fun getCoroutineScope(): CoroutineScope = scope

    fun onDestroy() {
        // Pending ticks are removed before the handler is dropped, so no tick fires after
        // teardown.
        mhandler?.let { mhandler?.removeCallbacks(mRunnable) }
        mhandler = null
        scope.cancel()
    }
}

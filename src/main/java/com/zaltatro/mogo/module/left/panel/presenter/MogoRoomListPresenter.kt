/*
 * Drives a room list screen: it loads rooms for this device's serial number and checks a picked
 * room with the server before entering it. Both calls launch coroutines that collect flows from
 * one shared, lazily built model and update the view.
 */
package com.zaltatro.mogo.module.left.panel.presenter

import android.util.Log
import com.pridator.commons.mvp.Presenter
import com.pridator.commons.network.Utils
import com.pridator.module.common.network.OperHttpUrl
import com.pridator.mogoteam.net.MogoTeamModel
import com.zaltatro.mogo.module.left.panel.bean.RoomInfo
import com.zaltatro.mogo.module.left.panel.view.MogoRoomListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MogoRoomListPresenter(
    val view: MogoRoomListView
) : Presenter<MogoRoomListView>(view), IMogoRoomListPresenter {

    companion object {
        private const val TAG: String = "MogoRoomListPresenter"
    }

    /**
     * MainScope runs on the main thread, so the view calls inside each launched block touch the UI
     * directly.
     */
    private val scope: CoroutineScope by lazy {
        MainScope()
    }
    
    private val mogoTeamModel: MogoTeamModel by lazy {
        MogoTeamModel(view.context, OperHttpUrl())
    }

    override fun loadRoomList() = scope.launch {
        view.showProgress(true)
        mogoTeamModel.getRoomList(Utils.getSn()).collect {
            // Progress is hidden on every emission before the result is checked, so error replies
            // also clear it.
            view.showProgress(false)
            Log.d(TAG, "loadRoomList: $it")
            // A null result shows the server message and skips only this emission; an empty list
            // shows a fixed message instead.
            val res = it.result ?: kotlin.run {
                view.showError(it.msg)
                return@collect
            }
            if (res.isNotEmpty()) {
                view.showRooms(res)
            } else {
                view.showError("暂无房间")
            }
        }
    }


    override fun onRoomSelected(room: RoomInfo) = scope.launch {
        Log.d(TAG, "onRoomSelected: ${room.roomId}:${room.roomName}")
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["roomId"] = room.roomId
        paramsMap["isPublic"] = true
        mogoTeamModel.verificationRoom(Utils.getSn(),paramsMap).collect {res->
            val vote = res.result
            // Entry needs all three: the exact message, a non-null result and a non-empty roomId.
            if ("存在"==res.msg&&vote != null && vote.roomId.length > 0) {
                mView.enterRoom(room)
            } else {
                mView.showTips("输入的房间号不存在！")
            }
        }
    }

}

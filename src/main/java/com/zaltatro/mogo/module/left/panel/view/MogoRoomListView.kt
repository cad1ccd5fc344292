/*
 * MVP view contract that lets a presenter push rooms, a loading state, error and tip messages, and
 * room entry.
 */
package com.zaltatro.mogo.module.left.panel.view

import com.pridator.commons.mvp.IView
import com.zaltatro.mogo.module.left.panel.bean.RoomInfo

interface MogoRoomListView : IView {

    fun showRooms(data: List<RoomInfo>)
    fun showProgress(show: Boolean)
    fun showError(msg: String)
    fun showTips(msg: String)
    fun enterRoom(room: RoomInfo)

}

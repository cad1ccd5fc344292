/*
 * MVP view contract that lets a presenter update one user's info by id, enter a private room by id
 * or a public room, and show a time string.
 */
package com.zaltatro.mogo.module.left.panel.view

import com.pridator.commons.mvp.IView
import com.pridator.service.chat.UserInfo
import com.zaltatro.mogo.module.left.panel.bean.RoomInfo

interface MogoTeamView : IView {

    fun updateUserInfo(userId: String, userInfo: UserInfo)
    fun enterPrivateRoom(roomId: String)
    fun enterPublicRoom(roomInfo: RoomInfo)
    fun setTime(time: String)
}

/*
 * Chat room record in which only roomId can be reassigned and the person list may be null.
 */
package com.zaltatro.mogo.module.left.panel.bean

import com.pridator.service.chat.UserInfo

data class RoomInfo(
    val id: Int,
    var roomId: String,
    val roomName: String,
    val roomImg: String,
    val roomDesc: String,
    val roomNotice: String,
    val personList: List<UserInfo>?
)

/*
 * Contract for loading rooms and handling a room selection, each returning a coroutine Job.
 */
package com.zaltatro.mogo.module.left.panel.presenter

import com.zaltatro.mogo.module.left.panel.bean.RoomInfo

import kotlinx.coroutines.Job

interface IMogoRoomListPresenter {
    fun loadRoomList(): Job

    fun onRoomSelected(room: RoomInfo): Job
}

/*
 * Maps a position to one of three room card backgrounds by cycling through them, so position 4
 * gets the second background.
 */
@file:JvmName("PublicRoomsDialogKt")

package com.zaltatro.mogo.module.left.panel.dialog

import com.zaltatro.mogo.module.left.panel.R

private val roomCardList = listOf(
    R.drawable.mogoteam_room_card_bg_1,
    R.drawable.mogoteam_room_card_bg_2,
    R.drawable.mogoteam_room_card_bg_3
)

fun getCardBg(pos: Int): Int {
    return roomCardList[pos % roomCardList.size]
}

fun getRoomCardList(): List<Int> {
    return roomCardList
}

/*
 * Module name and route path for the room-number input module.
 */
package com.zaltatro.mogo.module.left.panel.view

object RoomNumInputConst {
    const val MODULE_NAME = "MODULE_ROOMNUM_INPUT"
    const val PATH_NAME = "/roomnum/input"
}

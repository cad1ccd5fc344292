/*
 * Holds the left panel module's name and route path, plus string identifiers for button clicks and
 * displays around fleets, the time machine, point-of-interest searches and weather.
 */
package com.zaltatro.mogo.module.left.panel

object LeftPanelConst {
    /**
     * Same text as the literal LeftPanelProvider.getModuleName returns; the provider does not read
     * this constant, so change both together.
     */
    const val MODULE_NAME = "MODULE_LEFT_PANEL"
    const val PATH_NAME = "/left/panel"

    // 凌宝
    const val BYD_FLEET_BUILD_CLICK = "byd_fleet_build_click" //车队按钮点击
    const val BYD_FLEET_JOIN_CLICK = "byd_fleet_join_click" //加入车队
    const val BYD_FLEET_ENSURE_CLICK = "byd_fleet_ensure_click" //加入车队
    const val BYD_FLEET_LEAVE_CLICK = "byd_fleet_leave_click" //离开车队
    const val BYD_FLEET_TIME_CLICK = "byd_fleet_time_click" //时光机按钮
    const val BYD_FLEET_QUIET_CLICK = "byd_fleet_quiet_click" //安静模式
    const val BYD_POI_CHARGE_CLICK = "byd_poi_charge_click" //搜索充电
    const val BYD_POI_FOOD_CLICK = "byd_poi_food_click"  //搜索美食
    const val BYD_POI_PARK_CLICK = "byd_poi_park_click"  //搜索停车
    const val BYD_WEATHER_SHOW = "byd_weather_show"  //车机天气 展示

    const val CHAT_TEAM_ROOM_INPUT = "private_mogo_team" //创建车队
    const val CHAT_TEAM_ROOM = "click_mogo_team" //创建车队
    const val CHAT_TEAM_ROOM_DIALOG = "popup_click_mogo_team" //创建车队弹窗
    const val CHAT_TEAM_CLICK = "chat_room_click" //车队按钮点击
    const val CHAT_TEAM_ROOM_LIST = "click_mogo_team_list" //车队列表
}

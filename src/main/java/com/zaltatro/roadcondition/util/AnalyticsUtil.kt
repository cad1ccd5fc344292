/*
 * Defines analytics event names and sends one event at a time, adding the current time, the system
 * version and the serial number to each event.
 */
package com.zaltatro.roadcondition.util

import android.content.Context

import com.mitador.analytics.Analytics
import com.pridator.commons.AbsMogoApplication
import com.pridator.commons.network.Utils
import com.zaltatro.roadcondition.aspect.DebugLog

/**
 * Event name constants; a value is tracked exactly as given when passed as the event argument of
 * trackNormalEvent.
 */
const val CarNet_Create_Task = "CarNet_Create_Task"
const val CarNet_Cos_Upload = "CarNet_Cos_Upload"
const val CarNet_Get_Strategy = "CarNet_Get_Strategy"
const val CarNet_Get_Video = "CarNet_Get_Video"
const val CarNet_Get_Picture = "CarNet_Get_Picture"
const val CarNet_Geo = "CarNet_Geo_Location"
const val CarNet_USER_LOAD = "CarNet_user_load"
const val CarNet_USER_SHOW = "CarNet_user_show"
const val CarNet_user_get = "CarNet_user_get"
const val CarNet_user_upload = "CarNet_user_upload"
const val CarNet_MainService = "CarNet_MainService"
const val CarNet_Voice_Search = "CarNet_Voice_Search"
const val CarNet_right_handle = "CarNet_right_handle"
const val CarNet_live_broadcast = "CarNet_live_broadcast"
const val CarNet_click = "CarNet_click"
const val CarNet_click_search = "CarNet_click_search"
const val CarNet_MainService_Start = "CarNet_MainService_Start"
const val CarNet_MainService_Destory = "CarNet_MainService_Destory"
const val CarNet_Alive = "CarNet_Alive"
const val APPENTER_FRONT = "appenterfront"
const val CarNet_Servers_Upload = "CarNet_Servers_Upload"
const val CarNet_Scheme_Channel = "CarNet_Scheme_Channel"
const val CarNet_auto_upload = "CarNet_auto_upload"
const val CarNet_auto_upload_video = "CarNet_auto_upload_video"
const val CarNet_road_search = "CarNet_road_search"
const val CarNet_event_number = "CarNet_event_number"

@DebugLog
fun trackNormalEvent(event: String, data: Map<String, Any>?, context: Context = AbsMogoApplication.getApp().applicationContext) {
    // A null data map is treated as empty, so the event still carries the common fields.
    val dataMap = data ?: HashMap<String, Any>()
    val commonMap = HashMap<String, Any>()
    commonMap["time"] = System.currentTimeMillis()
    commonMap["systemversion"] = DeviceInfo.getSystemVersion(context)
    val sn = Utils.getSn()
    commonMap["sn"] = sn
    // The right-hand map wins on duplicate keys, so a caller's time, systemversion or sn is
    // replaced; for example, data {type=1, time=5} is tracked as {type=1, time=<now>,
    // systemversion, sn}.
    Analytics.getInstance().track(event, dataMap + commonMap)
}

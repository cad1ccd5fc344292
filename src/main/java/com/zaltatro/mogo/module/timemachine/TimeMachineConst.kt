/*
 * Holds the time-machine constants: storage path prefixes for prod and QA, service settings, the
 * row state codes that HistoryRecordAdapter switches on, and analytics event ids. track puts its
 * type argument into a one-entry map under the key "type" and passes it with the event id to
 * AnalyticsUtils.track.
 */
package com.zaltatro.mogo.module.timemachine

import com.pridator.commons.analytics.AnalyticsUtils

object TimeMachineConst {
    const val cosProd = "data-collect/prod/preinstalled-car/time-machine/"
    const val cosQA = "data-collect/qa/preinstalled-car/time-machine/"
    const val appId = "YOUR_APP_ID"
    const val secretId = "YOUR_SECRET_ID"
    const val secretKey = "YOUR_SECRET_KEY"
    const val appKey = "YOUR_APP_KEY"
    /**
     * HistoryRecordAdapter.convert plays rows at state_playing, shows a spinner at state_download
     * and renders any other state as stopped.
     */
    const val state_playing = 2
    const val state_download = 3
    const val state_stop = 4

    const val LAUNCHER_SGJ_SHOW_ID = "Launcher_SGJ_show"
    const val HOME_SGJ_EVENT_ID = "HOME_SGJ"
    const val HOME_SGJ_LBY_EVENT_ID = "HOME_SGJ_LBY"
    const val HOME_SGJ_LBY_SHOW_ID = "HOME_SGJ_LBY_show"
    const val HOME_SGJ_DKS_EVENT_ID = "HOME_SGJ_DKS"
    const val HOME_SGJ_LSXQY_EVENT_ID = "HOME_SGJ_LSXQY"
    const val HOME_SGJ_LZZ_EVENT_ID = "HOME_SGJ_LZZ"
    const val HOME_SGJ_LZJS_EVENT_ID = "HOME_SGJ_LZJS"

    /**
     * 自定义埋点上报
     */
    @JvmStatic
    fun track(eventId: String, type: String){
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = type
        AnalyticsUtils.track(eventId, params)
    }
}

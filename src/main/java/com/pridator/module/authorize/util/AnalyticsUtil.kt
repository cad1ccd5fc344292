/*
 * Sends analytics events through an analytics API that it gets from the router service at
 * /mogoservice/apis and keeps in trackRouter; track is the only entry point.
 */
package com.pridator.module.authorize.util

import com.alibaba.android.arouter.launcher.ARouter
import com.pridator.service.IMogoServiceApis
import com.pridator.service.analytics.IMogoAnalytics

object AnalyticsUtil {


    const val INVOKE_TRACK_AUTHORIZE_CLICK = "Launcher_Privacy_protocol_click"
    const val INVOKE_TRACK_AUTHORIZE_SHOW = "Launcher_Privacy_protocol_Show"

    private var trackRouter: IMogoAnalytics? = null

    fun track(eventType: String, data: Map<String, Any>? = HashMap()) {
        // The lookup runs again on each call while trackRouter is still null, and events sent
        // before it succeeds are dropped.
        if (trackRouter == null) {
            val router = ARouter.getInstance().build("/mogoservice/apis").navigation()
            if (router is IMogoServiceApis) {
                trackRouter = router.getAnalyticsApi()
            }
        }
        trackRouter?.track(eventType, data)
    }
}

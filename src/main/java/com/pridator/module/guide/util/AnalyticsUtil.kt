/*
 * Sends analytics events to a service found through ARouter, and caches that service after the
 * first successful lookup.
 */
package com.pridator.module.guide.util

import com.alibaba.android.arouter.launcher.ARouter
import com.pridator.service.IMogoServiceApis
import com.pridator.service.analytics.IMogoAnalytics

object AnalyticsUtil {

    const val INVOKE_TRACK_PLAY_TIME = "play_time"
    const val INVOKE_TRACK_PLAY_PASS_ID = "v2x_play_pass"
    const val INVOKE_TRACK_PASS_TIME = "pass_time"

    private var trackRouter: IMogoAnalytics? = null

    /**
     * If the lookup returns no IMogoServiceApis, the event is silently dropped and the lookup is
     * retried on the next call.
     */
    fun track(eventType: String, data: Map<String, Any>? = HashMap()) {

        if (trackRouter == null) {
            val serviceApis = ARouter.getInstance().build("/mogoservice/apis").navigation()
            if (serviceApis is IMogoServiceApis) {
                trackRouter = serviceApis.analyticsApi
            }
        }
        trackRouter?.track(eventType, data)
    }
}

/*
 * Fetches a city reporting strategy from the server, stores its pic and video settings in
 * preferences, and uploads road information messages. initStrategies sends its request through
 * Request; each failure schedules another attempt through reInitStrategies, so attempts repeat
 * until one succeeds. On success, syncStrategiesData writes the settings and then initFinish runs.
 * sendInformationMessage reads the current location and reverse-geocodes it first when the address
 * is missing; both paths end in postInformationMessage, which reports the outcome through
 * customSend and tracking events. The strategy fetch and every upload share the lazily created
 * strategyeModel.
 */
package com.zaltatro.roadcondition.service

import android.util.Log
import com.pridator.commons.AbsMogoApplication
import com.zaltatro.roadcondition.model.BaseResponse
import com.zaltatro.roadcondition.model.CityStrategy
import com.zaltatro.roadcondition.model.InformationBody
import com.zaltatro.roadcondition.model.LocationInfo
import com.zaltatro.roadcondition.model.Results
import com.zaltatro.roadcondition.model.StrategyServiceModel
import com.zaltatro.roadcondition.model.getMaxSpeed
import com.zaltatro.roadcondition.model.toLatLngPoint
import com.zaltatro.roadcondition.net.Request
import com.zaltatro.roadcondition.util.LocationUtil
import com.zaltatro.roadcondition.util.StrategyPreferenceUtil
import com.zaltatro.roadcondition.util.getInformationBody
import com.zaltatro.roadcondition.util.taskAsync
import com.zaltatro.roadcondition.util.trackNormalEvent
import kotlinx.coroutines.Job

class MainServiceController {

    companion object {
        /**
         * Inside the companion, javaClass is the companion's own class, so this tag ends in
         * "$Companion".
         */
        var TAG = javaClass.name

        /** How long a refused or failed strategy request waits before it is asked again. */
        private const val STRATEGY_RETRY_DELAY = 5 * 1000L
    }

    /**
     * Built on first use by either the strategy fetch or an upload, then reused by both.
     */
    internal val strategyeModel by lazy {
        StrategyServiceModel()
    }

    fun initStrategies(initFinish: (() -> Unit)? = null) {
        // loader supplies the call, and onSuccess and onError handle its outcome; nothing is sent
        // until request() runs at the end of the apply block.
        Request<BaseResponse<Results>>().apply {
            loader {
                strategyeModel.getCityStrategy()
            }
            onSuccess {
                val result = it.result
                trackNormalEvent("CarNet_Get_Strategy", null)
                Log.d(TAG, "pic =${result.cityStrategy.pic}")
                Log.d(TAG, "video =${result.cityStrategy.video}")
                // Settings are stored before initFinish runs, so the callback can already read
                // them from preferences.
                syncStrategiesData(result.cityStrategy)
                initFinish?.invoke()
            }
            // The retry goes through reInitStrategies, which passes initFinish on to the next
            // attempt, so the callback fires once an attempt succeeds.
            onError {
                // The number of retries has no limit: three failures followed by a success end
                // with initFinish called once, about 15 seconds after the first failure plus the
                // request times.
                reInitStrategies(initFinish)
                Log.e(TAG, "initStrategies onError ${it.message}")
                // The lambda ends in Unit instead of the Int that Log.e returns.
                Unit
            }

        }.request()
    }

    /**
     * The next attempt starts STRATEGY_RETRY_DELAY later, off the calling thread.
     */
    private fun reInitStrategies(initFinish: (() -> Unit)?): Job {
        // The returned Job is discarded at the call site, so a scheduled retry is not cancelled
        // from this class.
        return taskAsync(STRATEGY_RETRY_DELAY) {
            initStrategies(initFinish)
        }
    }


    fun syncStrategiesData(strategy: CityStrategy) {
        // Both pic and video must be present; if either is null, no setting is written for either
        // of them.
        if (strategy.pic == null || strategy.video == null) {
            Log.d(TAG, "strategy Data is null")
        } else {
            // Each value is written under the strategy's strategyType together with a "pic" or
            // "video" key, so the two media kinds keep separate settings.
            StrategyPreferenceUtil.setStrategyType(
                AbsMogoApplication.getApp().applicationContext,
                strategy.pic.strategyType,
                "pic"
            )
            StrategyPreferenceUtil.setStrategyType(
                AbsMogoApplication.getApp().applicationContext,
                strategy.video.strategyType,
                "video"
            )
            StrategyPreferenceUtil.setStrategyFrequency(
                AbsMogoApplication.getApp().applicationContext,
                strategy.pic.strategyType,
                "pic",
                strategy.pic.reportType
            )
            StrategyPreferenceUtil.setStrategyFrequency(
                AbsMogoApplication.getApp().applicationContext,
                strategy.video.strategyType,
                "video",
                strategy.video.reportType
            )
            // reportTimeInterval is multiplied by 60000; an interval of 2 is stored as 120000
            // milliseconds.
            StrategyPreferenceUtil.setStrategyInterval(
                AbsMogoApplication.getApp().applicationContext,
                strategy.pic.strategyType,
                "pic",
                strategy.pic.reportTimeInterval.times(60 * 1000L) //转换成毫秒
            )
            StrategyPreferenceUtil.setStrategyInterval(
                AbsMogoApplication.getApp().applicationContext,
                strategy.video.strategyType,
                "video",
                strategy.video.reportTimeInterval.times(60 * 1000L)
            )
            StrategyPreferenceUtil.setStrategyValidity(
                AbsMogoApplication.getApp().applicationContext,
                strategy.pic.strategyType,
                "pic",
                strategy.pic.infoTimeout
            )
            StrategyPreferenceUtil.setStrategyValidity(
                AbsMogoApplication.getApp().applicationContext,
                strategy.video.strategyType,
                "video",
                strategy.video.infoTimeout
            )
            // The maximum speed comes from the getMaxSpeed extension, while the minimum speed
            // further down is written straight from the minSpeed field.
            StrategyPreferenceUtil.setStrategyMaxSpeed(
                AbsMogoApplication.getApp().applicationContext,
                strategy.pic.strategyType,
                "pic",
                strategy.pic.getMaxSpeed()
            )
            StrategyPreferenceUtil.setStrategyMaxSpeed(
                AbsMogoApplication.getApp().applicationContext,
                strategy.video.strategyType,
                "video",
                strategy.video.getMaxSpeed()
            )
            StrategyPreferenceUtil.setStrategyMinSpeed(
                AbsMogoApplication.getApp().applicationContext,
                strategy.pic.strategyType,
                "pic",
                strategy.pic.minSpeed
            )
            StrategyPreferenceUtil.setStrategyMinSpeed(
                AbsMogoApplication.getApp().applicationContext,
                strategy.video.strategyType,
                "video",
                strategy.video.minSpeed
            )
        }
    }

    /**
     * @desc 地址为空时先逆地理编码，再上报信息
     *
     */
    fun sendInformationMessage(
        type: Int,
        url: MutableMap<String, String>,
        isCustom: Boolean = false,
        trafficInfoType: String = "",
        isShare: Boolean = false,
        poiType: String,
        mainInfoId: Long,
        longitude: Double,
        latitude: Double,
        customSend: ((Boolean) -> Unit)? = null
    ) {
        Log.d(TAG, " sendInformationMessage  poiType = " + poiType)
        // The address check and a failed geocode both use this one snapshot of the location.
        val locationInfo = LocationUtil.getInstance().getLocationInfo()
        // A null or empty address triggers a reverse-geocode before posting, and the geo event is
        // logged with type 1.
        if (locationInfo.address.isNullOrEmpty()) {
            Log.d(TAG, " sendInformationMessage  locationInfo.address = " + locationInfo + ".address")
            trackUploadGeo(1)
            geoLocation(
                type,
                url,
                locationInfo,
                isCustom,
                trafficInfoType,
                isShare,
                customSend,
                poiType,
                mainInfoId,
                longitude,
                latitude
            )
        } else {
            // With an address already known, the body is built and posted at once without a
            // geocode.
            postInformationMessage(getInformationBody(type, url, locationInfo, isCustom, trafficInfoType, isShare, poiType, mainInfoId, longitude, latitude), customSend)
        }
    }


    private fun geoLocation(
        type: Int,
        url: MutableMap<String, String>,
        locationInfo: LocationInfo,
        isCustom: Boolean,
        trafficInfoType: String,
        isShare: Boolean,
        customSend: ((Boolean) -> Unit)? = null,
        poiType: String,
        mainInfoId: Long,
        longitude: Double,
        latitude: Double,
        geoRetryed: Boolean = false
    ) {
        Log.d(TAG, " geoLocation -- poiType = " + poiType)
        // The lookup uses the point of the stored locationInfo; the longitude and latitude
        // parameters only go into the message body.
        LocationUtil.getInstance().geoCodeLocation(
            locationInfo.toLatLngPoint(),
            { locInfo: LocationInfo ->
                Log.d(TAG, "geoLocation -------start -->")
                // On success, the body is built from the geocoded locInfo instead of the original
                // snapshot.
                postInformationMessage(getInformationBody(type, url, locInfo, isCustom, trafficInfoType, isShare, poiType, mainInfoId, longitude, latitude), customSend)
            },
            { _: String ->
                Log.d(TAG, "geoLocation -------true-->")
                // 首次失败时重试一次，再次失败则直接上报
                if (!geoRetryed) {
                    // A first failure retries once; a failure of that retry posts without an
                    // address. Each upload's lookup carries its own flag.
                    geoLocation(type, url, locationInfo, isCustom, trafficInfoType, isShare, customSend, poiType, mainInfoId, longitude, latitude, true)
                } else {
                    Log.d(TAG, "geoLocation ---- postInformationMessage ---false-->")
                    // After the second failure, the message is still posted, using the original
                    // locationInfo and its missing address.
                    postInformationMessage(getInformationBody(type, url, locationInfo, isCustom, trafficInfoType, isShare, poiType, mainInfoId, longitude, latitude), customSend)
                }
            }
        )
    }


    private fun postInformationMessage(informationBody: InformationBody, customSend: ((Boolean) -> Unit)? = null) {
        // Upload events use type 3 when a request starts, 1 on success and 2 on error.
        trackUploadServer(3)
        Request<BaseResponse<*>>().apply {
            loader {
                strategyeModel.uploadInformation(informationBody)
            }
            onSuccess {
                Log.i(TAG, "upload message success ")
                trackUploadServer(1)
                // customSend receives true or false once per upload; a null callback means the
                // caller ignores the result.
                customSend?.invoke(true)
            }
            onError {
                Log.i(TAG, "${it} upload message ${it.message}")
                trackUploadServer(2)
                customSend?.invoke(false)
            }
        }.request()
    }


    /**
     * The upload outcome code is sent as the "type" entry of a CarNet_Servers_Upload event.
     */
    private fun trackUploadServer(type: Int) {
        trackNormalEvent(
            "CarNet_Servers_Upload", mutableMapOf(
                "type" to type
            )
        )
    }

    /**
     * The geocode step is recorded as a CarNet_Geo_Location event, with the given code as its
     * "type" entry.
     */
    private fun trackUploadGeo(type: Int) {
        trackNormalEvent(
            "CarNet_Geo_Location", mutableMapOf(
                "type" to type
            )
        )
    }
}

/*
 * Decides whether to report congestion from a stream of speed samples. recordSpeed opens a window
 * on its first sample and collects samples until at least 120 seconds of uptime have passed. At
 * the end of the window it drops the data if the car was judged stopped; otherwise it sends the
 * average speed to the server. uploadAverageSpeed then uploads a road condition at the last known
 * location only when the reply says to. startRecordTime, stopFlag and speedCacheList together hold
 * the state of the current window.
 */
package com.pridator.module.share.strategyreceiver

import android.content.Context
import android.os.SystemClock
import android.util.ArrayMap
import com.pridator.commons.network.SubscribeImpl
import com.pridator.commons.network.Utils
import com.pridator.module.share.bean.AverateSpeedResponse
import com.pridator.module.share.constant.HttpConstant
import com.pridator.module.share.manager.ServiceApisManager
import com.pridator.module.share.net.ShareApiService
import com.pridator.service.IMogoServiceApis
import com.pridator.service.map.model.MogoLatLng
import com.pridator.service.share.TanluUploadParams
import com.pridator.utils.logger.Logger
import com.pridator.utils.network.RequestOptions
import com.pridator.utils.network.utils.GsonUtil
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 计算是否需要上报拥堵路况
 */

private const val TAG = "BlockUploadStrategy"
/**
 * The window length is 120000 ms, which is two minutes.
 */
private const val SPEED_RECORD_TIME_INTERVAL = 120000L
/**
 * After 30 zero-speed samples in a row, the window counts as a stop.
 */
private const val STOP_FLAG_THRESHOLD = 30

class BlockStrategy(private val context: Context, private val apis: IMogoServiceApis) {
    //一次记录的开始时间，第一次收到速度时产生起始时间
    private var startRecordTime = 0L

    //当收到的速度为0的时候，此标志加1；如果不为0且此标志未达到30，则此标志设置为0。
    // 此标志达到30，代表停车，不进行上报。
    private var stopFlag = 0

    //记录所有的速度，用来计算平均值
    private var speedCacheList = arrayListOf<Float>()

    fun recordSpeed(speed: Float) {

        // uptimeMillis is monotonic, so changes to the wall clock never stretch or shorten a
        // window.
        val currentTime = SystemClock.uptimeMillis()

        // A value of 0 means no window is open. This is the case on first use and after each
        // window closes.
        if (startRecordTime == 0L) {
            startRecordTime = currentTime
            stopFlag = 0
            speedCacheList.clear()
        }

        // The sample is stored before the window check, so the sample that closes a window is part
        // of its average.
        speedCacheList.add(speed)

        if (speed == 0f) {
            stopFlag++
        } else if (stopFlag < STOP_FLAG_THRESHOLD){
            stopFlag = 0
        }

        //如果收集的速度超过了规定的时长，便进行数据上报
        if (currentTime - startRecordTime >= SPEED_RECORD_TIME_INTERVAL) {
            if (stopFlag < STOP_FLAG_THRESHOLD) {
                var speedSum = 0F
                for (cachedSpeed in speedCacheList) {
                    speedSum += cachedSpeed
                }
                // At least one sample was added just above, so the size is never zero here.
                var averageSpeed = speedSum / speedCacheList.size
                Logger.d(TAG, "平均速度为： $averageSpeed")
                //请求服务器判断是否要进行上报
                uploadAverageSpeed(averageSpeed)

            } else {
                Logger.d(TAG, "判定为停车，不进行上报")
            }

            // Closing the window makes the next call start a new window, which resets stopFlag and
            // clears the cache.
            startRecordTime = 0L
        }
    }

    private fun uploadAverageSpeed(averageSpeed: Float) {
        val map = ArrayMap<String, Any>()
        // The average is truncated to an Int, so 12.7 is sent as 12.
        map["speed"] = averageSpeed.toInt()
        val body = RequestBody.create(
            MediaType.parse("Content-type:application/json;charset=UTF-8"),
            GsonUtil.jsonFromObject(map)
        )
        // subscribeOn moves the request onto RxJava's io scheduler instead of the caller's thread.
        apis.networkApi.create(ShareApiService::class.java, HttpConstant.netHost)
            .sendAverageSpeedForBlockStrategy(body, Utils.getSn())
            .subscribeOn(Schedulers.io())
            .subscribe(
                object : SubscribeImpl<AverateSpeedResponse>(RequestOptions.create(context)) {
                    override fun onSuccess(response: AverateSpeedResponse?) {
                        super.onSuccess(response)
                        response?.let {
                            Logger.d(TAG, "收到服务端返回结果： $it")
                            // The server decides whether to upload and also supplies the poiType
                            // to report.
                            if (response.result.upload) {
                                val params = TanluUploadParams(response.result.poiType, "3")
                                // The reported position is read at reply time from the map
                                // service's location client, not taken from the speed samples.
                                val location =
                                    ServiceApisManager.serviceApis.mapServiceApi.getSingletonLocationClient(
                                        context
                                    ).lastKnowLocation
                                params.location = MogoLatLng(location.latitude,location.longitude)
                                apis.tanluApi.uploadRoadCondition(params)
                            }
                        }
                    }
                })
    }
}

/*
 * Sends road-condition reports through the shared service APIs and keeps a per-day share counter
 * in shared preferences. upload ends early when the status manager already reports an upload.
 * Otherwise, while online, it marks the upload status, shows success, stamps the params with the
 * last known location and hands them to the road-condition API. While offline it speaks and shows
 * a failure tip. showVoiceTip counts at most one share per day and stops counting at three.
 */
package com.pridator.module.share.manager

import android.content.Context
import android.util.Log

import com.pridator.commons.voice.AIAssist
import com.pridator.module.share.R
import com.pridator.service.map.model.MogoLatLng
import com.pridator.service.share.TanluUploadParams
import com.pridator.utils.NetworkUtils
import com.pridator.utils.TipDrawable
import com.pridator.utils.TipToast
import com.pridator.utils.logger.Logger
import com.pridator.utils.storage.SharedPrefsMgr

/**
 * 描述：封装上传方法类
 */
object UploadHelper {
    //点击次数记录
    private val KEY_CLICK_SHARE_ITEM_BUTTON = "KEY_CLICK_SHARE_ITEM_BUTTON"
    //点击时间
    private val KEY_CLICK_SHARE_ITEM_TIME = "KEY_CLICK_SHARE_ITEM_TIME"

    /**
     * 普通上传
     */
    fun upload(context: Context, params: TanluUploadParams, forcePlayVoice:Boolean = false) {
        val statusManager = ServiceApisManager.serviceApis.getStatusManagerApi()
        // If an upload is already under way, the UI still gets shareSuccess but no second upload
        // is sent.
        if (statusManager.isUploading) {
            ServiceApisManager.serviceApis.getTanluUiApi().shareSuccess(params.eventType, params.location)
            return
        }
        if (NetworkUtils.isConnected(context)) {
            // This status flag is set before the upload starts and is not cleared anywhere in this
            // file.
            ServiceApisManager.serviceApis.getStatusManagerApi().setUploadingStatus("CARD_TYPE_ROAD_CONDITION", true)
            // Success is shown before the upload has returned any result.
            ServiceApisManager.serviceApis.getTanluUiApi().shareSuccess(params.eventType, params.location)
            val locationApi = ServiceApisManager.serviceApis.getMapServiceApi().getSingletonLocationClient(context)
            val lastKnowLocation = locationApi.lastKnowLocation
            val longitude = lastKnowLocation.longitude
            val latitude = lastKnowLocation.latitude

            //定位相关
            params.setLocation(MogoLatLng(latitude, longitude))

            Logger.d("UploadHelper", "upload ----> $params")
            ServiceApisManager.serviceApis.getTanluApi().uploadRoadCondition(params)
            val eventName = params.eventType
            showVoiceTip(context, eventName)
        } else {
            AIAssist.getInstance(context).speakTTSVoice("分享失败，请检查网络")
            val warnLight = context.resources.getDrawable(R.drawable.module_share_upload_fail)
            TipToast.tip("分享失败，请检查网络", TipDrawable(warnLight))
        }
    }

    /**
     * 一天的毫秒数
     */
    private val ONE_DAY_TIME = (24 * 60 * 60 * 1000).toLong()

    /**
     * Example: with a count of 0 and time 0, the call stores now and count 1. A share two hours
     * later changes nothing. One 25 hours later stores the new time and count 2. Once the count
     * reaches 3, nothing more is recorded. The type is only logged.
     */
    private fun showVoiceTip(context: Context, type: String) {
        val shareItemSum = SharedPrefsMgr.getInstance(context).getInt(KEY_CLICK_SHARE_ITEM_BUTTON, 0)
        val lastClickTime = SharedPrefsMgr.getInstance(context).getLong(KEY_CLICK_SHARE_ITEM_TIME, 0)
        if (shareItemSum < 3) {
            Log.d("UploadHelper", "shareItemSum = $shareItemSum  --- intervalTime = $lastClickTime --type = $type")
            //获取现在时间
            val time: Long = System.currentTimeMillis()
            Log.d("UploadHelper", "time = $time ")
            if (lastClickTime == 0L) {
                SharedPrefsMgr.getInstance(context).putLong(KEY_CLICK_SHARE_ITEM_TIME, time)
                SharedPrefsMgr.getInstance(context).putInt(KEY_CLICK_SHARE_ITEM_BUTTON, shareItemSum + 1)
            } else {
                val interval = time - lastClickTime
                Log.d("UploadHelper", " else interval = $interval")
                // The comparison is strict, so a gap of exactly 24 hours does not count as a new
                // day.
                if (interval > ONE_DAY_TIME) {
                    SharedPrefsMgr.getInstance(context).putLong(KEY_CLICK_SHARE_ITEM_TIME, time)
                    SharedPrefsMgr.getInstance(context).putInt(KEY_CLICK_SHARE_ITEM_BUTTON, shareItemSum + 1)
                } else {
                    Log.e("UploadHelper", " else  < ONE_DAY_TIME ")
                }
            }

        }
    }

    /**
     * Maps event-type codes to spoken labels, and any code not listed falls back to the default
     * label.
     */
    private fun getTypeName(type: String): String {
        var speakName = "实时路况"
        when (type) {
            "10002" -> speakName = "交通检查"
            "10003" -> speakName = "封路"
            "10006" -> speakName = "施工"
            "10007" -> speakName = "拥堵"
            "10008" -> speakName = "道路积水"
            "10010" -> speakName = "浓雾"
            "10011" -> speakName = "道路结冰"
            "10013" -> speakName = "交通事故"
            "10015" -> "10015"
        }
        return speakName
    }


}

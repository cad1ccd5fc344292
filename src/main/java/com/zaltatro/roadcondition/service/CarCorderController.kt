/*
 * CarCorderController is a singleton that starts photo and video capture through
 * ZdCarCoderController and handles that controller's result callbacks. takePhoto and takeVideo
 * store the request context (type, info id, source type, coordinates) in fields, queue a status
 * entry in CustomStatusHandler, trigger the capture and start a 15-second watchdog. Each success,
 * fail or cancel callback polls one queued status and records a tracking event. It then either
 * uploads through CosStatusController or sends an empty-result notice. Callbacks read whatever the
 * most recent request stored, and initCarCorderController must run before any capture or release
 * call because the controller field is lateinit.
 */
package com.zaltatro.roadcondition.service

import android.util.Log
import com.hw.videoprocessor.VideoProcessor
import com.pridator.commons.AbsMogoApplication
import com.zaltatro.auto.carcorder.callback.TakePhotoCallback
import com.zaltatro.auto.carcorder.callback.TakeVideoCallback
import com.zaltatro.auto.carcorder.controller.ZdCarCoderController
import com.zaltatro.roadcondition.constant.STRATEGY_UPLOAD_TYPE_ARRAY
import com.zaltatro.roadcondition.event.GetImageSuccessEvent
import com.zaltatro.roadcondition.event.LatLngStickyEventBus
import com.zaltatro.roadcondition.util.LocationUtil
import com.zaltatro.roadcondition.util.StrategyPreferenceUtil
import com.zaltatro.roadcondition.util.deletePicFile
import com.zaltatro.roadcondition.util.getCompressVideoPath
import com.zaltatro.roadcondition.util.getVideoThumbnail
import com.zaltatro.roadcondition.util.taskAsync
import com.zaltatro.roadcondition.util.trackNormalEvent
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 照相和录视频的管理类
 */
object CarCorderController : TakePhotoCallback, TakeVideoCallback {

    val TAG: String = javaClass.simpleName

    /**
     * Assigned only in initCarCorderController; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var zdCarCoderController: ZdCarCoderController
    /**
     * 合成视频路径的地址
     */
    var outputVideoPath: String = ""
    /** 类型 */
    var mType: String = ""
    /**
     * Overwritten by every takePhoto and takeVideo call and read later by the callbacks, so a
     * callback always sees the latest request's id.
     */
    var mainInfoId: Long = 0L
    /**
     * 来源类型
     * */
    var mFromType = ""
    /**
     * The coordinates are captured at request time, so uploads and failure notices carry the
     * position given by the caller rather than the position when the result arrives.
     */
    private var mLongitude = 0.0
    private var mLatitude = 0.0

    /**
     * These are set to false when a request starts and to true by any success, fail or cancel
     * callback; the watchdog reads them after its delay.
     */
    private var isTakeVideoReturn = false
    private var isTakePhotoReturn = false
    /**
     * These are kept so a new request can cancel the previous watchdog before starting its own.
     */
    private var takeVideoJob: Job? = null
    private var takePhotoJob: Job? = null
    /**
     * The same map instance is refilled with empty strings and passed on every video fail or
     * cancel.
     */
    var videoAndThumbMap = mutableMapOf<String, String>()

    /**
     * The initial capacity of 1 does not limit how many interceptors can be registered.
     */
    private val interceptors = ArrayList<TakePhotoInterceptor>(1)
    /** 定义一个录制视频失败的逻辑*/
    private var getVideoFailed: (() -> Unit)? = null

    /**
     * Watchdog coroutines run on the main dispatcher, and their delay suspends without blocking
     * it.
     */
    val scope by lazy {
        MainScope()
    }

    /**
     * Only one handler is kept, so each call replaces the previous one; it is invoked only from
     * onTakeVideoFail.
     */
    fun getVideoFailed(getVideoFailed: () -> Unit){
        this.getVideoFailed = getVideoFailed
    }

    /**
     * 注册拍照拦截器
     *
     * @param interceptor
     */
    fun registerTakePhotoInterceptor(interceptor: TakePhotoInterceptor) {
        interceptors.add(interceptor)
    }

    /**
     * 注销拍照拦截器
     *
     * @param interceptor
     */
    fun unregisterTakePhotoInterceptor(interceptor: TakePhotoInterceptor) {
        interceptors.remove(interceptor)
    }

    /**
     * 检测是否执行fail 操作
     */
    fun invokeTakeVideoResult(): Job {
        // If no video callback has set the flag after 15000 ms, this calls onTakeVideoFail(0)
        // directly and runs the full failure path, including tracking, polling a status entry and
        // sending the empty notice.
        return scope.launch {
            delay(15000L)
            if (!isTakeVideoReturn) {
                Log.d(TAG, "invoketakeVideoResult")
                onTakeVideoFail(0)
            }
        }
    }

    /**
     * 检测是否执行fail 操作
     */
    fun invokeTakePhotoResult(): Job {
        // This is the photo counterpart: after 15000 ms without a callback, it runs
        // onTakePhotoFail(0, 0), which sends an empty notice only for custom requests.
        return scope.launch {
            delay(15000L)
            if (!isTakePhotoReturn) {
                Log.d(TAG, "invoketakeVideoResult")
                onTakePhotoFail(0, 0)
            }
        }
    }

    /** 初始化相关配置*/
    fun initCarCorderController() {
        // This object registers for both photo and video callbacks before init, so results from
        // the first capture reach the handlers below.
        zdCarCoderController = ZdCarCoderController.getInstance(AbsMogoApplication.getApp().applicationContext)
        with(zdCarCoderController) {
            addCallback(this@CarCorderController)
            addVideoCallback(this@CarCorderController)
            init()
        }
    }

    /**
     * 拍照模式拜访
     * @param photoType Int 拍照类型
     * @param cameraId Int 相机Id
     * @param haveVoice Boolean 拍照成功是否播放提示音
     * @param isCustom Boolean 是否是自定义事件采集信息
     * @param type String 事件上报的类型
     * @param mainInfoId Long 事件上报信息id
     */
    fun takePhoto(photoType: Int, cameraId: Int, haveVoice: Boolean, isCustom: Boolean = false, type: String,
                  mainInfoId: Long, fromType: String, longitude: Double, latitude: Double) {
        Log.d(TAG, "takePhoto ---------- type = $type  --- mType = $mType ---fromType = $fromType")
        // The log above runs before this assignment, so it shows both the previous and the new
        // type.
        mType = type
        this@CarCorderController.mainInfoId = mainInfoId
        mFromType = fromType
        mLongitude = longitude
        mLatitude = latitude
        // Each photo callback polls one entry from this queue, so every request adds exactly one
        // entry to pair with its result.
        CustomStatusHandler.offerPhotoStatus(isCustom)
        zdCarCoderController.takePhoto(photoType, cameraId, haveVoice)
        // The tracking codes used are 1 for a request, 2 for a success and 3 for a failure.
        trackGetPhoto(1)
        // The flag is reset and the old watchdog is cancelled first; without this, an earlier
        // watchdog could fire a failure against this request.
        isTakePhotoReturn = false
        takePhotoJob?.cancel()
        takePhotoJob = invokeTakePhotoResult()
    }

    /**
     * 拍视频模式
     * @param cameraId Int 相机Id
     * @param duration Int 时长
     * @param isCustom Boolean 是否是自定义事件采集信息
     * @param id Long 上传任务id
     */
    fun takeVideo(cameraId: Int, duration: Int, isCustom: Boolean = false,
                  id: Long = 0L, type: String, mainInfoId: Long, fromType: String,
                  longitude: Double, latitude: Double) {
        Log.d(TAG, "takeVideo -------- isCustom = $isCustom ---mFromType = $mFromType ---type = $type")
        mType = type
        this@CarCorderController.mainInfoId = mainInfoId
        mFromType = fromType
        mLongitude = longitude
        mLatitude = latitude
        // compressVideo copies this field when the result arrives, before its thread starts.
        outputVideoPath = getCompressVideoPath()
        // The queued entry carries isCustom, the upload task id and fromType; onTakeVideoSuccess
        // uses fromType to choose the upload strategy, and onTakeVideoFail uses id to release the
        // task.
        CustomStatusHandler.offerVideoStatus(TakeEntity(isCustom, id, fromType))
        zdCarCoderController.takeVideo(cameraId, duration)
        // Three seconds after the request, this posts a sticky event with an empty path and the
        // mType value current at that moment. Any exception is printed and swallowed.
        taskAsync(3000L) {
            try {
                LatLngStickyEventBus.instance.postSticky(GetImageSuccessEvent("",
                        this@CarCorderController.mType))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        isTakeVideoReturn = false
        takeVideoJob?.cancel()
        takeVideoJob = invokeTakeVideoResult()
    }

    /**
     * 资源释放
     */
    fun release() {
        // Only the capture controller and the interceptors are released; the scope, the watchdog
        // jobs and the getVideoFailed handler are kept.
        zdCarCoderController.release()
        interceptors.clear()
    }

    override fun onTakePhotoFail(photoType: Int, camera: Int) {
        isTakePhotoReturn = true
        /**
         * 拍照失败，向埋点工具 【CarNet_Get_Picture】 补充上传失败状态
         * */
        trackGetPhoto(3)

        // Interceptors are told about the failure but cannot stop the notice below.
        for (interceptor in interceptors) {
            interceptor?.onTakePhotoFail(photoType, camera)
        }
        val isCustom = CustomStatusHandler.pollPhotoStatus()
        val entity = TakeEntity(isCustom, 0L)
        Log.e(TAG, "onTakePhotoFail -----mType = $mType --- isCustom = $isCustom")
        //第一步向事件上报通知信息失败
        if (isCustom) {
            val sourceInfo = mutableMapOf<String, String>()
            sourceInfo["pic"] = ""
            CosStatusController().sendInformationDirectly(0, sourceInfo, mType, entity
                    , mainInfoId, mLongitude, mLatitude)
        }
    }

    override fun onTakePhotoSuccess(photoType: Int, camera: Int, photoPath: String?) {
        isTakePhotoReturn = true
        trackGetPhoto(2)
        Log.d(TAG, "onTakePhotoSuccess -----mType = $mType --- mainInfoId = $mainInfoId")
        val isCustom = CustomStatusHandler.pollPhotoStatus()
        val entity = TakeEntity(isCustom, 0L)
        /**
         * 非自定义事件的拍照成功，进行埋点数据上报
         * */
        if (!isCustom)
            trackNormalEvent("CarNet_auto_upload", null)

        // Each iteration overwrites this value, so the intercept() result of the last interceptor
        // in the list decides. A null interceptor yields null, which counts as not intercepted.
        var intercept: Boolean? = false
        for (interceptor in interceptors) {
            intercept = interceptor?.intercept()
            interceptor?.onTakePhotoSuccess(photoType, camera, photoPath)
        }
        if (intercept == true)
            return
        val context = AbsMogoApplication.getApp().applicationContext
        // The "pic" strategy supplies speed thresholds that are divided by 3.6 below, which
        // converts km/h to m/s for comparison with the location speed.
        val strategyType = StrategyPreferenceUtil.getStrategyType("pic")
        val minSpeedPic = StrategyPreferenceUtil.getStrategyMinSpeed(context, "pic", strategyType)
        val maxSpeedPic = StrategyPreferenceUtil.getStrategyMaxSpeed(context, "pic", strategyType)
        val speed = LocationUtil.getInstance().speed
        /**
         * mType 非空时直接上传，否则按速度策略决定是否上传
         * */
        if (!mType.isNullOrEmpty()) {
            Log.d(TAG, "onTakePhotoSuccess mType != null")
            val statusController = CosStatusController()
            // The cast throws if photoPath is null.
            statusController.uploadFile(mutableListOf(photoPath as String), entity,
                    mType, mainInfoId, mFromType, mLongitude, mLatitude)
        } else {
            Log.d(TAG, "onTakePhotoSuccess mType == null")
            Log.d(TAG, "onTakePhotoSuccess maxSpeedPic = $maxSpeedPic  ---> " +
                    "speed = $speed ---->minSpeedPic= $minSpeedPic")
            // A maximum of -1 means there is no upper bound, and the absolute minimum is used. For
            // example, a minimum of 36 or -36 gives 10 m/s, so a speed of 12 uploads and a speed
            // of 8 does not.
            if (maxSpeedPic == -1 && speed >= Math.abs(minSpeedPic) / 3.6f) {
                Log.d(TAG, "onTakePhotoSuccess abs =" + Math.abs(minSpeedPic) / 3.6f)
                val statusController = CosStatusController()
                statusController.uploadFile(mutableListOf(photoPath as String), entity,
                        mType, mainInfoId, mFromType, mLongitude, mLatitude)
            }
            // When both thresholds are positive they form a window. For example, 18 and 72 give 5
            // to 20 m/s. When the maximum is -1 this check fails, so a photo is never uploaded
            // twice. If neither branch matches, nothing is uploaded or reported.
            if (minSpeedPic > 0 && maxSpeedPic > 0) {
                Log.d(TAG, "onTakePhotoSuccess minSpeedPic > 0 -- speed = $speed")
                if (speed >= minSpeedPic / 3.6f && speed <= maxSpeedPic / 3.6f) {
                    val statusController = CosStatusController()
                    statusController.uploadFile(mutableListOf(photoPath as String), entity,
                            mType, mainInfoId, mFromType, mLongitude, mLatitude)
                }
            }
        }
    }

    override fun onTakeVideoSuccess(camera: Int, videoPath: String?) {
        isTakeVideoReturn = true
        val context = AbsMogoApplication.getApp().applicationContext
        // The timestamp in the name keeps successive thumbnails apart in the parent directory of
        // filesDir.
        val thumbnailPath = context.filesDir.parent + File.separator + "Thumbnail" + System.currentTimeMillis() + ".jpg"
        // The non-null assertion throws if videoPath is null.
        val success = getVideoThumbnail(videoPath!!, thumbnailPath)

        Log.d(TAG, "getVideo onTakeVideoSuccess===$videoPath -----> isSuccess= $success ----> mType = $mType" +
                " --- mainInfoId = $mainInfoId")
        // This may be null if nothing was queued; compression is then skipped, but tracking code 2
        // is still recorded.
        val isCustom = CustomStatusHandler.pollVideoStatus()
        /**
         * 非自定义事件的录像成功，进行埋点数据上报
         * */
        if (isCustom != null && !isCustom.isCustom)
            trackNormalEvent("CarNet_auto_upload_video", null)
        //缩略图生成成功才继续压缩上传
        if (success) {
            val strategyType = StrategyPreferenceUtil.getStrategyType("video")
            val minSpeedVideo = StrategyPreferenceUtil.getStrategyMinSpeed(context, "video", strategyType)
            val maxSpeedVideo = StrategyPreferenceUtil.getStrategyMaxSpeed(context, "video", strategyType)
            val speed = LocationUtil.getInstance().speed
            // Custom requests always upload, then types in STRATEGY_UPLOAD_TYPE_ARRAY always
            // upload, and only other types go through the speed thresholds, which work the same
            // way as the photo rules.
            isCustom?.let {
                if (it.isCustom == true)//来自自定义事件上报
                    compressVideo(videoPath, thumbnailPath, it)
                else if (STRATEGY_UPLOAD_TYPE_ARRAY.contains(it.fromType))
                    compressVideo(videoPath, thumbnailPath, it)
                else {
                    Log.d(TAG, "onTakeVideoSuccess  maxSpeedVideo = $maxSpeedVideo " +
                            "--->speed= $speed + minSpeedVideo = $minSpeedVideo")
                    if (maxSpeedVideo == -1) {
                        Log.d(TAG, "onTakeVideoSuccess 111  abs =" + Math.abs(minSpeedVideo) / 3.6f)
                        if (speed >= Math.abs(minSpeedVideo) / 3.6f) {
                            compressVideo(videoPath, thumbnailPath, it)
                        }
                    }
                    if (minSpeedVideo > 0 && maxSpeedVideo > 0) {
                        Log.d(TAG, "onTakeVideoSuccess  minSpeedVideo > 0 -- speed = $speed")
                        if (speed >= minSpeedVideo / 3.6f && speed <= maxSpeedVideo / 3.6f) {
                            compressVideo(videoPath, thumbnailPath, it)
                        }
                    }
                }
            }
            // This is recorded whenever a thumbnail was made, even if the strategy skipped the
            // upload.
            trackGetVideo(2)
        }
    }

    override fun onTakeVideoFail(camera: Int) {
        isTakeVideoReturn = true
        trackGetVideo(3)
        Log.e(TAG, "getVideo onTakeVideoFail")
        // The registered failure handler runs before the queued status is polled.
        getVideoFailed?.let {
            it()
        }
        val entity = CustomStatusHandler.pollVideoStatus()
        entity?.let {
            // The upload task whose id was queued by takeVideo is released.
            InformationUploadController.release(it.id)
            Log.e(TAG, "getVideo onTakeVideoFail entity?.isCustom =" + it.isCustom)
        }
        //第一步向事件上报通知信息失败
        videoAndThumbMap["video"] = ""
        videoAndThumbMap["thumb"] = ""
        // The entity may be null here; code 1 marks a video notice with empty video and thumb
        // values.
        CosStatusController().sendInformationDirectly(1, videoAndThumbMap, mType, entity
                , mainInfoId, mLongitude, mLatitude)
        // This repeats the delayed sticky event that takeVideo schedules.
        taskAsync(3000L) {
            try {
                LatLngStickyEventBus.instance.postSticky(GetImageSuccessEvent("",
                        mType))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun compressVideo(videoPath: String, thumbnailPath: String, entity: TakeEntity) {
        Log.d(TAG, "outputVideoPath = $outputVideoPath>> videoPath=$videoPath" +
                " isCustom = ${entity.isCustom}")
        val startTime = System.currentTimeMillis()
        // Fields are copied before the thread starts, so a later request overwriting them cannot
        // change this upload.
        val outputPath = outputVideoPath
        val type = mType
        val infoId = mainInfoId
        val fromType = mFromType
        val longitude = mLongitude
        val latitude = mLatitude
        Thread(Runnable {
            try {
                // This strips audio and re-encodes at 1920x1080, 2,048,000 bps and 25 fps;
                // process() blocks this worker thread until it is done.
                VideoProcessor.processor(AbsMogoApplication.getApp().applicationContext)
                        .input(videoPath)
                        .output(outputPath)
                        .removeAudio(true)
                        .outWidth(1920)
                        .outHeight(1080)
                        .bitrate(2048000)
                        .frameRate(25).process()
                Log.d(TAG, "compress cost time =" + (System.currentTimeMillis() - startTime))
                val statusController = CosStatusController()
                // The compressed video is sent first and the thumbnail second.
                statusController.uploadFile(mutableListOf(outputPath, thumbnailPath), entity,
                        type, infoId, fromType, longitude, latitude)
                // The raw recording is deleted on both the success path and the failure path.
                deletePicFile(videoPath)
            } catch (e: Exception) {
                Log.e(TAG, "compressVideo e = $e")
                deletePicFile(videoPath)
                // A fresh map is used here, because this runs off the main thread while
                // videoAndThumbMap may be reused.
                CosStatusController().sendInformationDirectly(1, mutableMapOf("video" to "", "thumb" to ""),
                        type, entity, infoId, longitude, latitude)
                e.printStackTrace()
            }
        }).start()
    }

    override fun onTakePhotoCancel(photoType: Int, camera: Int) {
        // Unlike onTakePhotoFail, cancellation sends the empty "pic" notice for every request,
        // custom or not.
        isTakePhotoReturn = true
        val isCustom = CustomStatusHandler.pollPhotoStatus()
        val entity = TakeEntity(isCustom, 0L)
        Log.e(TAG, "onTakePhotoCancel -----photoType = $photoType --- isCustom = $isCustom")
        //第一步向事件上报通知信息失败
        val sourceInfo = mutableMapOf<String, String>()
        sourceInfo["pic"] = ""
        CosStatusController().sendInformationDirectly(0, sourceInfo, mType, entity
                , mainInfoId, mLongitude, mLatitude)
    }

    override fun onTakeVideoCancel(camera: Int) {
        // Cancellation only polls the status and sends the empty video notice: it does not track,
        // call getVideoFailed, release the task or post the sticky event.
        isTakeVideoReturn = true
        Log.d(TAG, "onTakeVideoCancel -----camera = $camera")
        val entity = CustomStatusHandler.pollVideoStatus()

        //第一步向事件上报通知信息失败
        videoAndThumbMap["video"] = ""
        videoAndThumbMap["thumb"] = ""
        CosStatusController().sendInformationDirectly(1, videoAndThumbMap, mType, entity
                , mainInfoId, mLongitude, mLatitude)

    }

    /** 拍照上报埋点信息*/
    private fun trackGetPhoto(type: Int) {
        // The code is sent under the "type" key of the "CarNet_Get_Picture" event.
        val map = mutableMapOf<String, Any>()
        map["type"] = type
        trackNormalEvent("CarNet_Get_Picture", map, AbsMogoApplication.getApp().applicationContext)
    }

    /** 录制视频上报埋点信息*/
    private fun trackGetVideo(videoType: Int) {
        // These codes go under the "type" key of the "CarNet_Get_Video" event: 2 after a thumbnail
        // is made and 3 on failure.
        val map = mutableMapOf<String, Any>()
        map["type"] = videoType
        trackNormalEvent("CarNet_Get_Video", map, AbsMogoApplication.getApp().applicationContext)
    }
}

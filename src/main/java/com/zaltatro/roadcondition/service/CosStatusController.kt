/*
 * Drives one COS upload batch for a road-condition event and turns the results into an information
 * message. uploadFile stores the event's entity, type, id and coordinates, registers this instance
 * with CosCallbackMapController for each local path and starts a high-priority upload, after which
 * the singleton forwards per-path callbacks here. A completed image is sent at once as type 0,
 * while a video and its thumbnail are collected in videoAndThumbMap and sent together as type 1
 * once both URLs exist. The first failure is only recorded, and later ones release the event's
 * cached resources. uploadFile must run before any callback, because entity is lateinit.
 */
package com.zaltatro.roadcondition.service

import android.content.Intent
import android.util.Log

import com.google.gson.Gson
import com.pridator.commons.AbsMogoApplication
import com.zaltatro.cosupload.DbPriorityConfig
import com.zaltatro.cosupload.callback.CosStatusCallback
import com.zaltatro.cosupload.manager.CosUploadManagerImpl
import com.zaltatro.roadcondition.event.GetImageSuccessEvent
import com.zaltatro.roadcondition.event.LatLngStickyEventBus
import com.zaltatro.roadcondition.util.LocationUtil
import com.zaltatro.roadcondition.util.deletePicFile
import com.zaltatro.roadcondition.util.trackNormalEvent

/**
 * COS上传数据回调
 *
 * 主要负责cos上传完成的回调逻辑
 */
class CosStatusController : CosStatusCallback {

    val TAG: String = javaClass.simpleName
    /**
     * Keys are only "video" and "thumb", so a size of 2 means both download URLs of the pair have
     * arrived.
     */
    var videoAndThumbMap = mutableMapOf<String, String>()//视频场景的轮询器，当VideoAndThumbMap.size = 2的时候，开始调用发送数据的http接口

    /**
     * Set by uploadFile; reading it earlier, as the failure and send paths do, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var entity: TakeEntity
    private val mainServiceHttpModel = MainServiceController()
    /**
     * These fields are copied in uploadFile so the later, asynchronous callbacks can build the
     * message without the original arguments.
     */
    private var mType = ""
    private var mainInfoId = 0L
    private var mFromType = ""
    /**
     * Shared by all paths of this instance rather than kept per file, so the first failure of any
     * file sets it and every later failure of any file takes the give-up branch.
     */
    private var isRetry = false
    private var mLongitude = 0.0
    private var mLatitude = 0.0

    /**
     * Assigned only when the upload actually starts, so it stays unset after the backPic early
     * return.
     */
    lateinit var mPicEventId: String

    override fun onProgress(localPath: String?, progress: Float) {

    }

    override fun onStartUpload(eventId: String?, localPath: String?) {

    }

    /**
     * 进行文件上传
     *
     * @param picPath  List<String> cos图片以及视频资源路径集合
     * @param entity   TakeEntity 上传前置条件对象
     * @param type       String 事件类型
     * @param mainInfoId main_id
     * @param fromType 来源
     */
    fun uploadFile(
        picPath: List<String?>, entity: TakeEntity,
        type: String, mainInfoId: Long, fromType: String, longitude: Double, latitude: Double
    ) {
        // Registering first lets the singleton route callbacks for these paths to this instance;
        // null entries are dropped by its filter.
        CosCallbackMapController.registerCallback(picPath, this)
        this.entity = entity
        mType = type
        this.mainInfoId = mainInfoId
        mFromType = fromType
        mLongitude = longitude
        mLatitude = latitude

        Log.d(
            TAG, "uploadFile type===" + type + " ---- mainInfoId =" + mainInfoId + " ----mFromType = " + mFromType + " ---- picPath = " + picPath + " "
        )
        // Tracking code 3 marks an upload request, including one skipped just below.
        trackUploadCos(3)
        //含backPic的路径不走cos上传
        if (picPath.any { it?.contains("backPic") == true }) {
            // Returns without uploading, and the paths stay registered in the callback map.
            return
        }
        //cos上传
        mPicEventId = CosUploadManagerImpl.getInstance(AbsMogoApplication.getApp().applicationContext).eventId
        // The event id fetched above is kept in mPicEventId and passed to upload along with the
        // high priority.
        CosUploadManagerImpl.getInstance(AbsMogoApplication.getApp().applicationContext)
            .upload(picPath, mPicEventId, DbPriorityConfig.PRIORITY_HIGH)
    }

    /**
     * Broadcasts the get-info-failed action with the event type as the "type" extra, using the
     * application context.
     */
    private fun sendGetInfoFailedReceiver(type: String) {
        Log.d(CarCorderController.TAG, "sendGetInfoFailedReceiver ------>")
        val intent = Intent()
        intent.action = "com.zaltatro.roadcondition.getinfo.failed"
        intent.putExtra("type", type)
        AbsMogoApplication.getApp().applicationContext.sendBroadcast(intent)
    }

    /**
     * cos文件上传失败
     *
     * @param cosPath     String cos文件路径
     * @param eventId     String cos回调id
     * @param localPath   String 本地路径
     */
    override fun uploadCosFailed(
        cosPath: String?,
        eventId: String?,
        localPath: String?,
    ) {
        Log.d(TAG, "uploadCosFailed  = " + localPath)
        trackUploadCos(2)
        // This type check against CarCorderController.mType only adds a log line and changes no
        // state.
        if (CarCorderController.mType == "10007" || CarCorderController.mType == "10002" || CarCorderController.mType == "10003"
            || CarCorderController.mType == "10015" || CarCorderController.mType == "10008" || CarCorderController.mType == "10011"
            || CarCorderController.mType == "10010" || CarCorderController.mType == "10013" || CarCorderController.mType == "10006"
        ) {
            Log.d(TAG, "uploadCosFailed  mType  = " + mType)
        }
        // The first failure only sets the flag and keeps the path registered. From the second on,
        // the path is dropped. Example: the thumbnail fails and sets the flag, then the video
        // fails, and that already counts as a second failure.
        if (!isRetry) {
            isRetry = true
        } else {
            // A null localPath throws here. For a video or thumbnail the hook set through
            // CosCallbackMapController.uploadFailed is invoked, while image failures skip it. The
            // path is then unrouted and the event's cached InformationResource is released by
            // entity id.
            if (localPath!!.endsWith("mp4") || localPath.contains("Thumbnail")) {
                val uploadFailed = CosCallbackMapController.uploadFailed
                uploadFailed?.invoke()
            }
            CosCallbackMapController.unregisterCallback(localPath)
            //释放该事件缓存的资源
            InformationUploadController.release(entity.id)
        }
    }

    /**
     * cos图片上传成功
     *
     * @param cosPath     String cos文件路径
     * @param eventId     String cos回调id
     * @param downloadUrl String 下载url
     * @param localPath   String 本地路径
     */
    override fun uploadCosCompleted(
        cosPath: String?,
        eventId: String?,
        downloadUrl: String?,
        localPath: String?,
    ) {
        Log.d(TAG, "uploadCosCompleted localPath = $localPath")
        Log.d(TAG, "uploadCosCompleted downloadUrl = $downloadUrl")
        Log.d(TAG, "uploadCosCompleted cosPath = $cosPath")
        trackUploadCos(1)

        //既不是mp4也不是缩略图：图片上传
        if (!localPath!!.endsWith("mp4") && !localPath.contains("Thumbnail")) {
            Log.d(TAG, "uploadCosCompleted 分享成功 ---- mType = $mType")
            val attrsMap = mutableMapOf<String, String>();
            // The cast throws if downloadUrl is null. An image is sent on its own as type 0 under
            // the key "pic".
            attrsMap["pic"] = downloadUrl as String
            sendInformationDirectly(0, attrsMap, mType, entity, mainInfoId, mLongitude, mLatitude)
        }//视频以及缩略图
        else {
            if (localPath.endsWith("mp4")) {
                videoAndThumbMap["video"] = downloadUrl!!
                Log.i(TAG, "videoAndThumbMap add mp4")
            } else {
                videoAndThumbMap["thumb"] = downloadUrl!!
                Log.i(TAG, "videoAndThumbMap add thumb")
            }
            Log.d(TAG, "videoAndThumbMap " + videoAndThumbMap)

            //map的size是2的时候才去调用发送事件的接口
            if (videoAndThumbMap.size == 2) {
                trackUploadCos(4)
                Log.d(TAG, "videoAndThumbMap.size == 2 ")
                // The location is serialised only for the log and is not part of the message.
                val locationInfo = LocationUtil.getInstance().getLocationInfo()
                val locationStr = Gson().toJson(locationInfo)
                Log.d(TAG, "locationStr = $locationStr")
                sendInformation(1, videoAndThumbMap)
            } else {
                trackUploadCos(5)
            }
        }
        // Every completed path, whatever its kind, is unrouted and its local file deleted once its
        // result has been handled.
        Log.d(TAG, "delete file: $localPath")
        CosCallbackMapController.unregisterCallback(localPath)
        deletePicFile(localPath)
    }

    /**
     * 发送事件
     *
     * @param type 上传图片的类型 照片：0；视频：1
     * @param attrsMap 资源映射map
     */
    private fun sendInformation(type: Int, attrsMap: MutableMap<String, String>) {
        Log.d(TAG, "isCustomSend = " + entity.isCustom)

        // Delegates using the type, id, entity and coordinates stored by uploadFile.
        sendInformationDirectly(type, attrsMap, mType, entity, mainInfoId, mLongitude, mLatitude)
    }

    /**
     * 发送事件
     *
     * @param type 上传图片的类型 照片：0；视频：1
     * @param map 资源映射map
     * @param poiType poiType
     * @param mainInfoId mainInfoId
     */
    fun sendInformationDirectly(
        type: Int,
        map: MutableMap<String, String>,
        poiType: String,
        entity: TakeEntity?,
        mainInfoId: Long,
        longitude: Double,
        latitude: Double
    ) {
        Log.d(TAG, "sendInformationDirectly  poiType= $poiType ---- mainInfoId= $mainInfoId")
        // With a null entity nothing is sent and the result callback never fires.
        entity?.let {
            var customSend = it.isCustom
            // The entity's isCustom flag is passed as the custom-send argument, and the next two
            // arguments are fixed to an empty string and false. Whatever the result, the callback
            // first removes CosCallbackMapController entries whose keys match this map's keys.
            mainServiceHttpModel.sendInformationMessage(
                type,
                map,
                customSend,
                "",
                false,
                poiType,
                mainInfoId,
                longitude,
                latitude
            ) { success ->
                CosCallbackMapController.unregisterCallbacks(map)
                Log.d(TAG, "type = $type ----success = $success")
                //只有视频上传成功时才发送图片成功事件
                if (success && type == 1) {
                    // A sticky GetImageSuccessEvent is posted only for a successful type 1 send,
                    // and an exception while posting is printed so it cannot escape the callback.
                    try {
                        LatLngStickyEventBus.instance
                            .postSticky(GetImageSuccessEvent("", poiType))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /*
    * cos上传状态埋点
    * */
    private fun trackUploadCos(type: Int) {
        // Reports CarNet_Cos_Upload with a numeric type: 1 completed, 2 failed, 3 upload
        // requested, 4 video pair complete, 5 pair still incomplete.
        var map = mutableMapOf<String, Any>()
        map["type"] = type
        trackNormalEvent(
            "CarNet_Cos_Upload", map, AbsMogoApplication.getApp().applicationContext
        )
    }
}

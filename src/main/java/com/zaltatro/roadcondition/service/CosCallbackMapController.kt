package com.zaltatro.roadcondition.service

import com.zaltatro.cosupload.callback.CosStatusCallback
import com.zaltatro.cosupload.callback.CosStatusCallbackManager

/**
 * The one listener registered with the upload manager. Each event goes to the callback registered
 * for its local path; events for paths not in the map are dropped without notice.
 */
object CosCallbackMapController : CosStatusCallback {
    val TAG = "CosCallbackMapController"

    //本地路径与回调的映射
    val map = mutableMapOf<String, CosStatusCallback>()

    //保存主服务实例
    var mainService: MainService? = null

    //记录上传失败的回调
    var uploadFailed: (() -> Unit)? = null

    fun init(mainService: MainService) {
        this.mainService = mainService
        CosStatusCallbackManager.getInstance().register(this)
    }

    fun uploadFailed(uploadFailed: () -> Unit) {
        this.uploadFailed = uploadFailed
    }

    /**
     * 注册回调
     *
     * @param paths    List<String> 本地路径
     * @param callback CosStatusCallback 回调接口
     */
    fun registerCallback(paths: List<String?>, callback: CosStatusCallback) {
        // Null paths are skipped. Registering a path that is already present replaces its earlier
        // callback, so the last caller wins.
        paths
            .filterNotNull()
            .forEach { map[it] = callback }
    }

    /**
     * 注销回调
     *
     * @param path String  本地路径
     */
    fun unregisterCallback(path: String?) {
        path?.let { map.remove(it) }
    }

    /**
     * 注销回调
     *
     * @param paths Map<String, String> 以本地路径为key的map
     */
    fun unregisterCallbacks(paths: Map<String, String>?) {
        // Only the keys are used, as local paths; the values are ignored. A null map does nothing.
        paths?.keys?.let {
            it.forEach {
                unregisterCallback(it)
            }
        }
    }

    /**
     * 开始上传资源
     *
     * @param eventId   String 事件id
     * @param localPath String 本地路径
     */
    override fun onStartUpload(eventId: String?, localPath: String?) {
        map[localPath]?.onStartUpload(eventId, localPath)
    }

    /**
     * cos上传失败
     *
     * @param cosPath   cos路径
     * @param eventId   事件id
     * @param localPath 本地路径
     */
    override fun uploadCosFailed(cosPath: String?, eventId: String?, localPath: String?) {
        map[localPath]?.uploadCosFailed(cosPath, eventId, localPath)
    }

    /**
     * cos上传成功
     *
     * @param cosPath   cos路径
     * @param eventId   事件id
     * @param downloadUrl String 下载链接
     * @param localPath 本地路径
     */
    override fun uploadCosCompleted(cosPath: String?, eventId: String?, downloadUrl: String?, localPath: String?) {
        map[localPath]?.uploadCosCompleted(cosPath, eventId, downloadUrl, localPath)
    }

    override fun onProgress(localPath: String?, progress: Float) {
        map[localPath]?.onProgress(localPath, progress)
    }

    /**
     * After this no events are received, and every path must be registered again after a new init.
     */
    fun release() {
        CosStatusCallbackManager.getInstance().unregister(this)
        map.clear()
        uploadFailed = null
        mainService = null
    }
}

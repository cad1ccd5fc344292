/*
 * Keeps one InformationResource per callback id and fills it from two independent signals.
 * cosResourceReady records the uploaded resources and the send callback, and informationSelected
 * records the chosen event type. Either call creates the entry on first use, so the two may arrive
 * in any order, and each then passes the entry to tryUploadInformation. release drops an entry,
 * and isUpload2Frequently limits sending by comparing against a stored timestamp.
 */
package com.zaltatro.roadcondition.service

import android.util.Log

import com.zaltatro.roadcondition.model.InformationResource
import com.zaltatro.roadcondition.model.InformationType
import com.zaltatro.roadcondition.util.getLong
import com.zaltatro.roadcondition.util.putLong

object InformationUploadController {

    val TAG = this.javaClass.simpleName

    private val mainServiceHttpModel = MainServiceController()

    private val locker = Any()

    /**
     * Entries stay in this map until release(id) removes them.
     */
    private val informationCache = mutableMapOf<Long, InformationResource>()

    /**
     * cos资源准备好了
     * @param sourceType 资源类型
     * @param cosParameter cos参数
     * @param isCustomSend 是否为自定义事件
     * @param id 回调id
     * @param callback 发送事件的回调方法
     */
    fun cosResourceReady(sourceType: Int, cosParameter: Map<String, String>, isCustomSend: Boolean, id: Long, callback: ((isSuccess: Boolean) -> Unit)) {
        Log.d(TAG, "cos resource ready. id=$id")
        val informationResourceById = getInformationResourceById(id)
        informationResourceById?.let { ir ->
            ir.apply {
                this.isCosResourceReady = true
                this.sourceType = sourceType
                this.cosParameter = cosParameter
                this.isCustomSend = isCustomSend
                this.callback = callback
                tryUploadInformation(this)
            }
        }
    }

    /**
     * 根据id获取information resource对象
     * @param id Long 回调id
     * @return InformationResource 对象
     */
    private fun getInformationResourceById(id: Long): InformationResource? {
        // Creates the entry on first lookup, so the result is never null despite the nullable
        // return type.
        if (!informationCache.containsKey(id)) {
            informationCache[id] = InformationResource(id)
        }
        return informationCache[id]
    }

    /**
     * 道路信息类型选择了
     * @param informationType InformationType 路况事件类型
     * @param id 回调id
     */
    fun informationSelected(informationType: InformationType, newsType: String, operType: String, id: Long) {
        Log.d(TAG, "information type selected id=$id, type=$informationType")
        val informationResourceById = getInformationResourceById(id)
        informationResourceById?.let { ir ->
            ir.apply {
                this.isInformationSelected = true
                this.informationType = informationType
                this.newsType = newsType
                this.operType = operType
                tryUploadInformation(this)
            }
        }
    }

    fun release(id: Long) {
        val resource = informationCache.remove(id)
        resource?.release()
    }

    private fun tryUploadInformation(ir: InformationResource) {
    }

    /**
     * Stores the current time under "lastUploadTime", the key isUpload2Frequently reads.
     */
    private fun recordUploadTime() {
        putLong("lastUploadTime", System.currentTimeMillis())
    }

    fun isUpload2Frequently(): Boolean {
        val lastUploadTime: Long = getLong("lastUploadTime", 0)
        // True when fewer than 10 000 ms have passed since the stored time; with nothing stored,
        // the default 0 makes it false. Example: stored 1 000 000 and now 1 008 000 gives 8 000,
        // which is under 10 000, so true.
        return System.currentTimeMillis() - lastUploadTime < 10 * 1000
    }

}

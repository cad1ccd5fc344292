/*
 * Sends a fault-help signal to the server and tells registered listeners how it went, refusing
 * repeats while a signal is already marked as sent or when too many were sent in the last ten
 * minutes. seekHelp registers the listener, runs these checks and then calls realSeekHelp.
 * realSeekHelp posts the request on the io scheduler and handles the result on the main thread.
 * The singleton keeps its state across calls: the in-flight flag, the sent flag, the send
 * timestamps, the listeners, a context and the voice assistant. ServiceApisManager.init must have
 * run first, since every path reads its serviceApis.
 */
package com.pridator.module.share.manager

import android.content.Context
import android.os.SystemClock

import com.pridator.commons.data.BaseData
import com.pridator.commons.network.SubscribeImpl
import com.pridator.commons.network.Utils
import com.pridator.commons.voice.AIAssist
import com.pridator.commons.voice.IMogoVoiceCmdCallBack
import com.pridator.module.share.bean.SeekRecord
import com.pridator.module.share.bean.SeekRequest
import com.pridator.module.share.bean.getJson
import com.pridator.module.share.constant.HttpConstant
import com.pridator.module.share.net.ShareApiService
import com.pridator.utils.TipToast
import com.pridator.utils.logger.Logger
import com.pridator.utils.network.RequestOptions
import com.pridator.utils.storage.SharedPrefsMgr

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SeekHelpManager {
    const val TAG = "SeekHelpManager"

    /**
     * Set at the start of seekHelp and cleared by each early return or request result; a second
     * call made meanwhile returns at once without registering its listener.
     */
    private var isSeeking = false
    /**
     * Copied from the status manager on each seekHelp call, set true on success and cleared in
     * seekHelpFail.
     */
    private var isSeekHelp = false
    /**
     * Holds elapsedRealtime stamps of successful sends only; entries are pruned only when
     * getSeekAmountByLimitTime runs.
     */
    private val seekRecordList: MutableList<SeekRecord> = mutableListOf()
    private val seekListenerList: MutableList<ISeekHelpListener> = mutableListOf()
    /**
     * Stored before any request is sent, which is why onSuccess can dereference it with !!.
     */
    private var context: Context? = null

    //沉默时间:10分钟
    private const val SEEK_RECORD_LIMIT_TIME = 10 * 60 * 1000
    //允许的沉默次数：
    private const val SEEK_RECORD_LIMIT_AMOUNT = 2
    //本地语音提醒
    const val VOICE_WILL_SEEK_HELP = "将发布故障求助"

    private var aiAssist: AIAssist? = null

    /**
     * Starts realSeekHelp when spoken text ending equals VOICE_WILL_SEEK_HELP; every other
     * callback is ignored.
     */
    private val voiceCallback: IMogoVoiceCmdCallBack = object : IMogoVoiceCmdCallBack {
        override fun onSpeakEnd(speakText: String?) {
            speakText?.let {
                Logger.d(TAG, "onSpeakEnd: $it")
                if (it == VOICE_WILL_SEEK_HELP) {
                    realSeekHelp()
                }
            }
        }
        override fun onCmdAction(speakText: String?) {}
        override fun onCmdCancel(speakText: String?) {}
        override fun onCmdSelected(cmd: String?) {}
        override fun onSpeakSelectTimeOut(speakText: String?) {}
    }

    /**
     * 开始故障求助上报
     */
    fun seekHelp(context: Context, seekHelpListener: ISeekHelpListener, useLocalVoiceNotice: Boolean = true) {
        Logger.d(TAG, "seekHelp: $isSeeking")
        if (isSeeking) {
            return
        }

        isSeeking = true

        // Only the first caller's context is kept, and as the application context, so the
        // singleton does not hold an activity.
        if (this.context == null) {
            this.context = context.applicationContext
        }

        aiAssist = AIAssist.getInstance(context)
        val statusManager = ServiceApisManager.serviceApis.getStatusManagerApi()
        isSeekHelp = statusManager.isSeekHelping
        Logger.d(TAG, "开始故障求助上报---$isSeekHelp")

        // The listener is added before the checks, so early-return branches notify it too. It
        // stays until removeSeekHelpListener, and adding the same listener twice makes it notified
        // twice.
        seekListenerList.add(seekHelpListener)

        //已发送则不再重复发送
        if (isSeekHelp) {
            // When help is already marked as sent, listeners get onSeekHelpSuccess and no request
            // is made.
            toast("已发布故障求助，请耐心等待")
            isSeeking = false
            aiAssist?.speakTTSVoice("已发布故障求助，请耐心等待")
            seekHelpSuccess()
            return
        }

        //频繁的故障求助，则取消发送
        if (getSeekAmountByLimitTime() >= SEEK_RECORD_LIMIT_AMOUNT) {
            // Example: with sends at 2 and 7 minutes ago, the count is 2, which is at least 2, so
            // this third call is refused, yet listeners still receive onSeekHelpSuccess.
            toast("请勿连续发布求助")
            aiAssist?.speakTTSVoice("请勿连续发布求助")
            isSeeking = false
            seekHelpSuccess()
            return
        }

        //播报并发送
        if (useLocalVoiceNotice) {
            // Both branches call realSeekHelp at once, so here speech and the request run side by
            // side rather than one after the other.
            Logger.d(TAG, "使用本地播报: $aiAssist")
            aiAssist?.speakTTSVoice("将发布故障求助")
            realSeekHelp()
        } else {
            Logger.d(TAG, "不使用本地语音播报，直接开始发起求助")
            realSeekHelp()
        }
    }

    /**
     * 释放监听器
     */
    fun removeSeekHelpListener(seekHelpListener: ISeekHelpListener) {
        seekListenerList.remove(seekHelpListener)
    }

    private fun toast(msg: String) {
        TipToast.tip(msg)
    }

    private fun getSeekAmountByLimitTime(): Int {
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the
        // window cannot be skewed by setting the clock.
        val nowTime = SystemClock.elapsedRealtime()

        //清除过期的求助时间记录
        val iterator = seekRecordList.iterator()
        while (iterator.hasNext()) {
            // Example: a record at 0 with now at 600000 gives a delta equal to the limit, so it is
            // removed; at 599999 it would be kept.
            val deltaTime = nowTime - iterator.next().recordTime
            if (deltaTime >= SEEK_RECORD_LIMIT_TIME) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove()
            }
        }

        return seekRecordList.size
    }

    private fun realSeekHelp() {
        Logger.d(TAG, "realSeekHelp")
        val seekRequest = SeekRequest(Utils.getSn())
        val params = mutableMapOf("data" to seekRequest.getJson())
        val observable = ServiceApisManager.serviceApis.getNetworkApi().create(ShareApiService::class.java, HttpConstant.netHost).sendHelpSignal(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The callbacks run on the main thread, so the shared fields are only written there.
        observable.subscribe(object : SubscribeImpl<BaseData>(RequestOptions.create(context)) {
            override fun onSuccess(t: BaseData?) {
                super.onSuccess(t)
                // Setting the shared flag sends later seekHelp calls down the already-sent branch.
                ServiceApisManager.serviceApis.getStatusManagerApi().setSeekHelping("ShareDialog",true)
                SharedPrefsMgr.getInstance(context!!).putLong("seek_help_time", System.currentTimeMillis())
                isSeekHelp = true
                aiAssist?.speakTTSVoice("已发布求助信息，将为你通知其他车主")
                toast("已发布求助信息，将为你通知其他车主")
                // Only successful sends are recorded, so failures do not count toward the limit.
                seekRecordList.add(SeekRecord(SystemClock.elapsedRealtime()))
                seekHelpSuccess()
                // Cleared after the listeners run, so a seekHelp call made from onSeekHelpSuccess
                // is ignored.
                isSeeking = false
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Logger.e(TAG, "上报求助失败，网络异常")
                e.printStackTrace()
                seekHelpFail()
                isSeeking = false
            }

            // This overload handles errors that carry a message and code, and like the throwable
            // overload it reports failure and clears isSeeking.
            override fun onError(message: String?, code: Int) {
                super.onError(message, code)
                Logger.e(TAG, "上报求助失败")
                seekHelpFail()
                isSeeking = false
            }
        })
    }

    // A listener may remove itself when it is told (GridFixableShareDialog's does), so a copy of the list is walked.
    private fun seekHelpSuccess() {
        for (listener in seekListenerList.toList()) {
            listener.onSeekHelpSuccess()
        }
    }

    private fun seekHelpFail() {
        isSeekHelp = false
        for (listener in seekListenerList.toList()) {
            listener.onSeekHelpFail()
        }
        toast("求助上报失败，请稍后重试")
        aiAssist?.speakTTSVoice("求助上报失败，请稍后重试")
    }
}

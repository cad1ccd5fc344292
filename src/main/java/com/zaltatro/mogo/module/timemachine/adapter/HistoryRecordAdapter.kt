/*
 * Binds TimeMachineBean rows and drives each row's playback UI from the item's state. convert
 * labels the row, reports a show event, then calls startPlay, download or stopPlay. Adapter-wide
 * state is shared by all rows: one Chronometer, the last download animation, the audio-focus
 * provider and the global playing flag. startPlay must win the time-machine audio focus before it
 * ducks other audio and starts the countdown. stopPlay releases focus, clears the flag and stops
 * the chronometer only while no other row is in the playing state.
 */
package com.zaltatro.mogo.module.timemachine.adapter

import android.media.MediaMetadataRetriever
import android.view.animation.Animation
import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridator.chat.audio.AudioFocusUtil
import com.pridator.chat.gme.GMEHelper
import com.pridator.commons.context.ContextHolderUtil
import com.pridator.module.common.MogoApisHandler
import com.pridator.module.common.view.ProgressRing
import com.pridator.service.IMogoServiceApis
import com.pridator.service.bean.TimeMachineBean
import com.pridator.service.chat.AudioFocusInfo
import com.pridator.service.chat.IAudioStatusProvider
import com.pridator.utils.MediaPlayerUtils
import com.pridator.utils.TipToast
import com.zaltatro.mogo.module.timemachine.R
import com.zaltatro.mogo.module.timemachine.TimeMachineConst
import com.zaltatro.mogo.module.timemachine.utils.Chronometer

class HistoryRecordAdapter(layoutId: Int, list: List<TimeMachineBean>) : BaseQuickAdapter<TimeMachineBean, BaseViewHolder>(layoutId, list) {
    /**
     * Holds only the animation of the most recently bound downloading row, and
     * cancelDownloadAnimation acts on this one alone.
     */
    private var animation: Animation? = null
    private val mServiceApis: IMogoServiceApis by lazy {
        MogoApisHandler.getInstance().apis
    }

    override fun convert(helper: BaseViewHolder, item: TimeMachineBean) {
        helper.setText(R.id.tv_time, item.createdTimeStr)
        helper.setText(R.id.tv_address, item.address)

        // Only sourceType 4 counts as a text record, shown with the text flag instead of the
        // player.
        if(item.sourceType != 4){
            helper.setText(R.id.tv_record_type,"记录类型：语音")
            helper.setVisible(R.id.fl_player, true)
            helper.setVisible(R.id.iv_txt_flag,false)
            // Sent on every bind, so rows that scroll back into view report again; 0 marks voice
            // rows and 1 marks text rows.
            TimeMachineConst.track(TimeMachineConst.HOME_SGJ_LBY_SHOW_ID,"0")
        }else {
            helper.setText(R.id.tv_record_type,"记录类型：文字")
            helper.setVisible(R.id.fl_player,false)
            helper.setVisible(R.id.iv_txt_flag,true)
            TimeMachineConst.track(TimeMachineConst.HOME_SGJ_LBY_SHOW_ID,"1")
        }

        // Taps on these views go to the adapter's item-child click listener instead of being
        // handled here.
        helper.addOnClickListener(R.id.fl_player)
        helper.addOnClickListener(R.id.iv_more)
        helper.addOnClickListener(R.id.iv_txt_flag)

        //判断当前区块是什么状态  播放、下载、暂停
        when(item.state){
            TimeMachineConst.state_playing -> startPlay(helper, item)
            TimeMachineConst.state_download -> download(helper)
            else -> stopPlay(helper, item)
        }
    }

    /**
     * //开始播放
     *
     * @param helper
     */
    private fun startPlay(helper: BaseViewHolder, item: TimeMachineBean){
        val focusInfo = audioStatusManager.requestFocus(AudioFocusInfo.AUDIO_FOCUS_TYPE_TIME_MACHINE_PLAY)
        // Any result other than null or the requested type means another holder keeps focus, so
        // its tips are shown and nothing starts.
        if (focusInfo != null && focusInfo != AudioFocusInfo.AUDIO_FOCUS_TYPE_TIME_MACHINE_PLAY) {
            TipToast.tip(focusInfo.tips);
            return;
        }
        requireDuck()
        setIsPlaying(true)
        helper.setGone(R.id.progress_bar,false)
        helper.setVisible(R.id.progress_ring_player,true)
        helper.setBackgroundRes(R.id.progress_ring_player,R.drawable.icon_history_player)
        cancelDownloadAnimation()

        //开始播放音频
        MediaPlayerUtils.getMediaPlayerUtils().playUrl = item.localFilePath
        val progressRing = helper.getView<ProgressRing>(R.id.progress_ring_player)
        progressRing.progress = 0
        // The ring counts in the file's duration in ms, as read by getDuration, which gives 0 when
        // the duration cannot be read.
        progressRing.totalProgress = getDuration(item.localFilePath)

        //定时
        startChronometer(helper, item )
    }

    /**
     * 暂停播放
     *
     * @param helper
     */
    private fun stopPlay(helper: BaseViewHolder, item: TimeMachineBean){
        // Rows are compared by identity: if row A stops while row B is still in the playing state,
        // the flag, focus and chronometer are left to B.
        val noOtherPlaying = data.none { it !== item && it.state == TimeMachineConst.state_playing }
        if (noOtherPlaying) setIsPlaying(false)
        helper.setGone(R.id.progress_bar,false)
        helper.setVisible(R.id.progress_ring_player, true)
        helper.setBackgroundRes(R.id.progress_ring_player,R.drawable.icon_history_pause)
        cancelDownloadAnimation()
        // Focus is released on a stop only while no other row is playing.
        if (noOtherPlaying) audioStatusManager.releaseByType(AudioFocusInfo.AUDIO_FOCUS_TYPE_TIME_MACHINE_PLAY)
        //初始化进度条  //初始化时间
        val progressRing = helper.getView<ProgressRing>(R.id.progress_ring_player)
        progressRing.progress = 0
        if (item.localFilePath != null){
            progressRing.totalProgress = getDuration(item.localFilePath)
        }else {
            // Without a local file there is no duration to read, so the ring gets a total of 100.
            progressRing.totalProgress = 100
        }
        // A single chronometer serves the whole adapter, so it is stopped only while no other row
        // is playing.
        if (noOtherPlaying) chronometer.stop()
    }

    /**
     * 下载
     *
     * @param helper
     */
    private fun download(helper: BaseViewHolder){
        helper.setGone(R.id.progress_ring_player, false)
        helper.setVisible(R.id.progress_bar,true)

        val progressBar = helper.getView<ProgressBar>(R.id.progress_bar)
        animation = progressBar.getAnimation()
        // The animation is started only once, so rebinding a downloading row does not restart it;
        // nothing is started when the bar has no animation.
        if (null != animation && !animation!!.hasStarted()) {
            animation!!.start()
        }
    }

    /**
     * 定时循环
     */
    private val chronometer: Chronometer by lazy {
        Chronometer()
    }

    private val audioStatusManager: IAudioStatusProvider by lazy {
        MogoApisHandler.getInstance().apis.audioStatusManager
    }

    // 判断音频焦点
    private fun requireDuck() {
        // Ducks other audio and sends the focus intent first, then enables the GME mic and speaker
        // at the volumes given.
        AudioFocusUtil.getInstance().requireDuck()
        AudioFocusUtil.getInstance().sendGetFocusIntent(ContextHolderUtil.getContext())

        GMEHelper.enableMic(true)
        GMEHelper.setMicVolume(200)
        GMEHelper.enableSpeaker(true)
        GMEHelper.setSpeakerVolume(200)
    }
    // 设置播放状态
    private fun setIsPlaying(isPlaying: Boolean) {
        mServiceApis.statusManagerApi.setIsPlaying("HistoryRecordAdapter", isPlaying)
    }

    private fun startChronometer(helper: BaseViewHolder, item: TimeMachineBean) {
        // The listener captures this helper and item. Each tick writes schduleTime to this row's
        // ring, and on finish the ring is set to the full duration before stopPlay runs for the
        // same item.
        chronometer.start(this.getDuration(item.localFilePath), chronometer.currentTime, object : Chronometer.CountDownListener {
            override fun stop() {
                val progressRing = helper.getView<ProgressRing>(R.id.progress_ring_player)
                progressRing.progress = getDuration(item.localFilePath)
                stopPlay(helper, item)
            }

                override fun progress(schduleTime: Long) {
                    val progressRing = helper.getView<ProgressRing>(R.id.progress_ring_player)
                    progressRing.progress = schduleTime
                }
            })
    }

    /**
     * 停止下载音频
     */
    private fun cancelDownloadAnimation() {
        // Cancels only an animation that has started, so calling it while nothing is downloading
        // has no effect.
        if (null != animation && animation!!.hasStarted()) {
            animation!!.cancel()
        }
    }

    /**
     * 获取音频时长
     */
    fun getDuration(path: String?): Long {
        // Returns the duration metadata parsed as ms, for example "12345" gives 12345. A null
        // path, an absent or non-numeric value, or any other exception yields 0, and the retriever
        // is released in every case.
        val mmr = MediaMetadataRetriever()
        try {
            if (path != null) {
                mmr.setDataSource(path)
            }
            return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
        } catch (ex: Exception) {
            return 0
        } finally {
            mmr.release()
        }
    }
}

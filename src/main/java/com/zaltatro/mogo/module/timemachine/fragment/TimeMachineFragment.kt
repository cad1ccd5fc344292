/*
 * Runs a voice-memo screen with three panels (home, recording, result) that it swaps by toggling
 * their visibility. Recording goes through RecordManager and the presenter, while a TimeView
 * countdown feeds elapsed milliseconds into the progress ring, the presenter's duration and
 * mProgress. Playback of the presenter's file uses MediaPlayerUtils. Both recording and playback
 * first request audio focus through the audio status provider and release it when they stop.
 * Upload and speech-to-text results come back through the TimeMachineView callbacks and
 * LiveDataBusX events, and they drive RecordToWordDialog. Lifecycle hooks pause, resume and tear
 * down whatever is active.
 */
package com.zaltatro.mogo.module.timemachine.fragment

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.pridator.chat.audio.AudioFocusUtil
import com.pridator.commons.AbsMogoApplication
import com.pridator.commons.mvp.MvpFragment
import com.pridator.commons.voice.AIAssist
import com.pridator.commons.voice.IMogoVoiceCmdCallBack
import com.pridator.module.common.MogoApisHandler
import com.pridator.module.common.view.ProgressRing
import com.pridator.module.common.view.TimeView
import com.pridator.service.IMogoServiceApis
import com.pridator.service.chat.AudioFocusInfo
import com.pridator.service.chat.IAudioStatusProvider
import com.pridator.utils.CheckUtils
import com.pridator.utils.LiveDataBusX
import com.pridator.utils.MediaPlayerUtils
import com.pridator.utils.TipToast
import com.zaltatro.mogo.module.timemachine.R
import com.zaltatro.mogo.module.timemachine.TimeMachineConst
import com.zaltatro.mogo.module.timemachine.dialog.RecordToWordDialog
import com.zaltatro.mogo.module.timemachine.presenter.TimeMachinePresenter
import com.zaltatro.mogo.module.timemachine.utils.showToast
import com.zaltatro.mogo.module.timemachine.view.TimeMachineView
import com.zlw.main.recorderlib.RecordManager

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the view contract, handles its own clicks and receives voice commands; the
 * presenter's recording flag and isPlaying guard every start and stop path.
 */
class TimeMachineFragment : MvpFragment<TimeMachineView, TimeMachinePresenter>(), TimeMachineView, View.OnClickListener,IMogoVoiceCmdCallBack {

    //播放动画
    private var animationPlay: AnimationDrawable? = null
    private var animationRecord: AnimationDrawable? = null
    /**
     * Mirrors the presenter's playing flag so that stopPlay can return early when nothing is
     * playing.
     */
    private var isPlaying = false
    /**
     * Last elapsed milliseconds reported by whichever countdown is running; resumeRecord restarts
     * from it, and stopRecording and stopPlay reset it to 0.
     */
    private var mProgress = 0L
    //录音转文字弹窗
    private var recordToWordDialog: RecordToWordDialog? = null
    /**
     * Key used both to register and unregister the voice command and to match it in onCmdSelected.
     */
    private val RECORD_TIME_MACHINE_CMD = "recordTimeMachine"

    /**
     * Created on first use; onDestroy cancels it, which also drops any pending delayed file
     * removal.
     */
    private val scope by lazy {
        MainScope()
    }

    private val mServiceApis: IMogoServiceApis

    private val audioStatusManager: IAudioStatusProvider

    /**
     * Resolves the service APIs when the fragment is constructed, so audio focus is available
     * before any view exists.
     */
    init {
        mServiceApis = MogoApisHandler.getInstance().apis
        audioStatusManager = mServiceApis.audioStatusManager
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_timemachine
    }

    /**
     * Routes all nine clickable views to onClick.
     */
    override fun initViews() {
        requireView().findViewById<TextView>(R.id.tv_history).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_record).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_record_result_delete).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_record_result_back).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_recording).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_record_result_confirm).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.fl_play).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.rv_record_transform_word).setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the phrase under RECORD_TIME_MACHINE_CMD with this fragment as the callback;
        // onDestroyView unregisters the same key.
        AIAssist.getInstance(context).registerUnWakeupCommand(RECORD_TIME_MACHINE_CMD, arrayOf("用时光机记录一条信息"), this)

        // Observers are bound to viewLifecycleOwner, so text events and cancel events are only
        // handled while the view exists.
        LiveDataBusX.getInstance().with("textInfo", String::class.java).observe(viewLifecycleOwner, Observer { text ->
            mPresenter.uploadWords(text, "4")
        })

        LiveDataBusX.getInstance().with("cancelRecordToWord", String::class.java).observe(viewLifecycleOwner, Observer {
            mPresenter.recordToWordCancel()
        })
    }

    override fun createPresenter(): TimeMachinePresenter {
        return TimeMachinePresenter(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_history -> {
                // Opens history only when it exists and is not already shown, so repeated taps do
                // nothing.
                HistoryRecordFragment.historyRecordFragment?.takeIf {
                    !it.isShow()
                }?.run {
                    show()
                }
                TimeMachineConst.track("HOME_SGJ", "1")
            }
            R.id.tv_record -> {
                // Hides an open history panel before switching to the recording panel, so the two
                // don't overlap.
                HistoryRecordFragment.historyRecordFragment?.takeIf {
                    it.isShow()
                }?.run {
                    hide()
                }
                switchHomeToRecording()
                TimeMachineConst.track("HOME_SGJ", "0")
            }
            R.id.iv_back -> {
                switchRecordingToHome()
                // stopRecording returns true only if a recording was active, so the tracked event
                // tells leaving idle apart from leaving mid-recording.
                if (stopRecording() == false) {
                    TimeMachineConst.track("HOME_SGJ_DKS", "1")
                } else {
                    TimeMachineConst.track("HOME_SGJ_LZZ", "1")
                }
                resetRecordView()
                // The file is removed 100 ms after the recorder is stopped. If onDestroy
                // cancels the scope within that delay, the removal never runs.
                scope.launch {
                    delay(100)
                    mPresenter.removeFile()
                }
            }
            R.id.iv_record_result_delete -> {
                // Delete and back on the result panel run the same steps and differ only in the
                // tracked value; playback stops before the file is removed.
                switchResultToRecording()
                stopPlay()
                resetRecordView()
                mPresenter.removeFile()
                TimeMachineConst.track("HOME_SGJ_LZJS", "2")
            }
            R.id.iv_record_result_back -> {
                switchResultToRecording()
                stopPlay()
                resetRecordView()
                mPresenter.removeFile()
                TimeMachineConst.track("HOME_SGJ_LZJS", "3")
            }
            R.id.iv_recording -> {
                TimeMachineConst.track("HOME_SGJ_DKS", "0")
                // Duration is in milliseconds, so stopping is refused under one second: at 800 the
                // toast shows and recording continues, while at 1500 it stops and the result panel
                // opens.
                if (mPresenter.isRecording() && mPresenter.duration < 1000) {
                    AbsMogoApplication.getApp().showToast("录制时间太短，暂时无法停止录制！")
                    return
                }
                // Toggle: if a recording was stopped, show the result; otherwise nothing was
                // recording, so start one.
                if (stopRecording()) {
                    switchRecordingToResult()
                    resetRecordResult()
                    animationPlay?.stop()
                    TimeMachineConst.track("HOME_SGJ_LZZ", "0")
                } else {
                    startRecord()
                }
            }
            R.id.iv_record_result_confirm -> {
                stopPlay()
                //判断是否有网络
                if (!CheckUtils.isNetworkConnected(AbsMogoApplication.getApp())) {
                    TipToast.tip(R.string.poor_network)
                    return
                }
                // The upload needs a FragmentManager; if the fragment is detached and it is null,
                // nothing is uploaded.
                resetRecordResult()
                fragmentManager?.let {
                    mPresenter.uploadCosRecordFile(it)
                }
            }
            R.id.fl_play -> {
                // Toggles playback; stopPlay already calls resetRecordResult, so the second call
                // here redraws the same full ring.
                if (isPlaying) {
                    stopPlay()
                    resetRecordResult()
                    TimeMachineConst.track("HOME_SGJ_LZJS", "1")

                } else {
                    startPlay()
                    TimeMachineConst.track("HOME_SGJ_LZJS", "0")
                }
            }
            // ASR 点击录音转文字
            R.id.rv_record_transform_word -> {
                TimeMachineConst.track("HOME_SGJ_LZJS", "4")
                stopPlay()
                //判断是否有网络
                if (!CheckUtils.isNetworkConnected(AbsMogoApplication.getApp())) {
                    TipToast.tip(R.string.poor_network)
                    return
                }
                // A new dialog is built on each tap and shown in its started state before
                // recognition begins; the result arrives through recordToWordSuccess or
                // recordToWordFailed.
                context?.let {
                    recordToWordDialog = RecordToWordDialog(it)
                    recordToWordDialog?.start()
                    recordToWordDialog?.show()
                    mPresenter.fileRecognizer()
                }
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Continues a recording that onPause paused; it does nothing when the presenter is not
        // recording.
        resumeRecord()
    }

    override fun onPause() {
        super.onPause()
        // Recording is only paused, but playback is stopped outright and must be started again by
        // the user.
        pauseRecord()
        stopPlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any active work while the views still exist; stopRecording and stopPlay both call
        // requireView.
        stopRecording()
        stopPlay()
        // Releases record focus again, even when stopRecording has already released it.
        audioStatusManager.releaseByType(AudioFocusInfo.AUDIO_FOCUS_TYPE_TIME_MACHINE_RECORD)
        AIAssist.getInstance(context).unregisterUnWakeupCommand(RECORD_TIME_MACHINE_CMD)
        recordToWordDialog?.stop()
        recordToWordDialog?.dismiss()
        recordToWordDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    /**
     * After a successful upload, returns to an empty recording panel and closes any open
     * recognition dialog.
     */
    override fun uploadRecordFileSuccess() {
        switchResultToRecording()
        resetRecordView()
        recordToWordDialog?.run {
            stop()
            dismiss()
        }

    }

    override fun uploadWordFailed() {
        recordToWordDialog?.stop()
    }

    /**
     * Reuses the existing dialog or creates one, puts the text in it and shows it only when it is
     * not already showing.
     */
    override fun recordToWordSuccess(textInfo: String?) {
        context?.let {
            recordToWordDialog = recordToWordDialog ?: RecordToWordDialog(it)
            recordToWordDialog?.run {
                stop()
                setData(textInfo)
                if (isShowing == false) {
                    show()
                }
            }
        }
    }

    override fun recordToWordFailed() {
        recordToWordDialog?.stop()
        // Passing null to setData is how a failed recognition is shown in the dialog.
        recordToWordDialog?.setData(null)
    }

    //录音
    private fun stopRecording(): Boolean {
        // The safe call means a null presenter counts as not recording, so the method returns
        // false without touching the recorder.
        if (mPresenter?.isRecording() == true) {
            RecordManager.getInstance().stop()
            audioStatusManager.releaseByType(AudioFocusInfo.AUDIO_FOCUS_TYPE_TIME_MACHINE_RECORD)
            animationRecord?.stop()
            mProgress = 0L
            // The countdown is stopped before the icon and the flag are reset, so no more progress
            // callbacks update the ring.
            requireView().findViewById<TimeView>(R.id.tv_default_duration).stopCountDown()
            requireView().findViewById<ImageView>(R.id.iv_recording).setImageResource(R.drawable.ic_record)
            mPresenter.setIsRecording(false)
            return true
        }
        return false
    }

    private fun pauseRecord() {
        // Pauses the recorder and freezes the counter; mProgress keeps the elapsed time for
        // resumeRecord.
        if (mPresenter?.isRecording() == true) {
            RecordManager.getInstance().pause()
            requireView().findViewById<TimeView>(R.id.tv_default_duration).pauseCountDown()
            animationRecord?.stop()
        }
    }

    private fun resumeRecord() {
        if (mPresenter?.isRecording() == true) {
            RecordManager.getInstance().resume()
            // Restores the ring and restarts the counter from mProgress, so the time shown
            // continues from where onPause left it.
            requireView().findViewById<ProgressRing>(R.id.progress_ring).setProgress(mProgress)
            animationRecord?.start()
            requireView().findViewById<TimeView>(R.id.tv_default_duration).startCountDown("s", mProgress, true)
        }
    }

    private fun startRecord() {
        //判断是否有焦点
        val response = audioStatusManager.requestFocus(AudioFocusInfo.AUDIO_FOCUS_TYPE_TIME_MACHINE_RECORD)
        // A non-null response means focus was refused; its tips are shown and recording does not
        // start.
        if (response != null) {
            AbsMogoApplication.getApp().showToast(response.tips)
            return
        }
        // Duration is reset before the counter starts, so the short-recording check in onClick
        // measures only this recording.
        mPresenter.duration = 0
        requireView().findViewById<TimeView>(R.id.tv_default_duration).startCountDown("s", 0, true)
        requireView().findViewById<ImageView>(R.id.iv_recording).setImageResource(R.drawable.recording_animation)
        // Casting the freshly set drawable to AnimationDrawable requires recording_animation to be
        // an animation list; any other drawable makes this cast throw.
        animationRecord = requireView().findViewById<ImageView>(R.id.iv_recording).drawable as AnimationDrawable
        animationRecord?.start()
        mPresenter.initRecord()
        //设置录制的进度，回调
        requireView().findViewById<TimeView>(R.id.tv_default_duration).setCountDownListener(object : TimeView.CountDownListener {
            // Runs when the counter ends on its own; it finishes the recording exactly as a manual
            // stop does and opens the result panel.
            override fun stop() {
                //录制停止,录制结束
                stopRecording()
                switchRecordingToResult()
                resetRecordResult()
            }

            // Each tick keeps three things in step: the ring, the presenter's duration used for
            // playback and mProgress used on resume.
            override fun progress(progress: Long) {
                requireView().findViewById<ProgressRing>(R.id.progress_ring).setProgress(progress)
                mPresenter.duration = progress
                mProgress = progress
            }
        })
    }

    //播放音频
    private fun startPlay() {
        //判断是否有焦点
        val response = audioStatusManager.requestFocus(AudioFocusInfo.AUDIO_FOCUS_TYPE_TIME_MACHINE_PLAY)
        // Refused play focus shows the provider's tips and leaves the result panel unchanged.
        if (response != null) {
            AbsMogoApplication.getApp().showToast(response.tips)
            return
        }
        // requireDuck here is matched by releaseDuck in stopPlay.
        mPresenter.requireDuck()
        //获取设备的音频服务
        val audioManager = AbsMogoApplication.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        //设置多媒体音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 200, 0)
        MediaPlayerUtils.getMediaPlayerUtils().setPlayUrl(mPresenter.filePath)
        //播放的最大时间
        requireView().findViewById<ProgressRing>(R.id.progress_ring_play).setTotalProgress(mPresenter.duration)
        //初始进度即最大进度
        requireView().findViewById<ProgressRing>(R.id.progress_ring_play).setProgress(mPresenter.duration)
        requireView().findViewById<TimeView>(R.id.tv_record_result_duration).startCountDown("s", mPresenter.duration, false)

        // Takes the play icon's existing drawable and casts it; this requires iv_play to hold an
        // AnimationDrawable.
        animationPlay = requireView().findViewById<ImageView>(R.id.iv_play).drawable as AnimationDrawable
        animationPlay?.start()
        mPresenter.setIsPlaying(true)
        isPlaying = true
        //设置播放进度回调
        requireView().findViewById<TimeView>(R.id.tv_record_result_duration).setCountDownListener(object : TimeView.CountDownListener {
            // Playback ends when the counter finishes, so stopPlay releases focus and resets the
            // result display.
            override fun stop() {
                stopPlay()
            }

            override fun progress(progress: Long) {
                requireView().findViewById<ProgressRing>(R.id.progress_ring_play).setProgress(progress)
                mProgress = progress
            }
        })
    }

    private fun stopPlay() {
        // The isPlaying guard makes repeated calls from onPause, onDestroyView and the click
        // handlers harmless.
        if (isPlaying) {
            audioStatusManager.releaseByType(AudioFocusInfo.AUDIO_FOCUS_TYPE_TIME_MACHINE_PLAY)
            mProgress = 0L
            MediaPlayerUtils.getMediaPlayerUtils().stop()
            animationPlay?.stop()
            requireView().findViewById<TimeView>(R.id.tv_record_result_duration).stopCountDown()
            mPresenter.setIsPlaying(false)
            isPlaying = false
            // Restores other audio after ducking and redraws the result panel at its full
            // duration.
            AudioFocusUtil.getInstance().releaseDuck()
            resetRecordResult()
        }
    }

    /**
     * The panels are only made visible or hidden; recorder and player state is left to the
     * callers.
     */
    private fun switchResultToRecording() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_time_machine_result).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_time_machine_record).visibility = View.VISIBLE
    }

    private fun switchHomeToRecording() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_time_machine_home).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_time_machine_record).visibility = View.VISIBLE
    }

    private fun switchRecordingToHome() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_time_machine_record).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_time_machine_home).visibility = View.VISIBLE
    }

    private fun switchRecordingToResult() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_time_machine_record).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_time_machine_result).visibility = View.VISIBLE
    }

    private fun resetRecordView() {
        requireView().findViewById<TimeView>(R.id.tv_default_duration).setText("0 s")
        // Total 60000 uses the same millisecond unit as the duration, so the recording ring spans
        // 60 seconds.
        requireView().findViewById<ProgressRing>(R.id.progress_ring).setTotalProgress(60000L)
        requireView().findViewById<ProgressRing>(R.id.progress_ring).setProgress(0)
    }

    private fun resetRecordResult() {
        // Integer division drops the fraction: a duration of 4700 ms shows as "4 s".
        requireView().findViewById<TimeView>(R.id.tv_record_result_duration).setText("${(mPresenter.duration / 1000).toString()} s")

        // Total and progress are both the duration, so the ring shows full until playback counts
        // it down.
        requireView().findViewById<ProgressRing>(R.id.progress_ring_play).setTotalProgress(mPresenter.duration)
        requireView().findViewById<ProgressRing>(R.id.progress_ring_play).setProgress(mPresenter.duration)
    }

    override fun onCmdSelected(cmd: String) {
        // The voice command only opens the recording panel, hiding history first; recording still
        // starts with a tap.
        if(cmd==RECORD_TIME_MACHINE_CMD){
            HistoryRecordFragment.historyRecordFragment?.takeIf {
                it.isShow()
            }?.run {
                hide()
            }
            switchHomeToRecording()
        }
    }
}

/*
 * Records voice notes to local MP3 files and keeps an index of them in the local database. Each
 * note then goes one of two ways: the file is uploaded to cloud object storage and its stored path
 * is registered with the server, or the file is sent to a file speech-recognition service and the
 * recognized text is uploaded instead. Finishing a recording sets filePath, which the upload,
 * recognition and delete steps all read, and a successful upload clears it. Recognition runs in a
 * coroutine job that also serves as a 60-second timeout; the result callback, cancellation and
 * timeout coordinate through isTimeOut, isCancelled and job. Results reach the user through the
 * view, toasts and spoken prompts.
 */
package com.zaltatro.mogo.module.timemachine.presenter

import android.content.Context
import android.media.AudioManager
import android.os.Environment
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.pridator.chat.audio.AudioFocusUtil
import com.pridator.commons.AbsMogoApplication
import com.pridator.commons.context.ContextHolderUtil
import com.pridator.commons.debug.DebugConfig
import com.pridator.commons.mvp.Presenter
import com.pridator.commons.network.Utils
import com.pridator.commons.voice.AIAssist
import com.pridator.module.common.MogoApisHandler
import com.pridator.module.common.database.MyDataBase
import com.pridator.module.common.database.bean.FileInfoBean
import com.pridator.module.common.dialog.GlobalDialogManager
import com.pridator.module.common.network.OperHttpUrl
import com.pridator.service.IMogoServiceApis
import com.pridator.service.map.model.MogoLatLng
import com.pridator.utils.logger.Logger
import com.pridator.utils.network.utils.GsonUtil
import com.tencent.cloud.qcloudasrsdk.common.QCloudSourceType
import com.tencent.cloud.qcloudasrsdk.models.QCloudFileRecognitionParams
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudFileRecognizer
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudFileRecognizerListener
import com.zaltatro.cosupload.DbPriorityConfig
import com.zaltatro.cosupload.callback.CosStatusCallback
import com.zaltatro.cosupload.manager.CosUploadManager
import com.zaltatro.cosupload.manager.CosUploadManagerImpl
import com.zaltatro.cosupload.utils.CosLogger
import com.zaltatro.mogo.module.timemachine.bean.RecordToWord
import com.zaltatro.mogo.module.timemachine.net.TimeMachineModel
import com.zaltatro.mogo.module.timemachine.utils.showToast
import com.zaltatro.mogo.module.timemachine.view.TimeMachineView
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Implements the recognizer listener itself, so fileRecognizer() registers this instance as the
 * callback that receives recognition results.
 */
class TimeMachinePresenter(view: TimeMachineView) : Presenter<TimeMachineView>(view),
    QCloudFileRecognizerListener {

    private val TAG: String = TimeMachinePresenter::class.java.simpleName

    /**
     * Runs every coroutine started here; onDestroy cancels it, which also stops a pending
     * recognition timeout.
     */
    private val scope: CoroutineScope by lazy { MainScope() }

    private var disposable: Disposable? = null

    /**
     * Created on first use from the application-wide instance; the init block below configures it
     * before any upload can run.
     */
    private val mCosUploadManager: CosUploadManager? by lazy {
        CosUploadManagerImpl.getInstance(AbsMogoApplication.getApp())
    }

    private val timeMachineModel: TimeMachineModel by lazy {
        TimeMachineModel(
            view.context,
            OperHttpUrl()
        )
    }

    private val mServiceApis: IMogoServiceApis by lazy { MogoApisHandler.getInstance().apis }
    /**
     * Empty means there is no recording to act on. It is set when the recorder reports a finished
     * file and reset after a successful file upload or removeFile.
     */
    var filePath: String = ""
        private set

    private val fileRecognizer: QCloudFileRecognizer by lazy {
        QCloudFileRecognizer(
            "YOUR_APP_ID",
            "YOUR_SECRET_ID",
            "YOUR_SECRET_KEY"
        )
    }

    /**
     * Reset to true each time a recognition request is sent, so only the first exception from the
     * callback for that request reports a failure.
     */
    private var isFirstRecordToWordException = true // 避免重复提示、回调
    /**
     * Both flags are reset when a recognition job starts. Once either is set, recognizeResult
     * ignores any later callback.
     */
    private var isTimeOut = false
    private var isCancelled = false
    /**
     * Set when recognition starts; the success path logs the elapsed milliseconds from this value.
     */
    private var startTime: Long = 0L
    var duration: Long = 0L

    /**
     * The current recognition job. Cancelling it also ends its 60-second wait, so the timeout
     * report never fires.
     */
    private var job: Job? = null

    init {
        RecordManager.getInstance().init(AbsMogoApplication.getApp(), true)
        // The recorder is a shared singleton, so these settings apply to every recording it makes:
        // MP3 output saved under a Record folder at the external storage root.
        val recordConfig =
            RecordConfig(RecordConfig.RecordFormat.MP3, 16, 2, 16000)
        RecordManager.getInstance().changeRecordConfig(recordConfig)
        RecordManager.getInstance().changeRecordDir(
            String.format(
                Locale.getDefault(),
                "%s/Record/",
                Environment.getExternalStorageDirectory().absolutePath
            )
        )
        CosLogger.setLogStatus(true)
        mCosUploadManager?.init("YOUR_APP_ID", 1)
        // Network mode 2 sends uploads to the qa folder and any other mode to prod; both folders
        // end with the value from Utils.getSn().
        if (DebugConfig.getNetMode() == 2) {
            mCosUploadManager?.setCosDirectory(
                "data-collect/qa/preinstalled-car/time-machine/" + Utils.getSn()
            )
        } else {
            mCosUploadManager?.setCosDirectory(
                "data-collect/prod/preinstalled-car/time-machine/" + Utils.getSn()
            )
        }
    }

    /**
     * The recording status is published before the recorder starts. The result listener fires when
     * a recording ends, and the file path it receives drives every later step.
     */
    fun initRecord() {
        setIsRecording(true)
        RecordManager.getInstance().start()
        RecordManager.getInstance().setRecordResultListener(object : RecordResultListener {
            override fun onResult(file: File) {
                filePath = file.absolutePath
                saveFilePath(filePath)
                Log.d(TAG, "录音路径:" + file.absolutePath)
            }
        })
        RecordManager.getInstance().setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState) {
                Logger.d(TAG, "录音状态:" + state.name)
            }

            override fun onError(error: String) {
                Logger.i("录音", error)
            }
        })

        RecordManager.getInstance().setRecordSoundSizeListener(object : RecordSoundSizeListener {
            override fun onSoundSize(soundSize: Int) {
                Logger.d(TAG, "音量大小：$soundSize")
            }
        })
    }

    /**
     * With no recording, only a toast is shown. Otherwise a progress dialog opens and a single
     * file is queued at high priority; cosStatusCallback closes the dialog on failure, and
     * uploadRecordFile closes it on success.
     */
    fun uploadCosRecordFile(fragmentManager: FragmentManager) {
        if ("" != filePath) {
            GlobalDialogManager.getInstance().show(fragmentManager, "上传中...")
            val paths: MutableList<String> = ArrayList()
            paths.add(filePath)
            mCosUploadManager?.addUploadStatusCallback(cosStatusCallback)
            mCosUploadManager!!.upload(
                paths,
                mCosUploadManager?.eventId,
                DbPriorityConfig.PRIORITY_HIGH
            )
        } else {
            showToast(
                AbsMogoApplication.getApp(),
                "当前录制语音为空，请重新录制"
            )
        }
    }

    /**
     * Uploads the file first, then registers its stored path with the server; start and progress
     * events are ignored.
     */
    private val cosStatusCallback: CosStatusCallback = object : CosStatusCallback {
        override fun onStartUpload(eventId: String?, localPath: String?) {}
        override fun uploadCosCompleted(
            cosPath: String,
            eventId: String,
            downloadUrl: String,
            localPath: String
        ) {
            // Source type "1" marks the stored path as coming from cloud storage.
            uploadRecordFile(cosPath, "1")
        }

        // The progress dialog must be dismissed here, because no later step runs after a failed
        // upload.
        override fun uploadCosFailed(cosPath: String?, eventId: String?, localPath: String?) {
            Logger.d(TAG, "上传腾讯云失败")
            showToast(AbsMogoApplication.getApp(), "发送失败，可重新发布")
            AIAssist.getInstance(AbsMogoApplication.getApp())
                .speakTTSVoice("发送失败，可重新发布", null)
            GlobalDialogManager.getInstance().dismiss()
        }

        override fun onProgress(localPath: String?, progress: Float) {}
    }

    /**
     * sourceType 1-腾讯云cos存储服务
     */
    fun uploadRecordFile(cosPath: String, sourceType: String) = scope.launch {
        // Registers the stored path with the server, using an empty text field. A null response
        // counts as a failure, because null?.code is never 0.
        timeMachineModel.uploadRecordFile(
            Utils.getSn(),
            getCurrentLatLon(),
            cosPath, sourceType, ""
        ).collect {
            if (it?.code == 0) {
                GlobalDialogManager.getInstance().dismiss()
                mView.uploadRecordFileSuccess()
                showToast(AbsMogoApplication.getApp(), "发送成功")
                AIAssist.getInstance(AbsMogoApplication.getApp())
                    .speakTTSVoice("发送成功", null)
                // Clearing the path makes a second upload of the same recording show the
                // empty-recording toast. The local file and its database row are kept.
                filePath = ""
            } else {
                Logger.d(TAG, it?.msg)
                GlobalDialogManager.getInstance().dismiss()
                showToast(AbsMogoApplication.getApp(), "发送失败，可重新发布")
                AIAssist.getInstance(AbsMogoApplication.getApp())
                    .speakTTSVoice("发送失败，可重新发布", null)
            }
        }
    }

    /**
     * 上传文本信息
     */
    fun uploadWords(textInfo: String, sourceType: String) = scope.launch {
        // Uses the same endpoint as uploadRecordFile, but with an empty stored path and the
        // recognized text instead.
        timeMachineModel.uploadRecordFile(
            Utils.getSn(),
            getCurrentLatLon(),
            "", sourceType, textInfo
        ).collect {
            if (it?.code == 0) {
                // On success the local recording and its index row are deleted through removeFile.
                // On failure the view is told, so the user can retry.
                mView.uploadRecordFileSuccess()
                showToast(AbsMogoApplication.getApp(), "发送成功")
                AIAssist.getInstance(AbsMogoApplication.getApp())
                    .speakTTSVoice("发送成功", null)
                // 删除已上传了的录音文件
                removeFile()
            } else {
                Logger.d(TAG, it?.msg)
                showToast(AbsMogoApplication.getApp(), "发送失败，可重新发布")
                AIAssist.getInstance(AbsMogoApplication.getApp())
                    .speakTTSVoice("发送失败，可重新发布", null)
                mView.uploadWordFailed()
            }
        }

    }

    /**
     * The view gets exactly one outcome: success from recognizeResult, or failure from an
     * exception, a failed status or the 60-second timeout.
     */
    fun fileRecognizer() {
        startTime = System.currentTimeMillis()
        if (filePath.isEmpty()) {
            showToast(
                AbsMogoApplication.getApp(),
                "录音文件不存在,请重新录制"
            )
            return
        }
        val wavFile = File(filePath)
        fileRecognizer.setCallback(this@TimeMachinePresenter)
        // Runs on the IO dispatcher because it reads the whole file into memory before sending it.
        job = scope.launch(Dispatchers.IO) {
            Logger.d("withTimeout", "开始读取录音文件")
            isTimeOut = false
            isCancelled = false
            var `is`: InputStream? = null
            try {
                `is` = FileInputStream(File(filePath))
                // The buffer is sized from available() and filled with a single read call.
                val data = ByteArray(`is`.available())
                `is`.read(data)
                val params =
                    QCloudFileRecognitionParams.defaultRequestParams() as QCloudFileRecognitionParams
                params.setData(data) // 设置数据源
                params.setSourceType(QCloudSourceType.QCloudSourceTypeData) // 设置数据源类型
                params.setFilterDirty(1)
                params.setFilterModal(1)
                params.setFilterPunc(0)
                // 设置是否进行阿拉伯数字智能转换
                params.setConvertNumMode(1)
                // 设置识别结果返回格式
                params.setResTextFormat(2)
                fileRecognizer.recognize(params)
                // Set after the request is sent, so a new attempt can report its own first
                // exception.
                isFirstRecordToWordException = true
                Logger.d("withTimeout", "SDK执行语音转换文字")
            } catch (e: Exception) {
                Logger.e("withTimeout", e.toString())
                // recordToWordFailed cancels this job, so the delay in finally throws at once and
                // the timeout report is skipped.
                recordToWordFailed()
                cancel()
            } finally {
                // The wait below only ends normally if nothing cancelled the job first: a
                // successful result, recordToWordCancel, the catch branch or onDestroy.
                `is`?.let { it.close() }
                // 等待识别结果，超过60秒视为超时
                delay(60000L)
                Logger.d("withTimeout", "录音转换文字超时")
                // Marks the timeout before cancelling, so a result that arrives later is ignored
                // by recognizeResult.
                scope.launch(Dispatchers.Main) {
                    isTimeOut = true
                    recordToWordCancel()
                    showToast(AbsMogoApplication.getApp(), "录音转换文字超时")
                    mView.recordToWordFailed()
                }
                if (isActive) {
                    cancel()
                }
            }
        }

    }

    /**
     * Cancelling the scope stops pending uploads, deletions and the recognition timeout before the
     * uploader and recognizer are released.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        scope.cancel()
        mCosUploadManager!!.removeUploadStatusCallback(cosStatusCallback)
        mCosUploadManager!!.release()
        GlobalDialogManager.getInstance().dismiss()

        if (disposable?.isDisposed == true) {
            disposable?.dispose()
        }
        fileRecognizer.clear()
    }

    /**
     * 设置是否录音状态
     */
    fun setIsRecording(isRecording: Boolean) {
        // The status is registered under this class's TAG through the shared status manager.
        mServiceApis.statusManagerApi.setIsRecording(TAG, isRecording)
    }

    /**
     * 设置是否在播放状态
     */
    fun setIsPlaying(isPlaying: Boolean) {
        mServiceApis.statusManagerApi.setIsPlaying(TAG, isPlaying)
    }

    fun isRecording(): Boolean {
        return mServiceApis.statusManagerApi.isRecording
    }

    /**
     * Falls back in order: the current fix, then the last known fix, then the centre of the map
     * window.
     */
    private fun getCurrentLatLon(): MogoLatLng {
        val mapService = mServiceApis.mapServiceApi
        val align = mapService.getNavi(context)
        val client = mapService.getSingletonLocationClient(context)
        val uiController = mapService.mapUIController
        val location = client.location
        if (location != null) {
            return MogoLatLng(location.latitude, location.longitude)
        } else {
            val lastKnowLocation = client.lastKnowLocation
            if (lastKnowLocation != null) {
                return MogoLatLng(lastKnowLocation.latitude, lastKnowLocation.longitude)
            } else {
                return uiController.windowCenterLocation
            }
        }
    }

    /**
     * Requests ducking and audio focus from the shared helper. It then sets the music stream to a
     * fixed index and raises it one step.
     */
    fun requireDuck() {
        AudioFocusUtil.getInstance().requireDuck()
        AudioFocusUtil.getInstance().sendGetFocusIntent(ContextHolderUtil.getContext())
        val audio = AbsMogoApplication.getApp()
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10000, 0)
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0)
    }

    /**
     * 保存录音路径
     */
    private fun saveFilePath(filePath: String) {
        // Runs on IO because it reads and writes the file index and may delete files.
        scope.async(Dispatchers.IO) {
            val fileInfoBean = FileInfoBean()
            // The name is the text after the last slash: "/x/Record/a.mp3" gives "a.mp3". A path
            // with no slash gives the whole string.
            fileInfoBean.fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
            fileInfoBean.filePath = filePath
            fileInfoBean.fileType = 1
            var fileInfoBeans = MyDataBase.getInstance().fileInfoDao.loadAllFileInfo()
            // Prunes only above 100 rows. For example, 101 rows lose their first 20, leaving 81,
            // and the insert below brings the count to 82.
            if (fileInfoBeans != null && fileInfoBeans.size > 100) {
                Logger.d("fileInfoBean", "删除前：$fileInfoBeans")
                // 删除前20条数据
                val removedList = fileInfoBeans.subList(0, 20)
                MyDataBase.getInstance().fileInfoDao.deleteAll(removedList)
                for (fileInfo in removedList) {
                    val oldPath = fileInfo.filePath
                    val oldFile = File(oldPath)
                    if (oldFile.exists()) {
                        oldFile.delete()
                    }
                }
                fileInfoBeans = MyDataBase.getInstance().fileInfoDao.loadAllFileInfo()
                Logger.d("fileInfoBean", "删除后：$fileInfoBeans")
                MyDataBase.getInstance().fileInfoDao.insert(fileInfoBean)
            } else {
                MyDataBase.getInstance().fileInfoDao.insert(fileInfoBean)
            }
        }

    }

    /**
     * 删除上传后的录音文件
     */
    fun removeFile() {
        // The path is checked inside the IO coroutine, so it is read when the coroutine runs, not
        // when removeFile is called.
        scope.async(Dispatchers.IO) {
            if ("" == filePath) return@async
            val wavFile = File(filePath)
            if (wavFile.exists()) {
                // The row is rebuilt with the same name, path and type that saveFilePath stored,
                // so the DAO can match it for deletion.
                val fileInfoBean = FileInfoBean()
                fileInfoBean.fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
                fileInfoBean.filePath = filePath
                fileInfoBean.fileType = 1
                MyDataBase.getInstance().fileInfoDao.delete(fileInfoBean)
                wavFile.delete()
                // Reached only when the file exists; if the file is already gone, filePath keeps
                // its value.
                filePath = ""
            }
        }
    }

    /**
     * 取消语音转文字操作
     */
    fun recordToWordCancel() {
        // Setting this first makes recognizeResult drop any result that arrives afterwards, even
        // one already in flight.
        isCancelled = true
        if (job != null && job!!.isActive) {
            job!!.cancel()
        }
        fileRecognizer.clear()
    }

    /**
     * Cancels recognition first, then posts the failure to the main thread, because the recognizer
     * callback and the IO job may call this from other threads.
     */
    private fun recordToWordFailed() {
        recordToWordCancel()
        scope.launch(Dispatchers.Main) {
            mView.recordToWordFailed()
            showToast(
                AbsMogoApplication.getApp(),
                "语音转文字失败"
            )
        }
    }

    /**
     * 录音文件识别结果回调
     */
    override fun recognizeResult(
        recognizer: QCloudFileRecognizer,
        requestId: Long,
        result: String?,
        status: Int,
        exception: Exception?
    ) {
        Logger.d("recognizeResult", "===status===$status")
        // A late callback after a timeout or cancel must not reach the view, since a failure was
        // already reported.
        if (isTimeOut || isCancelled) {
            return
        }
        if (exception != null) {
            exception.printStackTrace()
            Logger.e("recognizeResult", exception.toString())
            // Only the first exception per request is reported, which avoids repeated toasts and
            // view callbacks.
            if (isFirstRecordToWordException) {
                isFirstRecordToWordException = false
                recordToWordFailed()
            }
            return
        }
        // Status 2 carries the result and status 3 is a failure. Any other status is only logged,
        // so the timeout stays armed.
        when (status) {
            2 -> {
                Logger.d("recognizeResult", result)
                if (result.isNullOrEmpty()) {
                    recordToWordFailed()
                } else {
                    // Joins the FinalSentence of each ResultDetail entry, in order, into one
                    // string with no separator.
                    val recordToWord = GsonUtil.objectFromJson(result, RecordToWord::class.java)
                    val response = recordToWord.Response
                    val resultDetail = response?.Data?.ResultDetail
                    val sb = StringBuilder()
                    if (resultDetail != null) {
                        for (detail in resultDetail) {
                            sb.append(detail?.FinalSentence)
                        }
                    }
                    Log.d("recognizeResult", "result: $sb---status==$status")
                    // Cancelling the job here ends its 60-second wait, so a success is never
                    // followed by a timeout report.
                    if (job != null && job!!.isActive) {
                        job!!.cancel()
                    }
                    // Switches to the main thread before touching the view and logs how long
                    // recognition took.
                    scope.launch(Dispatchers.Main) {
                        // 转文字耗时
                        Logger.d("cosTime", (System.currentTimeMillis() - startTime).toString())
                        mView.recordToWordSuccess(sb.toString());
                    }
                }
            }
            3 -> recordToWordFailed()
        }
    }
}

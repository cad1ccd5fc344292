/*
 * Drives a record-history screen: it loads paged time-machine records and deletes records through
 * flows from TimeMachineModel, and resolves a local copy of each record's media file. For a file,
 * it looks up a cached row by file name, shows the cached file if it still exists, and otherwise
 * downloads it into recordDir through the COS utility. Download callbacks set state and
 * localFilePath on the bean, refresh the view, and record the file in the database. All work runs
 * in one MainScope, which onDestroy cancels.
 */
package com.zaltatro.mogo.module.timemachine.presenter

import android.os.Environment
import androidx.lifecycle.LifecycleOwner
import com.pridator.commons.AbsMogoApplication
import com.pridator.commons.mvp.Presenter
import com.pridator.commons.network.Utils
import com.pridator.module.common.database.MyDataBase
import com.pridator.module.common.database.bean.FileInfoBean
import com.pridator.module.common.network.OperHttpUrl
import com.pridator.service.bean.TimeMachineBean
import com.pridator.utils.logger.Logger
import com.zaltatro.cosupload.utils.COSXMLUploadTaskUtils
import com.zaltatro.cosupload.utils.CosLogger
import com.zaltatro.mogo.module.timemachine.net.TimeMachineModel
import com.zaltatro.mogo.module.timemachine.utils.showToast
import com.zaltatro.mogo.module.timemachine.view.HistoryRecordView
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryRecordPresenter(view: HistoryRecordView) : Presenter<HistoryRecordView>(view) {
    private val TAG = "HistoryRecordPresenter"

    private val timeMachineModel: TimeMachineModel by lazy {
        TimeMachineModel(
            AbsMogoApplication.getApp(),
            OperHttpUrl()
        )
    }

    /**
     * Logging is switched on as a side effect of the first access only, since the lazy block runs
     * once.
     */
    private val mCOSXMLUploadTaskUtils by lazy {
        CosLogger.setLogStatus(true)
        COSXMLUploadTaskUtils.getInstance(AbsMogoApplication.getApp())
    }

    /**
     * Resolves to the external storage root plus "/Record/", so the path keeps its trailing slash
     * as the download directory.
     */
    private val recordDir by lazy {
        String.format(
            Locale.getDefault(),
            "%s/Record/",
            Environment.getExternalStorageDirectory().absolutePath
        )
    }

    /**
     * MainScope uses the Main dispatcher, so flow collection and view callbacks run on the UI
     * thread unless a block switches context.
     */
    private val scope by lazy { MainScope() }


    /**
     * 获取时光机轨迹点列表
     */
    fun searchTimeMachine(sn: String, page: Int, searchType: String) = scope.launch {
        timeMachineModel.searchTimeMachine(sn, page.toString(), searchType)
            .collect {
                // A null response also reaches loadFail, because a null code is not equal to 0.
                if (it?.code == 0) {
                    mView?.loadSuccess(it?.result)
                } else {
                    mView?.loadFail()
                }
            }
    }

    fun getFilePath(timeMachineBean: TimeMachineBean?) {
        scope.launch(Dispatchers.Main) {
            val sourceSrc = timeMachineBean?.getSourceSrc()
            // Takes the text after the last slash, e.g. "x/y/clip.mp4" gives "clip.mp4". With no
            // slash, lastIndexOf returns -1 and the whole string is kept. The name is null when
            // the bean or its source is null.
            val fileName =
                sourceSrc?.substring(sourceSrc.lastIndexOf("/") + 1)
            val fileInfoBean = withContext(Dispatchers.IO) {
                MyDataBase.getInstance().fileInfoDao.findByFileName(fileName)
            }
            // With no cached row, state 3 is shown before the transfer starts; the outcome arrives
            // later through the download callbacks.
            if (fileInfoBean == null) {
                timeMachineBean?.state = 3
                mView?.uploadView(timeMachineBean)
                withContext(Dispatchers.IO) {
                    download(timeMachineBean)
                }

            } else {
                // A row can outlive its file, so the path is checked on disk before it is reused.
                val file = File(fileInfoBean.filePath)
                if (file.exists()) {
                    Logger.d(TAG, fileInfoBean.toString())
                    timeMachineBean?.state = 2
                    timeMachineBean?.localFilePath = fileInfoBean.filePath
                    mView?.uploadView(timeMachineBean)
                } else {
                    timeMachineBean?.state = 3
                    mView?.uploadView(timeMachineBean)
                    withContext(Dispatchers.IO) {
                        download(timeMachineBean)
                        // The stale row is removed after the transfer is only started; onSuccess
                        // inserts a fresh row for the same name.
                        MyDataBase.getInstance().fileInfoDao.delete(fileInfoBean)
                    }
                }

            }
        }
    }

    /**
     * 删除轨迹点
     */
    fun delBySnAndId(id: String) = scope.launch {
        val sn = Utils.getSn()
        timeMachineModel.delBySnAndId(sn, id).collect {
            val app = AbsMogoApplication.getApp()
            if (it?.code == 0) {
                mView?.deleteTimeMachine()
                showToast(app, "\u5220\u9664\u6210\u529f")
            } else
                showToast(app, "\u5220\u9664\u5931\u8d25")
        }
    }


    /**
     * Only starts the transfer. onFailed sets state 4 and onSuccess sets state 2 plus the local
     * path, and each posts its view update back to Main.
     */
    private fun download(timeMachineBean: TimeMachineBean?) {
        val sourceSrc = timeMachineBean?.getSourceSrc()
        val fileName =
            sourceSrc?.substring(sourceSrc.lastIndexOf("/") + 1)
        mCOSXMLUploadTaskUtils.download(
            sourceSrc,
            recordDir,
            fileName,
            object : COSXMLUploadTaskUtils.OnProgressListener {
                override fun onFailed(reason: String?) {
                    Logger.d(TAG, reason)
                    // The callback thread is not assumed to be Main, so view updates are
                    // relaunched there. After onDestroy cancels the scope, these launches do not
                    // run.
                    scope.launch(Dispatchers.Main) {
                        timeMachineBean?.state = 4
                        mView?.uploadView(timeMachineBean)
                    }
                }

                override fun onProgress(progress: Float) {
                }

                override fun onSuccess(localPath: String?) {
                    Logger.d(TAG, localPath)
                    scope.launch(Dispatchers.Main) {
                        timeMachineBean?.state = 2
                        timeMachineBean?.localFilePath = localPath
                        mView?.uploadView(timeMachineBean)
                    }
                    val bean = FileInfoBean()
                    bean.fileType = 1
                    bean.fileName = fileName
                    bean.filePath = localPath
                    // This database work runs on the callback's own thread. With more than 100
                    // rows, e.g. 101, the first 20 in loadAllFileInfo order are deleted with their
                    // files, then the new row is added, giving 82.
                    val fileInfoBeans = MyDataBase.getInstance().fileInfoDao.loadAllFileInfo()
                    if (fileInfoBeans != null && fileInfoBeans.size > 100) {
                        Logger.d("fileInfoBean", "删除前：$fileInfoBeans")
                        //大于100条 删除前20条及其本地文件
                        val deleteFile = fileInfoBeans.subList(0, 20)
                        MyDataBase.getInstance().fileInfoDao.deleteAll(deleteFile)
                        for (fileBean in deleteFile) {
                            val path = fileBean.filePath
                            val file = File(path)
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        Logger.d(
                            "fileInfoBean",
                            "删除后：${MyDataBase.getInstance().fileInfoDao.loadAllFileInfo()}"
                        )
                        MyDataBase.getInstance().fileInfoDao.insert(
                            bean
                        )
                    } else {
                        MyDataBase.getInstance().fileInfoDao.insert(
                            bean
                        )
                    }
                }
            })
    }

    /**
     * 生命周期结束方法
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling stops any running collection or lookup, so no later view update comes from
        // this presenter.
        scope.cancel()
    }
}

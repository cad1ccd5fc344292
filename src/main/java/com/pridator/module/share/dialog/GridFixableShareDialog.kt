/*
 * Shows a floating dialog with a grid of share buttons that GridBtnManager builds again on every
 * show. A tap on the button whose poiType is "9999" starts a help request through SeekHelpManager
 * with seekListener. A tap on any other button uploads that poiType through UploadHelper. The
 * dialog closes right after any tap, and a tap on the outer container closes it too. seekListener
 * dismisses the dialog and unregisters itself when the request ends.
 */
package com.pridator.module.share.dialog

import android.content.Context
import android.widget.FrameLayout
import android.widget.GridLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.pridator.module.common.dialog.BaseLevelFloatDialog
import com.pridator.module.share.R
import com.pridator.module.share.bean.FixableButton
import com.pridator.module.share.manager.GridBtnManager
import com.pridator.module.share.manager.ISeekHelpListener
import com.pridator.module.share.manager.SeekHelpManager
import com.pridator.module.share.manager.UploadHelper
import com.pridator.service.IMogoServiceApis
import com.pridator.service.analytics.IMogoAnalytics
import com.pridator.service.share.TanluUploadParams
import com.pridator.service.statusmanager.IMogoStatusManager
import com.pridator.utils.logger.Logger

class GridFixableShareDialog(context: Context) : BaseLevelFloatDialog(context) {
    companion object{
        private const val TAG = "GridFixableShareDialog"
    }
    private val mApis: IMogoServiceApis
    private val mAnalytics: IMogoAnalytics
    private val mStatusManager: IMogoStatusManager
    private lateinit var gridBtnManager: GridBtnManager
    init {
        // The cast throws if the route gives null or another type, so construction fails before
        // any view is set.
        mApis = (ARouter.getInstance().build("/mogoservice/apis").navigation(context) as IMogoServiceApis)
        mAnalytics = mApis.analyticsApi
        mStatusManager = mApis.statusManagerApi
        // seekListener is declared below this block, so it is not yet assigned here; initView only
        // captures it inside the click lambda, which reads it at tap time.
        initView()
    }

    private fun initView() {
        setContentView(R.layout.dialog_share_with_gridlayout)
        val container = findViewById<GridLayout>(R.id.moduleShareBtnGridLayout)
        // Assigned only here, and show() needs it, so initView must run before any show().
        gridBtnManager = GridBtnManager(context, container)
        gridBtnManager.setShareClickListener { it: FixableButton ->
            Logger.d(TAG,"share btn click: $it")
            // "9999" matches the help button in GridBtnManager's default list.
            if (it.poiType == "9999"){
                Logger.d(TAG,"发起故障求助====")
                SeekHelpManager.seekHelp(context,seekListener,true)
            }else {
                Logger.d(TAG,"上报道路事件=====")
                sendShareReceiver(it.poiType)
            }
            // Runs right after the request or upload starts, before either reports a result.
            dismiss()
        }

        val flShareDialogContainer =
            findViewById<FrameLayout>(R.id.flShareDialogContainer)
        flShareDialogContainer.setOnClickListener { dismiss() }
    }

    private val seekListener = object : ISeekHelpListener {
        override fun onSeekHelpSuccess() {
            Logger.d(TAG,"上报求助完成，成功")
            // Removing itself on both outcomes stops it from being called again for a later
            // request.
            SeekHelpManager.removeSeekHelpListener(this)
            dismiss()
        }

        override fun onSeekHelpFail() {
            Logger.d(TAG,"上报求助完成，失败")
            SeekHelpManager.removeSeekHelpListener(this)
            dismiss()
        }

    }

    private fun sendShareReceiver(type: String) {
        // Pairs the tapped poiType with a fixed "2". For example, the 拥堵 button sends ("10007",
        // "2").
        val params = TanluUploadParams(type, "2")
        UploadHelper.upload(context, params,true)
    }


    override fun getLevel(): Int {
        return 1
    }

    override fun show() {
        Logger.d(TAG,"onShow====")
        // The grid is rebuilt before super.show(), so every opening reflects the saved config as
        // it is then.
        gridBtnManager.showShareButton()
        super.show()
    }

    override fun dismiss() {
        Logger.d(TAG,"onDismiss=====")
        super.dismiss()
    }

}

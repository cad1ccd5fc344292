/*
 * Left panel module provider registered with ARouter at "/left/panel". It builds no view and
 * creates a fresh LeftPanelFragment on every createFragment call. Its init logs start-up and
 * installs CrashHandler only when the car brand flavor is "sihao_X5". showRecordDialog shows a
 * RecordDialog for a TimeMachineBean, then stops playback in the shared history record fragment.
 */
package com.zaltatro.mogo.module.left.panel

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.pridator.commons.context.ContextHolderUtil
import com.pridator.commons.debug.DebugConfig
import com.pridator.service.bean.TimeMachineBean
import com.pridator.service.map.marker.IMogoMarkerClickListener
import com.pridator.service.module.ILeftPanelProvider
import com.pridator.utils.logger.Logger
import com.zaltatro.mogo.module.left.panel.fragment.LeftPanelFragment
import com.zaltatro.mogo.module.left.panel.utils.CrashHandler
import com.zaltatro.mogo.module.timemachine.dialog.RecordDialog
import com.zaltatro.mogo.module.timemachine.fragment.HistoryRecordFragment

@Route(path = "/left/panel")
class LeftPanelProvider : ILeftPanelProvider {

    override fun createView(context: Context?): View? = null

    override fun createFragment(context: Context, data: Bundle?): Fragment? {
        return LeftPanelFragment()
    }

    override fun getType(): Int {
        return 0
    }

    override fun getModuleName(): String {
        return "MODULE_LEFT_PANEL"
    }

    override fun init(context: Context?) {
        Logger.d("MODULE_LEFT_PANEL", "左侧面板模块初始化===")
        // Any other flavor, including null, skips the crash handler setup.
        if ("sihao_X5" == DebugConfig.getCarBrandFlavor()) {
            CrashHandler.init()
        }
    }

    override fun showRecordDialog(timeMachineBean: TimeMachineBean?) :Dialog{
        // Uses the context held by ContextHolderUtil, not one from the caller, and passes the
        // possibly null bean in before the dialog is shown.
        val dialog = RecordDialog(ContextHolderUtil.getContext())
        dialog.setTimeMachineBean(timeMachineBean)
        dialog.show()
        // Runs after show(); the safe call does nothing when no shared history record fragment
        // exists.
        HistoryRecordFragment.historyRecordFragment?.stopPlayer()
        return dialog
    }

    override fun getMarkerClickListener(): IMogoMarkerClickListener? = null
}

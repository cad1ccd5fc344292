/*
 * Module provider registered with ARouter at "/history/record". It builds no view and has an empty
 * init. As its fragment, it hands back the shared HistoryRecordFragment instance.
 */
package com.zaltatro.mogo.module.left.panel

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.pridator.service.module.IMogoModuleProvider
import com.zaltatro.mogo.module.timemachine.fragment.HistoryRecordFragment

@Route(path = "/history/record")
class HistoryRecordrovider : IMogoModuleProvider {
    override fun createView(context: Context?): View? = null

    override fun createFragment(context: Context?, data: Bundle?): Fragment? {
        // Returns the shared instance rather than building a new one, so repeated calls give the
        // same object, which can be null.
        return HistoryRecordFragment.historyRecordFragment
    }

    override fun getType(): Int {
        return 0
    }

    override fun getModuleName(): String {
        return "MODULE_TIME_MACHINE"
    }

    override fun init(context: Context?) {

    }
}

/*
 * Declares view callbacks for deletion, single-record display, and list load success or failure.
 */
package com.zaltatro.mogo.module.timemachine.view

import com.pridator.commons.mvp.IView
import com.pridator.service.bean.TimeMachineBean

interface HistoryRecordView : IView {
    fun deleteTimeMachine()
    fun uploadView(timeMachineBean: TimeMachineBean?)
    fun loadSuccess(list: List<TimeMachineBean>?)
    fun loadFail()
}

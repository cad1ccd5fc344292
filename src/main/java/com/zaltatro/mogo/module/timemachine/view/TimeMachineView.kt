/*
 * Declares view callbacks for upload failure, record-file upload success, and recording-to-text
 * results.
 */
package com.zaltatro.mogo.module.timemachine.view

import com.pridator.commons.mvp.IView

interface TimeMachineView : IView {
    fun uploadWordFailed()
    fun uploadRecordFileSuccess()
    fun recordToWordSuccess(textInfo: String?)
    fun recordToWordFailed()
}

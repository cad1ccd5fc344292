/*
 * Shows one or two Groups and hides them 3000 ms later. A pending Runnable sends a message to a
 * Handler, and the handler clears their visibility. `startHideTimer` must run first to store the
 * Groups. `resetHideTimer` shows them again and restarts the countdown. `endHideTime` cancels the
 * pending hide and drops both references.
 */
package com.pridator.module.tanlu.util

import android.os.Handler
import android.os.Message
import android.view.View

import androidx.constraintlayout.widget.Group

class HideControl {
    var view1: Group? = null
    var view2: Group? = null
    private var mHideHandler = HideHandler()

    fun startHideTimer(view1: Group, view2: Group? = null) {
        this@HideControl.view1 = view1
        this@HideControl.view2 = view2
        // Cancelling first keeps at most one hide pending, so repeated calls restart the 3000 ms
        // rather than stacking hides.
        mHideHandler.removeCallbacks(hideRunable)
        if (view1.visibility == View.GONE) {
            view1.visibility = View.VISIBLE
        }
        if (view2 != null && view2.visibility == View.GONE) {
            view2.visibility = View.VISIBLE
        }
        mHideHandler.postDelayed(hideRunable, 3000)
    }

    val hideRunable = Runnable {
        mHideHandler.obtainMessage(MSG_HIDE).sendToTarget()
    }
    /**
     * The no-argument Handler binds to the looper of the thread that creates HideControl, so
     * construct it on a thread that has one.
     */
    private inner class HideHandler : Handler() {
        override
        fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_HIDE -> {
                    // The fields are read when the message arrives. If `endHideTime` has already
                    // cleared them, nothing is hidden.
                    view1?.let { it.visibility = View.GONE }
                    view2?.let { it.visibility = View.GONE }
                }
            }
        }
    }

    fun resetHideTimer() {
        // Before any `startHideTimer`, both fields are null. This then only schedules a hide that
        // affects nothing.
        view1?.let { it.visibility = View.VISIBLE }
        view2?.let { it.visibility = View.VISIBLE }
        mHideHandler.removeCallbacks(hideRunable)
        mHideHandler.postDelayed(hideRunable, 3000)
    }

    fun endHideTime() {
        mHideHandler.removeCallbacks(hideRunable)
        if (view1 != null) {
            view1 = null
        }
        if (view2 != null) {
            view2 = null
        }
    }

    companion object {
        const val MSG_HIDE = 1
    }
}

/*
 * Runs a block on a view once, at its next global layout pass, when its measured size is known.
 */
@file:JvmName("ViewUtilsKt")

package com.pridator.module.navi.uitls

import android.view.View
import android.view.ViewTreeObserver

inline fun <T : View> T.waitForLayout(crossinline f: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before running the block, so the block fires only once
            // and not on every later layout.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            f()
        }
    })
}

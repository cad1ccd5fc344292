/*
 * Implements the top-view status callbacks with empty bodies, so view additions, removals and the
 * pre-animation hooks all do nothing here.
 */
package com.zaltatro.mogo.module.left.panel.listener

import android.view.View

import com.pridator.service.windowview.IMogoTopViewStatusListener

/**
 * 顶部视图的增删监听
 */
class TopViewStatusListener : IMogoTopViewStatusListener {
    override fun onViewAdded(view: View?) {
    }

    override fun onViewRemoved(view: View?) {
    }

    override fun beforeViewAddAnim(view: View?) {
    }

    override fun beforeViewRemoveAnim(view: View?) {
    }
}

/*
 * Presenter for GuideFragment; it adds nothing beyond passing lifecycle creation to the base
 * Presenter.
 */
package com.pridator.module.guide.fragment

import androidx.lifecycle.LifecycleOwner

import com.pridator.commons.mvp.Presenter

class GuidePresenter(view: GuideConstract.View) : Presenter<GuideConstract.View>(view),
    GuideConstract.Biz {

    companion object {
        const val TAG = "GuidePresenter"
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
}

/*
 * Declares the empty view and business contracts that bind GuideFragment and GuidePresenter
 * together.
 */
package com.pridator.module.guide.fragment

import com.pridator.commons.mvp.IView

class GuideConstract {

    interface View : IView {

    }

    interface Biz {

    }
}

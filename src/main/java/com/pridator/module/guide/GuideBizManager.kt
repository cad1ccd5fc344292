/*
 * Shows the guide screen once. init resolves the shared service APIs through ARouter and, when the
 * preferences report no guide, flags the guide as shown and pushes a GuideFragment tagged with the
 * module name. removeGuideFragmentToStack reverses this: it clears the flag, writes the finish and
 * record entries to preferences, and pops the fragment stack. Both paths depend on serviceApi, so
 * init must run first.
 */
package com.pridator.module.guide

import com.alibaba.android.arouter.launcher.ARouter
import com.pridator.module.guide.fragment.GuideFragment
import com.pridator.module.guide.util.SharedPreferenceUtil
import com.pridator.service.IMogoServiceApis
import com.pridator.service.fragmentmanager.FragmentDescriptor
import com.pridator.utils.logger.Logger

object GuideBizManager {

    /**
     * Stays null until initService resolves it, and each use goes through a safe call, so a failed
     * lookup turns the flag updates, push and pop into no-ops.
     */
    private var serviceApi: IMogoServiceApis? = null

    fun init() {
        Logger.d("GuideBizManager", "init===================================")
        initService()
        addGuideFragmentToStack()
    }

    private fun initService() {
        val serviceApis = ARouter.getInstance().build("/mogoservice/apis").navigation()
        // The null check means a second init keeps the instance resolved the first time instead of
        // replacing it.
        if (serviceApis is IMogoServiceApis && serviceApi == null) {
            serviceApi = serviceApis
        }
    }

    private fun addGuideFragmentToStack() {
        // The guide is flagged and pushed only when hasGuide reports false.
        if (!SharedPreferenceUtil.hasGuide()) {
            serviceApi?.statusManagerApi?.setGuideShow(GuideConstant.PATH_GUIDE_MODULE_NAME, true)
            serviceApi?.let {
                val descriptor = FragmentDescriptor.Builder()
                    .fragment(GuideFragment())
                    .tag(GuideConstant.PATH_GUIDE_MODULE_NAME)
                    .build()
                it.fragmentManagerApi.push(descriptor)
            }
        }
    }

    fun removeGuideFragmentToStack() {
        Logger.d("GuideBizManager", "removeGuideFragmentToStack")
        serviceApi?.statusManagerApi?.setGuideShow(GuideConstant.PATH_GUIDE_MODULE_NAME, false)
        SharedPreferenceUtil.setGuideFinish()
        SharedPreferenceUtil.setGuideRecord()
        serviceApi?.let {
            it.fragmentManagerApi.pop()
        }
    }

    fun invokeAuthorize() {
    }
}

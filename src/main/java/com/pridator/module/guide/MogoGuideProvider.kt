/*
 * Registers the guide module under the GuideFragment route path so the host can load it as an
 * IMogoModuleProvider. Its only active work is in init, which hands off to GuideBizManager to
 * resolve services and push the guide fragment when needed. The supplied context is not used
 * there. Every other member reports the module name, the type 3, or null, so the provider adds no
 * map, marker, location or navigation listeners and no view or fragment of its own.
 */
package com.pridator.module.guide

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route

import com.pridator.service.map.listener.IMogoMapListener
import com.pridator.service.map.location.IMogoLocationListener
import com.pridator.service.map.marker.IMogoMarkerClickListener
import com.pridator.service.map.navi.IMogoNaviListener
import com.pridator.service.module.IMogoModuleProvider
import com.pridator.utils.logger.Logger

/**
 * 引导页模块，负责首次用户使用相关的引导
 */
@Route(path = GuideConstant.PATH_GUIDE_FRAGMENT)
class MogoGuideProvider : IMogoModuleProvider {

    override fun init(context: Context?) {
        Logger.d("MogoGuideProvider", "init====")
        GuideBizManager.init()
    }

    override fun getModuleName(): String {
        return GuideConstant.PATH_GUIDE_MODULE_NAME
    }

    override fun getAppName(): String? {
        return null
    }

    override fun getAppPackage(): String? {
        return null
    }

    override fun getType(): Int {
        return 3
    }

    override fun getMapListener(): IMogoMapListener? {
        return null
    }

    override fun getMarkerClickListener(): IMogoMarkerClickListener? {
        return null
    }

    override fun getLocationListener(): IMogoLocationListener? {
        return null
    }

    override fun getNaviListener(): IMogoNaviListener? {
        return null
    }

    override fun createView(context: Context?): View? {
        return null
    }

    override fun createFragment(context: Context?, bundle: Bundle?): Fragment? {
        return null
    }
}

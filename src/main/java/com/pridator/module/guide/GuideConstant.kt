/*
 * Holds the guide module's name, which doubles as the fragment tag, and its route path.
 */
package com.pridator.module.guide

class GuideConstant {
    companion object {
        const val PATH_GUIDE_MODULE_NAME = "GUIDE_MODULE_NAME" //引导模块名称，也用作 Fragment 标签
        const val PATH_GUIDE_FRAGMENT = "/guide/showFragment" //GuideFragment页路由
    }
}

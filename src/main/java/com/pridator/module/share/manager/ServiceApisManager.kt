/*
 * Holds the service API object obtained from an ARouter route; call init before reading
 * serviceApis, or the lateinit access throws.
 */
package com.pridator.module.share.manager

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.pridator.service.IMogoServiceApis

object ServiceApisManager {
    lateinit var  serviceApis: IMogoServiceApis
    fun init(context: Context) {
        serviceApis = ARouter.getInstance().build("/mogoservice/apis").navigation(context) as IMogoServiceApis
    }
}

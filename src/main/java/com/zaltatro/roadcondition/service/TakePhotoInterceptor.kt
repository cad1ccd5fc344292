/*
 * A TakePhotoCallback that can also say whether it intercepts the photo callback.
 */
package com.zaltatro.roadcondition.service

import com.zaltatro.auto.carcorder.callback.TakePhotoCallback

interface TakePhotoInterceptor : TakePhotoCallback {

    /**
     * 是否拦截拍照回调
     *
     */
    fun intercept():Boolean
}

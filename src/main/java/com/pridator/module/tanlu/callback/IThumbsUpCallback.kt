/*
 * Callback for a thumbs-up request that reports only success or failure.
 */
package com.pridator.module.tanlu.callback

/**
 * 点赞回调
 */
public interface IThumbsUpCallback {

    fun onThumbsUpSuccess()

    fun onThumbsUpFail()
}

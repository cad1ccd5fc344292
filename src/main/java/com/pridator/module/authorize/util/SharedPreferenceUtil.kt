/*
 * Stores the authorization state in shared preferences. It keeps flags per type for whether the
 * user agreed and whether they acted on the first prompt, plus one saved agreement update time,
 * and it reads a guide flag. Each call gets the SharedPrefsMgr instance from the application
 * again.
 */
package com.pridator.module.authorize.util

import com.pridator.commons.AbsMogoApplication
import com.pridator.module.common.utils.SPConst
import com.pridator.utils.storage.SharedPrefsMgr

object SharedPreferenceUtil {

    private const val IS_GET_AUTH = "IS_GET_AUTH"
    private const val AUTHORIZE_UPDATE_TIME = "AUTHORIZE_UPDATE_TIME"
    private const val HAS_AUTH = "HAS_AUTH"

    /**
     * Keys are the prefix with the type number appended, so type 2 reads HAS_AUTH2; a key that was
     * never written reads as false.
     */
    fun hasAuth(type: Int): Boolean {
        return SharedPrefsMgr.getInstance(AbsMogoApplication.getApp())
            .getBoolean("$HAS_AUTH$type", false)
    }

    //保存是否同意授权
    fun setAuthorizeStatus(type: Int,
                           authorize: Boolean) {
        SharedPrefsMgr.getInstance(AbsMogoApplication.getApp())
            .putBoolean("$HAS_AUTH$type", authorize)
    }

    //第一次弹窗用户是否做出过直接操作
    fun isGetAuth(type: Int): Boolean {
        return SharedPrefsMgr.getInstance(AbsMogoApplication.getApp())
            .getBoolean("$IS_GET_AUTH$type", false)
    }

    fun setGetAuthStatus(type: Int,
                         authorize: Boolean) {
        SharedPrefsMgr.getInstance(AbsMogoApplication.getApp())
            .putBoolean("$IS_GET_AUTH$type", authorize)

    }

    //保存隐私协议的更新时间
    fun updateAuthorizeVersion(updateTime: Long) {
        SharedPrefsMgr.getInstance(AbsMogoApplication.getApp())
            .putLong(AUTHORIZE_UPDATE_TIME, updateTime)

    }

    //读取已保存的隐私协议更新时间
    fun getAuthorizeVersion(): Long {
        // Returns 0 when no update time has been saved yet.
        return SharedPrefsMgr.getInstance(AbsMogoApplication.getApp())
            .getLong(AUTHORIZE_UPDATE_TIME, 0)
    }

    /**
     * Reads a key that SPConst supplies rather than one of the constants here.
     */
    fun hasGuide(): Boolean {
        return SharedPrefsMgr.getInstance(AbsMogoApplication.getApp())
            .getBoolean(SPConst.getSpGuide(), false)
    }

}

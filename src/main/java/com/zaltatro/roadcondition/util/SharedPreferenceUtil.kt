/*
 * Reads and writes app settings kept in three private SharedPreferences files: a general file
 * (FILE_NAME) for authorization, promotion text and the generic put/get helpers, an active file
 * (FILE_NAME_ACTIVE) for the web URL and status, and a navi file (FILE_NAME_NAVI) for navigation
 * info and its status flag. When a key is absent, each getter returns a fixed fallback or the
 * caller's default value. Setters given no Context, and all the generic helpers, use the
 * application context returned by AbsMogoApplication.getApp(). The clear functions wipe a whole
 * file, not single keys.
 */
package com.zaltatro.roadcondition.util

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.util.Log

import androidx.core.content.edit
import com.pridator.commons.AbsMogoApplication
import com.zaltatro.roadcondition.aspect.DebugLog

const val FILE_NAME = "settings_data"
const val PIC_NUMBER = "PIC_NUMBER"
const val VOICE_TEXT = "voice_text"
const val TIME_QUANTUM = "time_quantum"
const val COUNT_DOWN_TIME = "count_down"
const val LAST_ENTER_TIME = "LAST_ENTER_TIME"
const val IS_SAVE_SPLASH = "is_save_splash"
const val PARAM_AUTHORIZATION = "PARAM_AUTHORIZATION"
const val PARAM_PROMOTION_CONTENT = "PARAM_PROMOTION_CONTENT"
const val PARAM_ACTIVE_IMG_URL = "PARAM_ACTIVE_IMG_URL"
const val PARAM_ACTIVE_WEB_URL = "PARAM_ACTIVE_WEB_URL"
const val PARAM_ACTIVE_STATUS = "PARAM_ACTIVE_STATUS"
const val PIC_NUMBER_DEFAULT = 1L
const val VIDEO_DURATION_DEFAULT = 10000L
const val FILE_NAME_NAVI = "settings_navi_data"
const val FILE_NAME_ACTIVE = "settings_active_data"
const val NAVI_INFO = "NAVI_INFO"
const val NAVI_INFO_STATUS = "NAVI_INFO_STATUS"
const val PLAYER_START_TIME = "first_time"

fun setActiveWebUrl(content: String, context: Context = AbsMogoApplication.getApp().applicationContext) {
    context.getSharedPreferences(FILE_NAME_ACTIVE, MODE_PRIVATE).edit {
        // commit() writes this put synchronously and its Boolean result is dropped. When the block
        // ends, the KTX edit() also calls apply() on the same editor, because its commit flag is
        // left at its default.
        putString(PARAM_ACTIVE_WEB_URL, content).commit()
    }
}

fun setActiveStatus(status: Int, context: Context = AbsMogoApplication.getApp().applicationContext) {
    context.getSharedPreferences(FILE_NAME_ACTIVE, MODE_PRIVATE).edit {
        putInt(PARAM_ACTIVE_STATUS, status).commit()
    }
}

/**
 * Returns 0 when no status has been stored, so a missing status reads the same as an explicit 0.
 */
fun getActiveStatus(context: Context) = context.getSharedPreferences(FILE_NAME_ACTIVE, MODE_PRIVATE).getInt(PARAM_ACTIVE_STATUS, 0)

fun setPromotionContent(content: String, context: Context = AbsMogoApplication.getApp().applicationContext) {
    context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit {
        putString(PARAM_PROMOTION_CONTENT, content).commit()
    }
}

/**
 * Reads the same general file that setAuthorization writes, and gives false until true has been
 * stored there.
 */
fun isAuthorization(context: Context) = context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean(PARAM_AUTHORIZATION, false)

@DebugLog
fun setAuthorization(context: Context, authorization: Boolean) {
    context.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit {
        putBoolean(PARAM_AUTHORIZATION, authorization).commit()
    }
}

/**
 * Removes every key in the active file, both the web URL and the status, so getActiveStatus
 * returns 0 afterwards.
 */
fun clearActiveInfo(context: Context = AbsMogoApplication.getApp().applicationContext) {
    val activeSharedPreferences = context.getSharedPreferences(FILE_NAME_ACTIVE, MODE_PRIVATE)
    val editor = activeSharedPreferences.edit()
    editor.clear()
    // commit() runs the clear synchronously and its result is used only for the log line. The
    // apply() below then re-submits the same editor.
    val clearResult = editor.commit()
    Log.d(FILE_NAME_NAVI, "clearActiveInfo = $clearResult")
    editor.apply()
}

@DebugLog
fun setNaviInfo(context: Context, naviInfo: String) {
    val naviInfoSharedPreferences = context.getSharedPreferences(FILE_NAME_NAVI, MODE_PRIVATE)
    val editor = naviInfoSharedPreferences.edit()
    // Stores the string under NAVI_INFO in the navi file. The commit result is logged, then
    // apply() is called on the same editor.
    val setNaviInfoResult = editor.putString(NAVI_INFO, naviInfo).commit()
    Log.d(FILE_NAME_NAVI, "naviInfoSave = $setNaviInfoResult")
    editor.apply()
}

@DebugLog
fun setNaviInfoStatus(context: Context, naviInfoStatus: Boolean) {
    val naviInfoSharedPreferences = context.getSharedPreferences(FILE_NAME_NAVI, MODE_PRIVATE)
    val editor = naviInfoSharedPreferences.edit()
    val setNaviInfoStatusResult = editor.putBoolean(NAVI_INFO_STATUS, naviInfoStatus).commit()
    Log.d(FILE_NAME_NAVI, "naviInfoSaveStatus = $setNaviInfoStatusResult")
    editor.apply()
}

/**
 * Clears both NAVI_INFO and NAVI_INFO_STATUS, and any other key in the navi file.
 */
fun clearAllNaviInfo(context: Context) {
    val naviSharedPreferences = context.getSharedPreferences(FILE_NAME_NAVI, MODE_PRIVATE)
    val editor = naviSharedPreferences.edit()
    editor.clear()
    val clearResult = editor.commit()
    Log.d(FILE_NAME_NAVI, "naviInfoAllClear = $clearResult")
    editor.apply()
}

/**
 * apply() updates the in-memory map at once and writes to disk in the background, so a getLong
 * right after this call already sees the new value.
 */
fun putLong(key: String, value: Long) {
    AbsMogoApplication.getApp().applicationContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit {
        putLong(key, value).apply()
    }
}

/**
 * Returns defaultValue when the key is missing. If the key was stored with another type,
 * SharedPreferences throws ClassCastException.
 */
fun getLong(key: String, defaultValue: Long) = AbsMogoApplication.getApp().applicationContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getLong(key, defaultValue)

fun putInt(key: String, value: Int) {
    AbsMogoApplication.getApp().applicationContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit {
        putInt(key, value).apply()
    }
}

fun getInt(key: String, defaultValue: Int) = AbsMogoApplication.getApp().applicationContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getInt(key, defaultValue)

/**
 * Writes into the same general file as setPromotionContent and setAuthorization, so a key that
 * clashes with theirs overwrites them.
 */
fun putCommonString(key: String, value: String) {
    AbsMogoApplication.getApp().applicationContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).edit {
        putString(key, value).apply()
    }
}

/**
 * Reads from the general file, so passing PARAM_AUTHORIZATION here returns the flag stored by
 * setAuthorization.
 */
fun getCommonBoolean(key: String, defaultValue: Boolean) = AbsMogoApplication.getApp().applicationContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE).getBoolean(key, defaultValue)

/*
 * Stores navigation settings in a SharedPreferences file named "settings" and keeps some of them
 * in memory and in the navigation config from SearchApisHolder. init must run first: it opens the
 * preferences, loads the four route-preference flags and the orientation, and pushes the flags to
 * the config. Each route setter updates its flag and clears any flag it conflicts with. save()
 * then writes all four flags and calls updateConfig again. Voice style and aimless mode store a
 * layout view id as their value, and the speak and aimless calls also pass the choice on to the
 * navigation APIs.
 */
package com.pridator.module.navi.manager

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.pridator.module.navi.R
import com.pridator.module.navi.constants.SearchApisHolder
import com.pridator.service.module.IMogoSettingManager

object SettingManager :IMogoSettingManager {

    private const val TAG = "SettingManager"
    private const val KEY_PAHT_PREFER = "keyPath"
    private const val KEY_VOLUME = "keyVolume"
    private const val KEY_VOICE_STYLE = "keyVoice"
    private const val KEY_MAP_TYPE = "keyMapType"
    private const val KEY_AIMLESS_MODE_TYPE = "keyAimlessModeType"

    private const val KEY_HOME_ADDRESS = "keyHomeAddress"
    private const val KEY_COMPANY_ADDRESS = "keyCompanyAddress"
    private const val KEY_ORIENTATION_TYPE = "keyOrientation"

    /**
     * Assigned only in init, so any read or edit before init throws, because the property is
     * lateinit.
     */
    private lateinit var settings: SharedPreferences

    /**
     * Held only in memory, not in the preferences, so it is false again each time the process
     * starts.
     */
    private var isMonitor = false

    /**
     * Cached copy of the stored orientation, loaded in init with true as the default.
     */
    private var isLandScape = true

    private var congestion = false // 躲避拥堵
    private var avoidSpeed = false
    private var cost = false // 避免收费
    private var highSpeed = false // 高速优先


    override fun getPathPrefer() = settings.getInt(KEY_PAHT_PREFER, 0)
    override fun getVolume() =  settings.getInt(KEY_VOLUME, 0)
    /**
     * The default is the id of the detail radio button, the same value speakDetail stores.
     */
    override fun getVoiceStyle() = settings.getInt(KEY_VOICE_STYLE, R.id.rb_navi_detail)
    override fun getMapType() =  settings.getInt(KEY_MAP_TYPE, 0)
    fun setPathPrefer(type:Int)  = settings.edit().putInt(KEY_PAHT_PREFER,type).apply()
    fun setVolume(type: Int) = settings.edit().putInt(KEY_VOLUME,type).apply()
    fun setVoiceStyle(type: Int) = settings.edit().putInt(KEY_VOICE_STYLE,type).apply()
    fun setMapType(type: Int) = settings.edit().putInt(KEY_MAP_TYPE,type).apply()
    fun setMonitor(type: Boolean) {isMonitor = type}
    /**
     * 是否处于模拟导航
     */
    override fun isMonitor() = isMonitor
    fun setLandscape(type: Boolean) {
        isLandScape = type
        // commit writes synchronously, unlike the apply calls that every other setter in this
        // object uses.
        settings.edit().putBoolean(KEY_ORIENTATION_TYPE, type).commit()
    }

    /**
     * 是否是横屏
     */
    override fun isLandscape() = isLandScape

    fun congestion(congestion: Boolean) {
        this.congestion = congestion
        save()
    }

    fun avoidSpeed(avoidSpeed: Boolean) {
        this.avoidSpeed = avoidSpeed
        // Avoiding highways and preferring highways exclude each other, so turning this on clears
        // highSpeed. Turning it off leaves highSpeed as it was.
        if (avoidSpeed) {
            highSpeed = false
        }
        save()
    }

    fun cost(cost: Boolean){
        this.cost = cost
        if (cost) {
            highSpeed = false
        }
        save()
    }

    fun highSpeed(highSpeed: Boolean) {
        this.highSpeed = highSpeed
        // Turning highway priority on clears both avoidSpeed and cost. For example, with
        // avoidSpeed and cost both true, highSpeed(true) leaves both false. congestion is never
        // touched by the other flags.
        if (highSpeed) {
            avoidSpeed = false
            cost = false
        }
        save()
    }

    fun isCongestion() = congestion
    fun isAvoidSpeed() = avoidSpeed
    fun isCost() = cost
    fun isHighSpeed() = highSpeed

    /**
     * Writes all four flags in one edit, under the literal keys that init reads back, so the
     * stored set stays consistent with the in-memory one.
     */
    private fun save() {
        settings.edit().putBoolean("congestion", congestion)
            .putBoolean("avoidSpeed", avoidSpeed)
            .putBoolean("cost", cost)
            .putBoolean("highSpeed", highSpeed)
            .apply()
        updateConfig()
    }

    override fun init(context: Context) {
        settings = context.getSharedPreferences("settings", 0)
        congestion = settings.getBoolean("congestion", false)
        avoidSpeed = settings.getBoolean("avoidSpeed", false)
        cost = settings.getBoolean("cost", false)
        highSpeed = settings.getBoolean("highSpeed", false)
        isLandScape = settings.getBoolean(KEY_ORIENTATION_TYPE, true)
        updateConfig()
    }

    private fun updateConfig() {
        SearchApisHolder.getNaviApis()
            .naviConfig
            .cost(cost)
            .avoidSpeed(avoidSpeed)
            .highSpeed(highSpeed)
            .congestion(congestion)
    }

    /**
     * 遨游模式
     */
    fun setAimlessMode(type: Int) = settings.edit().putInt(KEY_AIMLESS_MODE_TYPE, type).apply()
    /**
     * Defaults to the id of the closed radio button when nothing was stored.
     */
    fun getAimlessMode() = settings.getInt(KEY_AIMLESS_MODE_TYPE, R.id.aimlessModeClose)

    /**
     * 家
     */
    fun setHomeAddress(homeAddress: String) {
        Log.d(TAG, "setHomeAddress:" +homeAddress)
        settings.edit().putString(KEY_HOME_ADDRESS, homeAddress).apply()
    }

    /**
     * Returns an empty string when no home address was stored.
     */
    fun getHomeAddress(): String = settings.getString(KEY_HOME_ADDRESS, "")!!


    fun setCompanyAddress(companyAddress: String) {
        Log.d(TAG, "setCompanyAddress:" +companyAddress)
        settings.edit().putString(KEY_COMPANY_ADDRESS, companyAddress).apply()
    }

    fun getCompanyAddress(): String = settings.getString(KEY_COMPANY_ADDRESS, "")!!

    override fun speakDraft() {
        setVoiceStyle(R.id.rb_navi_draft)
        // The stored voice style and the broadcast mode are set together, with 1 for the draft
        // style here and 2 for the detail style in speakDetail.
        SearchApisHolder.getNaviApis().setBroadcastMode(1)
    }

    override fun speakDetail() {
        setVoiceStyle(R.id.rb_navi_detail)
        SearchApisHolder.getNaviApis().setBroadcastMode(2)
    }

    override fun openAimlessMode() {
        setAimlessMode(R.id.aimlessModeOpen)
        SearchApisHolder.getNaviApis().setAimlessModeStatus(true)
    }

    override fun closeAimlessMode() {
        setAimlessMode(R.id.aimlessModeClose)
        SearchApisHolder.getNaviApis().setAimlessModeStatus(false)
    }

}

/*
 * Stores per-strategy settings in two private SharedPreferences files. STRATEGY_TYPE_COPY keeps
 * the currently chosen strategy number for each data type, and STRATEGY_FILE_NAME keeps frequency,
 * interval, validity and speed limits for each strategy and data type. Setting keys are built as
 * STRATEGY_ + strategyType + _ + infoType + setting name, so a setter and its getter meet only
 * when both are given the same strategyType and infoType. Getters default strategyType to 1, the
 * same value getStrategyType returns when nothing is stored, and fall back to the constants in
 * StrategyPreference.kt when a key is absent.
 */
package com.zaltatro.roadcondition.util

import android.content.Context
import android.util.Log

import com.pridator.commons.AbsMogoApplication

class StrategyPreferenceUtil {
    companion object {
        /** 保存当前保存的策略 */
        fun setStrategyType(context: Context, strategyType: Int, type: String) {
            val sharedPreferences = context.getSharedPreferences(
                STRATEGY_TYPE_COPY, Context.MODE_PRIVATE
            )

            val editor = sharedPreferences.edit()
            // The key is STRATEGY_ + type, so type "video" gives STRATEGY_video. commit() writes
            // synchronously, and the apply() that follows re-submits the same editor.
            editor.putInt("$STRATEGY_TYPE$type", strategyType).commit()
            editor.apply()
        }

        /** 获取当前保存的策略 */
        fun getStrategyType(type: String, context: Context = AbsMogoApplication.getApp().applicationContext) = context.getSharedPreferences(STRATEGY_TYPE_COPY, Context.MODE_PRIVATE).getInt("$STRATEGY_TYPE$type", 1)

        /**
         * Wipes every stored strategy choice, so getStrategyType returns 1 for every type
         * afterwards. The settings in STRATEGY_FILE_NAME are left untouched.
         */
        fun clearStrategyType(context: Context) {
            val naviSharedPreferences = context.getSharedPreferences(
                STRATEGY_TYPE_COPY, Context.MODE_PRIVATE
            )
            val editor = naviSharedPreferences.edit()
            editor.clear()
            val clearResult = editor.commit()
            Log.d(STRATEGY_TYPE_COPY, "clearStrategyType = $clearResult")
            editor.apply()
        }

        /** 保存数据类型所提供的频率 */
        fun setStrategyFrequency(context: Context, strategyType: Int, infoType: String, frequency: Int) {
            val naviSharedPreferences = context.getSharedPreferences(
                STRATEGY_FILE_NAME, Context.MODE_PRIVATE
            )
            val editor = naviSharedPreferences.edit()
            // Example: strategyType 2 with infoType "video" gives the key
            // STRATEGY_2_videoFREQUENCY.
            editor.putInt("$STRATEGY_TYPE${strategyType}_${infoType}$FREQUENCY", frequency)
                .commit()
            editor.apply()
        }

        /** 获取当前保存的频率 */
        fun getStrategyFrequency(context: Context, infoType: String, strategyType: Int = 1) = context.getSharedPreferences(
            STRATEGY_FILE_NAME, Context.MODE_PRIVATE
        ).getInt("$STRATEGY_TYPE${strategyType}_${infoType}$FREQUENCY", convertFrequencyOfInfoType(infoType))

        /**
         * Fallback when no frequency is stored: "video" gives 1, while "pic" and any other string
         * give 2. Matching is case-sensitive, so "Video" falls to 2.
         */
        private fun convertFrequencyOfInfoType(infoType: String) = when (infoType) {
            "video" -> DEFAULT_FREQUENCY_VIDEO
            "pic" -> DEFAULT_FREQUENCY_PIC
            else -> DEFAULT_FREQUENCY_PIC
        }

        /** 保存数据类型所提供的最小间隔时间 */
        fun setStrategyInterval(context: Context, strategyType: Int, infoType: String, interval: Long) {
            val naviSharedPreferences = context.getSharedPreferences(
                STRATEGY_FILE_NAME, Context.MODE_PRIVATE
            )
            val editor = naviSharedPreferences.edit()
            // The interval is stored as a Long, so it must be read with getLong, as
            // getStrategyInterval does; getInt on this key would throw ClassCastException.
            editor.putLong("$STRATEGY_TYPE${strategyType}_${infoType}$INTERVAL", interval)
                .commit()
            editor.apply()
        }

        /** 获取当前保存的最小间隔时间 */
        fun getStrategyInterval(context: Context, infoType: String, strategyType: Int = 1) = context.getSharedPreferences(
            STRATEGY_FILE_NAME, Context.MODE_PRIVATE
        ).getLong("$STRATEGY_TYPE${strategyType}_${infoType}$INTERVAL", convertIntervalOfInfoType(infoType))

        /**
         * Fallback interval: "video" gives 900000 (15 * 60 * 1000), while "pic" and any other
         * string give 600000 (10 * 60 * 1000).
         */
        private fun convertIntervalOfInfoType(infoType: String) = when (infoType) {
            "video" -> DEFAULT_INTERVAL_VIDEO
            "pic" -> DEFAULT_INTERVAL_PIC
            else -> DEFAULT_INTERVAL_PIC
        }

        /** 保存数据类型的有效期 */
        fun setStrategyValidity(context: Context, strategyType: Int, infoType: String, validity: Int) {
            val sharedPreferences = context.getSharedPreferences(
                STRATEGY_FILE_NAME, Context.MODE_PRIVATE
            )
            val editor = sharedPreferences.edit()
            // Example: strategyType 1 with infoType "pic" gives STRATEGY_1_picVALIDITY. If that
            // key is absent, getStrategyValidity returns 240 (4 * 60) whatever the type.
            editor.putInt("$STRATEGY_TYPE${strategyType}_${infoType}$VALIDITY", validity)
                .commit()
            editor.apply()
        }

        /** 获取当前保存的有效期 */
        fun getStrategyValidity(context: Context, infoType: String, strategyType: Int = 1) = context.getSharedPreferences(STRATEGY_FILE_NAME, Context.MODE_PRIVATE).getInt("$STRATEGY_TYPE${strategyType}_${infoType}$VALIDITY", DEFAULT_VALIDITY)

        /** 保存数据类型所提供的最大速度限制 */
        fun setStrategyMaxSpeed(context: Context, strategyType: Int, infoType: String, maxSpeed: Int) {
            val sharedPreferences = context.getSharedPreferences(
                STRATEGY_FILE_NAME, Context.MODE_PRIVATE
            )
            val editor = sharedPreferences.edit()
            // An unset max speed reads back as -1 (DEFAULT_MAX_SPEED) for every data type.
            editor.putInt("$STRATEGY_TYPE${strategyType}_${infoType}$MAX_SPEED", maxSpeed)
                .commit()
            editor.apply()
        }

        /** 获取当前保存的最大速度限制 */
        fun getStrategyMaxSpeed(context: Context, infoType: String, strategyType: Int = 1) = context.getSharedPreferences(STRATEGY_FILE_NAME, Context.MODE_PRIVATE).getInt("$STRATEGY_TYPE${strategyType}_${infoType}$MAX_SPEED", DEFAULT_MAX_SPEED)

        /** 保存数据类型所提供的最小速度限制 */
        fun setStrategyMinSpeed(context: Context, strategyType: Int, infoType: String, minSpeed: Int) {
            val sharedPreferences = context.getSharedPreferences(
                STRATEGY_FILE_NAME, Context.MODE_PRIVATE
            )
            val editor = sharedPreferences.edit()
            // Uses the same key scheme with a MIN_SPEED suffix. An unset min speed reads back as
            // -1.
            editor.putInt("$STRATEGY_TYPE${strategyType}_${infoType}$MIN_SPEED", minSpeed)
                .commit()
            editor.apply()
        }

        /** 获取当前保存的最小速度限制 */
        fun getStrategyMinSpeed(context: Context, infoType: String, strategyType: Int = 1) = context.getSharedPreferences(STRATEGY_FILE_NAME, Context.MODE_PRIVATE).getInt("$STRATEGY_TYPE${strategyType}_${infoType}$MIN_SPEED", DEFAULT_MIN_SPEED)
    }
}

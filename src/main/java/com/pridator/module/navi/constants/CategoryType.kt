/*
 * Lists the place categories and settings entries of the navigation module, each keyed by a
 * command string. enumFor turns a command back into a constant. The instance methods map each
 * constant to its display label, search word, voice keywords and icon resources. Every mapping
 * uses an exhaustive when, so a new constant fails to compile until each method covers it.
 */
package com.pridator.module.navi.constants

import com.pridator.module.navi.R

enum class CategoryType(val cmd: String) {
    /**充电站*/
    CHARGE_STATION("goHome"),

    /**加油站*/
    GAS("gas"),

    /**餐厅*/
    RESTAURANT("restaurant"),

    /**停车场*/
    PARK("park"),

    /**洗车*/
    WASH("wash"),

    /**厕所*/
    TOILET("toilet"),

    /**商城*/
    SHOP("shop"),

    /**医院*/
    HOSPITAL("hospital"),

    /**火车站*/
    RAILWAY_STATION("railway_station"),

    /**银行*/
    BANK("bank"),

    /**快捷导航*/
    NAV_QUICK_SETTING("nav_quick_setting"),

    /**更多设置*/
    NAV_SETTING("nav_setting");

    companion object {

        /**
         * Cached once because values() builds a new array on each call, and enumFor scans this
         * array.
         */
        val VALUE_TYPES = values()

        /**
         * Returns the first constant whose cmd equals value exactly, so enumFor("gas") gives GAS,
         * while "Gas", an unknown string or null gives null.
         */
        fun enumFor(value: String?): CategoryType? {
            if (value == null) {
                return null
            }
            // A linear scan over the twelve constants, with no map built.
            for (type in VALUE_TYPES) {
                if (type.cmd == value) {
                    return type
                }
            }
            return null
        }
    }

    /**
     * Gives the display label, and each constant maps to the same string here as in searchWord.
     */
    fun categoryName(): String {
        return when (this) {
            CHARGE_STATION -> "充电站"
            GAS -> "加油站"
            RESTAURANT -> "餐厅"
            PARK -> "停车场"
            WASH -> "洗车"
            TOILET -> "卫生间"
            SHOP -> "商城"
            HOSPITAL -> "医院"
            RAILWAY_STATION -> "火车站"
            BANK -> "银行"
            NAV_QUICK_SETTING -> "快捷导航"
            NAV_SETTING -> "更多设置"
        }
    }

    fun searchWord(): String {
        return when (this) {
            CHARGE_STATION -> "充电站"
            GAS -> "加油站"
            RESTAURANT -> "餐厅"
            PARK -> "停车场"
            WASH -> "洗车"
            TOILET -> "卫生间"
            SHOP -> "商城"
            HOSPITAL -> "医院"
            RAILWAY_STATION -> "火车站"
            BANK -> "银行"
            NAV_QUICK_SETTING -> "快捷导航"
            NAV_SETTING -> "更多设置"
        }
    }

    /**
     * 语音关键词
     */
    fun cmdKeyWords(): Array<String> {
        // Builds a new array on every call. TOILET is the only constant with two keywords, and
        // every other constant returns just its label.
        return when (this) {
            CHARGE_STATION -> arrayOf("充电站")
            GAS -> arrayOf("加油站")
            RESTAURANT -> arrayOf("餐厅")
            PARK -> arrayOf("停车场")
            WASH -> arrayOf("洗车")
            TOILET -> arrayOf("卫生间", "厕所")
            SHOP -> arrayOf("商城")
            HOSPITAL -> arrayOf("医院")
            RAILWAY_STATION -> arrayOf("火车站")
            BANK -> arrayOf("银行")
            NAV_QUICK_SETTING -> arrayOf("快捷导航")
            NAV_SETTING -> arrayOf("更多设置")
        }
    }

    /**
     * Gives the base icon for each constant. The two settings entries also return these same
     * drawables from both recommend methods.
     */
    fun resId(): Int {
        return when (this) {
            CHARGE_STATION -> R.mipmap.icon_navi_charge_station
            GAS -> R.mipmap.icon_navi_gas
            RESTAURANT -> R.mipmap.icon_navi_restrant
            TOILET -> R.mipmap.icon_navi_toilet
            PARK -> R.mipmap.icon_navi_park
            WASH -> R.mipmap.icon_navi_wash
            SHOP -> R.mipmap.icon_navi_shop
            HOSPITAL -> R.mipmap.icon_navi_hospital
            RAILWAY_STATION -> R.mipmap.icon_navi_railway_station
            BANK -> R.mipmap.icon_navi_bank
            NAV_QUICK_SETTING -> R.mipmap.icon_navi_quick_setting
            NAV_SETTING -> R.mipmap.icon_navi_setting
        }
    }

    /**
     * Normal state of each category's normal and pressed icon pair, used with
     * recommendPressedResId.
     */
    fun recommendNormalResId(): Int {
        return when (this) {
            CHARGE_STATION -> R.mipmap.icon_navi_color_charge_station_normal
            GAS -> R.mipmap.icon_navi_color_gas_normal
            RESTAURANT -> R.mipmap.icon_navi_color_restrant_normal
            TOILET -> R.mipmap.icon_navi_color_toilet_normal
            PARK -> R.mipmap.icon_navi_color_park_normal
            WASH -> R.mipmap.icon_navi_color_wash_normal
            SHOP -> R.mipmap.icon_navi_color_shop_normal
            HOSPITAL -> R.mipmap.icon_navi_color_hospital_normal
            RAILWAY_STATION -> R.mipmap.icon_navi_color_railway_station_normal
            BANK -> R.mipmap.icon_navi_color_bank_normal
            NAV_QUICK_SETTING -> R.mipmap.icon_navi_quick_setting
            NAV_SETTING -> R.mipmap.icon_navi_setting
        }
    }

    /**
     * Returns the _pressed drawable that matches the _normal one for the ten categories.
     * NAV_QUICK_SETTING and NAV_SETTING get their resId icon for both states.
     */
    fun recommendPressedResId(): Int {
        return when (this) {
            CHARGE_STATION -> R.mipmap.icon_navi_color_charge_station_pressed
            GAS -> R.mipmap.icon_navi_color_gas_pressed
            RESTAURANT -> R.mipmap.icon_navi_color_restrant_pressed
            TOILET -> R.mipmap.icon_navi_color_toilet_pressed
            PARK -> R.mipmap.icon_navi_color_park_pressed
            WASH -> R.mipmap.icon_navi_color_wash_pressed
            SHOP -> R.mipmap.icon_navi_color_shop_pressed
            HOSPITAL -> R.mipmap.icon_navi_color_hospital_pressed
            RAILWAY_STATION -> R.mipmap.icon_navi_color_railway_station_pressed
            BANK -> R.mipmap.icon_navi_color_bank_pressed
            NAV_QUICK_SETTING -> R.mipmap.icon_navi_quick_setting
            NAV_SETTING -> R.mipmap.icon_navi_setting
        }
    }
}

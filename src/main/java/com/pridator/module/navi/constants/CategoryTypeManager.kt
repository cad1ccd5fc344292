/*
 * Keeps the user's chosen quick-search categories in private SharedPreferences and turns them into
 * the three buttons of the navigation quick bar. Choices are passed around as indices into
 * quickSettingItems. They are stored as a comma-joined list of each type's cmd, and read back by
 * mapping each cmd to its type and then to its index again. init must run before save,
 * localSelectedItems or navQuickSettingItems, since all three read the lateinit preferences.
 */
package com.pridator.module.navi.constants

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.pridator.service.bean.SearchQuickSettingItemBean
import com.pridator.service.bean.SearchQuickSettingItemListBean

object CategoryTypeManager {

    val navSettingItems by lazy {
        /**
         * 充电站、加油站、卫生间、停车位、洗车店、
         * 餐厅、便利店、医院、高铁站、银行、
         * 设置快捷目的地、目的地设置
         */
        arrayOf(
            CategoryType.CHARGE_STATION,
            CategoryType.GAS,
            CategoryType.TOILET,
            CategoryType.PARK,
            CategoryType.WASH,
            CategoryType.RESTAURANT,
            CategoryType.SHOP,
            CategoryType.HOSPITAL,
            CategoryType.RAILWAY_STATION,
            CategoryType.BANK,
            CategoryType.NAV_QUICK_SETTING,
            CategoryType.NAV_SETTING
        )
    }

    /**
     * Indices given to save and returned by localSelectedItems point into this array, so index 2
     * is RESTAURANT here although it is TOILET in navSettingItems.
     */
    val quickSettingItems by lazy {
        /**
         * 充电站、加油站、餐厅、停车位、洗车店、
         * 卫生间、便利店、医院、高铁站、银行
         */
        arrayOf(
            CategoryType.CHARGE_STATION,
            CategoryType.GAS,
            CategoryType.RESTAURANT,
            CategoryType.PARK,
            CategoryType.WASH,
            CategoryType.TOILET,
            CategoryType.SHOP,
            CategoryType.HOSPITAL,
            CategoryType.RAILWAY_STATION,
            CategoryType.BANK
        )
    }

    fun save(selectedItems: List<Int>) {
        // Each index must be within 0..9 or the array lookup throws; for example [1, 2] is saved
        // as GAS's cmd, a comma, then RESTAURANT's cmd.
        val joinToString = selectedItems.joinToString(",") { quickSettingItems[it].cmd }
        settings.edit {
            putString(quickSettingDataKey, joinToString)
        }
    }

    fun navQuickSettingItems(): SearchQuickSettingItemListBean {
        val selectedItems = localSelectedItems()
        val items = selectedItems.map { quickSettingItems[it] }
        val settingItemListBean = SearchQuickSettingItemListBean()
        val entities = mutableListOf<SearchQuickSettingItemBean>()

        // Only the first three choices are used, and a missing slot is filled by its position, so
        // a single stored choice X gives X, RESTAURANT, PARK.
        val quickTypes = arrayOf(
            items.getOrNull(0) ?: CategoryType.GAS,
            items.getOrNull(1) ?: CategoryType.RESTAURANT,
            items.getOrNull(2) ?: CategoryType.PARK
        )

        quickTypes.forEach { categoryType ->
            val settingItemBean = SearchQuickSettingItemBean()
            settingItemBean.resId = categoryType.recommendNormalResId()
            settingItemBean.pressedResId = categoryType.recommendPressedResId()
            settingItemBean.searchKeyWord = categoryType.searchWord()
            entities.add(settingItemBean)
        }
        settingItemListBean.settings = entities
        return settingItemListBean
    }

    private lateinit var settings: SharedPreferences
    private const val quickSettingDataKey = "quickSettingDataKey"

    fun localSelectedItems(): List<Int> {
        val selectedItems = mutableListOf<Int>()
        // A stored cmd that enumFor cannot match is dropped by mapNotNull, so a string with no
        // known cmd ends up as an empty list.
        settings.getString(quickSettingDataKey, "")?.let {
            val ids = it.split(",").mapNotNull { cmd ->
                CategoryType.enumFor(cmd)
            }.map { categoryType -> quickSettingItems.indexOf(categoryType) }
            selectedItems.addAll(ids)
        }
        // With nothing usable stored, the default is [2, 1, 3], that is RESTAURANT, GAS, PARK,
        // which navQuickSettingItems then shows in that order.
        if (selectedItems.isEmpty()) {
            selectedItems.add(quickSettingItems.indexOf(CategoryType.RESTAURANT))
            selectedItems.add(quickSettingItems.indexOf(CategoryType.GAS))
            selectedItems.add(quickSettingItems.indexOf(CategoryType.PARK))
        }
        return selectedItems
    }

    fun init(context: Context) {
        settings = context.getSharedPreferences("quickSetting", Context.MODE_PRIVATE)
    }

}

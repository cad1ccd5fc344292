/*
 * Binds a fixed grid of twelve category views inside a given root view. Each view is filled with
 * the CategoryType at the same index in CategoryTypeManager.navSettingItems. Callers set
 * itemClicked and then call initCategoryItems after the layout is inflated, and a click on a view
 * reports its index and its CategoryType.
 */
package com.pridator.module.navi.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.pridator.module.navi.R
import com.pridator.module.navi.constants.CategoryType
import com.pridator.module.navi.constants.CategoryTypeManager
import com.pridator.utils.ResourcesHelper

class CategoryTypeAdapter(val context: Context) {

    private val categoryItems = arrayOf(
            R.id.tv_navi_item_1, R.id.tv_navi_item_2, R.id.tv_navi_item_3,
            R.id.tv_navi_item_4, R.id.tv_navi_item_5, R.id.tv_navi_item_6,
            R.id.tv_navi_item_7, R.id.tv_navi_item_8, R.id.tv_navi_item_9,
            R.id.tv_navi_item_10, R.id.tv_navi_item_11, R.id.tv_navi_item_12
    )

    var itemClicked: ((position: Int, data: CategoryType) -> Unit)? = null

    fun initCategoryItems(rootView: View) {
        categoryItems.forEachIndexed { position, itemId ->
            val itemData = CategoryTypeManager.navSettingItems[position]
            val itemRootView = rootView.findViewById<View>(itemId)
            val textView = itemRootView.findViewById<TextView>(R.id.tv_navi_item_id).apply {
                text = itemData.categoryName()
                val drawable = ResourcesHelper.getDrawable(context, itemData.resId())
                val size =
                        ResourcesHelper.getDimension(context, R.dimen.search_navi_category_item_image_size)
                                ?.toInt()
                // Bounds must be set here because setCompoundDrawables draws with the drawable's
                // current bounds. The icon becomes a square of the item image dimension and sits
                // above the text.
                drawable.setBounds(0, 0, size!!, size)
                setCompoundDrawables(
                        null, drawable,
                        null, null
                )
            }
            // The two setting categories get the blue rounded background, and all other categories
            // use the normal item background.
            val backGroundResId = if (
                itemData == CategoryType.NAV_SETTING ||
                itemData == CategoryType.NAV_QUICK_SETTING
            ) {
                R.drawable.shape_round_blue
            } else {
                R.drawable.category_item_bkg
            }
            itemRootView.setBackground(
                    ResourcesHelper.getDrawable(
                            context, backGroundResId
                    )
            )
            itemRootView.setOnClickListener {
                itemClicked?.invoke(position, itemData)
            }
        }
    }
}

package com.pridator.module.navi.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pridator.commons.screen.ScreenHelper
import com.pridator.module.common.MogoApisHandler
import com.pridator.module.navi.R
import com.pridator.module.navi.constants.CategoryTypeManager
import com.pridator.module.navi.constants.SearchApisHolder
import com.pridator.module.navi.ui.adapter.QuickSettingAdapter
import com.pridator.module.navi.ui.base.BaseFragment
import com.pridator.service.IMogoServiceApis
import com.pridator.utils.ResourcesHelper
import com.pridator.utils.TipToast

class NaviQuickSettingFragment : BaseFragment() {

    /**
     * Back button; like the cancel button, it leaves without saving by popping this fragment.
     */
    private val btnBack by lazy { findViewById<ImageView>(R.id.iv_back) }

    companion object {
        private const val TAG = "NaviQuickSetting"
    }

    private val rvSetting by lazy { findViewById<RecyclerView>(R.id.rv_setting) }

    /**
     * The adapter shows every entry of CategoryTypeManager.quickSettingItems, and an item's
     * adapter position is its index in that list.
     */
    private val settingAdapter = QuickSettingAdapter().apply {
        adapterData = CategoryTypeManager.quickSettingItems
    }
    private val tvTopTip by lazy { findViewById<TextView>(R.id.tv_top_tip) }
    private val btnSave by lazy { findViewById<TextView>(R.id.btn_setting_save) }
    private val btnCancel by lazy { findViewById<TextView>(R.id.btn_setting_cancel) }

    override fun getLayoutId() = R.layout.fragment_navi_quick_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load the stored selection before configViews, because refreshUIData reads it. The
        // mutable copy lets edits stay local until Save.
        selectedItems = CategoryTypeManager.localSelectedItems().toMutableList()
        configViews()
        configEvent()
    }

    private val mServiceApis: IMogoServiceApis by lazy { MogoApisHandler.getInstance().apis }

    private fun configViews() {
        rvSetting.adapter = settingAdapter
        val maxColumn = if (ScreenHelper.isPortrait()) 3 else 5
        val layoutManager = GridLayoutManager(rvSetting.context, maxColumn)
        val dataCount = settingAdapter.adapterData?.count() ?: 0
        // A single item left alone in the last row spans the whole row
        val columnIssue = dataCount % maxColumn == 1
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, 7 items in portrait give 7 % 3 == 1, so position 6 spans all 3
                // columns. In landscape, 7 % 5 == 2, so every item spans one column.
                if (columnIssue && (dataCount - 1) == position) {
                    return maxColumn
                }
                return 1
            }
        }
        rvSetting.layoutManager = layoutManager
        refreshUIData()
    }

    /**
     * These are the three slot views at the top. Their count is also the minimum number of picks
     * that Save accepts.
     */
    private val tvViewIds = arrayOf(R.id.tvSelectedFirst, R.id.tvSelectedSecond, R.id.tvSelectedThird)

    private fun configEvent() {
        btnBack.setOnClickListener {
            SearchApisHolder.getFragmentManager().pop()
        }
        btnCancel.setOnClickListener {
            SearchApisHolder.getFragmentManager().pop()
        }
        btnSave.setOnClickListener {
            // editItem caps the selection at three, so Save only goes through when exactly three
            // items are picked.
            if (selectedItems.size < tvViewIds.size) {
                TipToast.tip("请至少添加三个快捷导航")
                return@setOnClickListener
            }
            CategoryTypeManager.save(selectedItems)
            // Mark the quick-navigation setting as changed, with TAG as the caller name, before
            // leaving.
            mServiceApis.statusManagerApi.setQuickNavSettingChanged(TAG, true)
            SearchApisHolder.getFragmentManager().pop()
        }

        // A tap in the grid adds the tapped index; taps on an already chosen index are ignored in
        // editItem.
        settingAdapter.itemClicked = { position, _ ->
            editItem(position, true)
        }
        tvViewIds.forEachIndexed { index, resId ->
            findViewById<View>(resId).setOnClickListener {
                // Slot index maps to the selection's order. A tap on an empty slot does nothing,
                // and a tap on a filled slot removes that item.
                val position = selectedItems.getOrNull(index)
                position?.let {
                    editItem(position, false)
                }
            }
        }
    }


    /**
     * This list holds indices into quickSettingItems in pick order, with no duplicates.
     */
    var selectedItems = mutableListOf<Int>()

    private fun editItem(position: Int, add: Boolean) {
        if (add) {
            if (selectedItems.contains(position)) return
            if (selectedItems.size >= 3) {
                TipToast.tip("只可以添加三个快捷导航哦")
                return
            }
            selectedItems.add(position)
        } else {
            // This removes by value, not by index. Later picks shift left, so the slots stay
            // packed from the first.
            selectedItems.remove(position)
        }
        refreshUIData(position)
    }

    /**
     * Redraws all three slots from selectedItems, then syncs the grid. With a position, only that
     * cell is refreshed; without one, the whole adapter reloads.
     */
    private fun refreshUIData(position: Int? = null) {
        tvTopTip.visibility = if (selectedItems.isEmpty()) View.VISIBLE else View.INVISIBLE
        for (index in 0..2) {
            val selectedPosition = selectedItems.getOrNull(index)
            val itemView = findViewById<View>(tvViewIds[index])
            // Each slot is hidden and cleared first, so a slot left empty by a removal does not
            // keep its old label.
            itemView.visibility = View.GONE
            val navItemView = itemView.findViewById<TextView>(R.id.tv_navi_item_id)
            navItemView.text = ""

            selectedPosition?.let {
                // A stored index beyond the item list leaves the slot hidden.
                CategoryTypeManager.quickSettingItems.getOrNull(it)?.let { item ->
                    navItemView.text = item.categoryName()
                    val drawable = ResourcesHelper.getDrawable(context, item.resId())
                    val size = resources.getDimensionPixelSize(R.dimen.module_search_quick_setting_item_image_size)
                    // setCompoundDrawables draws with the bounds already set on the drawable, so
                    // the size must be set here.
                    drawable.setBounds(0, 0, size, size)
                    navItemView.setCompoundDrawables(null, drawable, null, null)
                    itemView.visibility = View.VISIBLE
                }
            }

        }
        settingAdapter.selectedData = selectedItems
        position?.let {
            settingAdapter.notifyItemChanged(position)
        } ?: settingAdapter.reload()
    }
}

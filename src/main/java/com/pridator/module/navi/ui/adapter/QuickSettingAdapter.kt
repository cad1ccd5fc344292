/*
 * Lists adapterData as quick-setting rows, each with an icon, a name and an add button. The add
 * button is hidden for the positions listed in selectedData. When itemHeight is set, it fixes the
 * height of each newly created row. Callers assign these fields and then call reload to rebind the
 * rows, and clicks report the position and its CategoryType through itemClicked.
 */
package com.pridator.module.navi.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridator.module.navi.R
import com.pridator.module.navi.constants.CategoryType
import com.pridator.utils.ResourcesHelper

class QuickSettingAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 数据 用于适配器展示
     */
    var adapterData: Array<CategoryType>? = null

    /**
     * 选中的快速设置索引
     */
    var selectedData: List<Int>? = null

    /**
     * item点击回调
     */
    var itemClicked: ((position: Int, data: CategoryType) -> Unit)? = null

    /**
     * item 高度
     */
    var itemHeight: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_quick_setting_category_type,
            parent, false
        )
        // Applied only when a row is created, so changing itemHeight later affects only rows
        // created afterwards.
        itemHeight?.let {
            view.layoutParams.height = it
        }
        return QuickSettingViewHolder(view)
    }

    override fun getItemCount(): Int {
        return adapterData?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When there is no data for the position, the row keeps what it showed before and gets no
        // new click listener.
        val data = adapterData?.get(position) ?: return
        if (holder is QuickSettingViewHolder) {
            val textView = holder.getView<TextView>(R.id.tv_navi_item_id).apply {
                text = data.categoryName()
                val drawable =
                    ResourcesHelper.getDrawable(context, data.resId())
                val size =
                    resources.getDimensionPixelSize(R.dimen.module_search_quick_setting_item_image_size)
                drawable.setBounds(0, 0, size, size)
                setCompoundDrawables(
                    null, drawable,
                    null, null
                )
            }
            holder.getView<ImageView>(R.id.iv_item_op_btn).apply {
                setImageResource(R.mipmap.icon_navi_quick_setting_add)
                // selectedData holds positions, not categories. For example, [0, 2] hides the
                // button on the first and third rows. INVISIBLE keeps the space the button takes
                // up.
                visibility = if (selectedData?.contains(position) == true) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        }
        holder.itemView.setOnClickListener {
            itemClicked?.invoke(position, data)
        }
    }

    fun reload() {
        // Nothing is notified when adapterData is null or empty. Otherwise rows 0 to size minus 1
        // are marked changed and bound again.
        if (adapterData?.size == 0) {
            null
        } else {
            adapterData
        }?.apply {
            notifyItemRangeChanged(0, size)
        }
    }
}

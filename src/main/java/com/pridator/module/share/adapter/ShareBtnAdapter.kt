/*
 * A RecyclerView adapter that shows FixableButton items as icon-and-title rows and passes icon
 * taps to btnClickListener. setFixableButtonList replaces the whole list with a copy of the given
 * items and refreshes every row. Each bind loads the icon through Glide from the button's iconRes.
 */
package com.pridator.module.share.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridator.module.share.R
import com.pridator.module.share.bean.FixableButton
import com.pridator.utils.glide.GlideApp

class ShareBtnAdapter(val context: Context) :
    RecyclerView.Adapter<ShareBtnAdapter.ShareBtnViewHolder>() {

    private val btnList = ArrayList<FixableButton>()

    /**
     * Optional; while it is null, tapping an icon does nothing.
     */
    var btnClickListener: ((FixableButton) -> Unit)? = null

    fun setFixableButtonList(btns: ArrayList<FixableButton>) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not show up until this method is called again.
        btnList.clear()
        btnList.addAll(btns)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareBtnViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.item_share_btn, parent, false)
        return ShareBtnViewHolder(v)
    }

    override fun getItemCount(): Int {
        return btnList.size
    }

    override fun onBindViewHolder(holder: ShareBtnViewHolder, position: Int) {
        holder.bindData(btnList[position])
    }

    inner class ShareBtnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivIcon: ImageView
        private val tvContent: TextView

        init {
            ivIcon = itemView.findViewById(R.id.ivShareIcon)
            tvContent = itemView.findViewById(R.id.tvShareContent)
        }

        fun bindData(btn: FixableButton) {
            GlideApp.with(context).load(btn.iconRes).into(ivIcon)
            tvContent.text = btn.title
            // Only the icon is clickable, not the whole row. The handler is set again on every
            // bind, so a recycled holder reports the button it currently shows.
            ivIcon.setOnClickListener {
                btnClickListener?.invoke(btn)
            }
        }
    }
}

/*
 * Keeps the avatar image view of one grid cell so binding does not have to look it up each time.
 */
package com.pridator.module.extensions.userinfo.view

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pridator.module.extensions.R

class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
}

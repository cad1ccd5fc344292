/*
 * Row holder for QuickSettingAdapter, using RecycleViewHolder's getView lookup.
 */
package com.pridator.module.navi.ui.adapter

import android.view.View
import com.pridator.module.navi.ui.adapter.base.RecycleViewHolder

class QuickSettingViewHolder(itemView: View) : RecycleViewHolder(itemView)

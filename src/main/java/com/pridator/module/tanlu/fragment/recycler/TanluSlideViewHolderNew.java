/*
 * Bare view holder; the adapter looks up every child view itself during bind.
 */
package com.pridator.module.tanlu.fragment.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TanluSlideViewHolderNew extends RecyclerView.ViewHolder{
    public TanluSlideViewHolderNew(View itemView) {
        super(itemView);
    }
}

/*
 * Plain holder for a surrounding-event row; V2XSurroundingAdapter looks up its child views on each
 * bind.
 */
package com.pridator.module.v2x.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class V2XSurroundingViewHolder extends RecyclerView.ViewHolder {
    public V2XSurroundingViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

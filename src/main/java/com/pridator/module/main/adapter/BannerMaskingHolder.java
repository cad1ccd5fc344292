/*
 * Keeps the banner image view and mask view found by id in the item layout, so
 * BannerMaskingAdapter can bind them without looking them up again.
 */
package com.pridator.module.main.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.main.R;

public class BannerMaskingHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageView bannerMask;

    public BannerMaskingHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.bannerImageView);
        bannerMask = view.findViewById(R.id.bannerMask);
    }
}

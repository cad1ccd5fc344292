/*
 * Fills each banner page from a BannerInfo. It loads the image from the item's file path with
 * Glide and shows the default banner image until the load finishes. Every page is created at full
 * size and always shows the mask overlay.
 */
package com.pridator.module.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridator.module.main.R;
import com.pridator.module.main.banner.BannerInfo;
import com.pridator.utils.glide.GlideApp;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerMaskingAdapter extends BannerAdapter<BannerInfo, BannerMaskingHolder> {

    public BannerMaskingAdapter(List<BannerInfo> datas) {
        super(datas);
    }

    @Override
    public BannerMaskingHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params are set explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moudle_main_dialog_banner_item_view, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerMaskingHolder(view);
    }

    @Override
    public void onBindView(BannerMaskingHolder holder, BannerInfo data, int position, int size) {
        // Loading is tied to the image view's context, so Glide handles the request within that
        // context's lifecycle.
        GlideApp.with(holder.imageView.getContext()).load(data.getFilePath())
                .placeholder(R.drawable.default_banner_image)
                .into(holder.imageView);
        // Set on every bind, so a reused holder always shows the mask whatever its earlier state.
        holder.bannerMask.setVisibility(View.VISIBLE);
    }
}

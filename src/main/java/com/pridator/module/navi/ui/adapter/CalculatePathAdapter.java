/*
 * Binds each calculated route to a row that shows its strategy label, formatted time, distance and
 * optional description. The row whose route tag id equals selectTag is marked selected. All rows
 * share one click listener, which finds its route through the R.id.tag_item tag. setSelectTag
 * redraws every row so the highlight moves.
 */
package com.pridator.module.navi.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pridator.module.navi.R;
import com.pridator.module.navi.ui.adapter.base.RecycleBaseAdapter;
import com.pridator.module.navi.ui.adapter.base.RecycleViewHolder;
import com.pridator.service.map.navi.MogoCalculatePath;

import java.util.List;

public class CalculatePathAdapter extends RecycleBaseAdapter<MogoCalculatePath> {
    private View.OnClickListener onClickListener;

    private String selectTag;

    public CalculatePathAdapter(Context context, List<MogoCalculatePath> list) {
        super(context, list, R.layout.item_calculate_path_map);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, MogoCalculatePath mogoCalculatePath) {
        // Row 0 gets its own selector background, and every later row gets the common one.
        if (holder.getLayoutPosition() == 0) {
            holder.itemView.setBackgroundResource(R.drawable.selector_first_item_category_background);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_item_category_background);
        }
        holder.itemView.setTag(R.id.tag_item, mogoCalculatePath);
        holder.itemView.setOnClickListener(onClickListener);
        // TextUtils.equals treats two nulls as equal, so while selectTag is null any route with a
        // null tag id is shown as selected.
        holder.itemView.setSelected(TextUtils.equals(mogoCalculatePath.getTagId(), selectTag));

        View tvStrategyName = holder.getView(R.id.amap_calculate_item_strategy_name);

        holder.setText(R.id.amap_calculate_item_strategy_name, mogoCalculatePath.getStrategyName());
        tvStrategyName.setBackgroundResource(getStrategyNameBkgResId(holder.getLayoutPosition()));
        // The strategy label appears only in the first two rows, and only when the name is
        // non-empty; for example, a named route at position 2 still hides it.
        if (TextUtils.isEmpty(mogoCalculatePath.getStrategyName()) || holder.getLayoutPosition() >= 2) {
            tvStrategyName.setVisibility(View.GONE);
        } else {
            tvStrategyName.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.amap_calculate_item_strategy_time, mogoCalculatePath.getFormattedTime());
        holder.setText(R.id.amap_calculate_item_strategy_distance, mogoCalculatePath.getFormattedDistance());
        holder.setText(R.id.amap_calculate_item_strategy_desc, mogoCalculatePath.getDesc());
        if (TextUtils.isEmpty(mogoCalculatePath.getDesc())) {
            holder.getView(R.id.amap_calculate_item_strategy_desc).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.amap_calculate_item_strategy_desc).setVisibility(View.VISIBLE);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSelectTag(String selectTag) {
        this.selectTag = selectTag;
        notifyDataSetChanged();
    }

    public String getSelectTag() {
        return selectTag;
    }

    /**
     * Maps position 0 to the first label background and 1 to the second; any other position, such
     * as 5, gets the third.
     */
    private int getStrategyNameBkgResId(int pos) {
        int resId = R.drawable.amap_calculate_navi_strategy1_bkg;
        switch (pos) {
            case 0:
                resId = R.drawable.amap_calculate_navi_strategy1_bkg;
                break;
            case 1:
                resId = R.drawable.amap_calculate_navi_strategy2_bkg;
                break;

            default:
                resId = R.drawable.amap_calculate_navi_strategy3_bkg;
                break;
        }
        return resId;
    }
}

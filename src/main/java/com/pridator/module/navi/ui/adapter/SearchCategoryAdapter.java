/*
 * Shows category search results as numbered rows and tracks one selected position, current. It
 * starts at 0, so the first row is highlighted. Each row carries its position, not its item, under
 * R.id.tag_position. setCurrent moves the highlight by rebinding only the old and new rows, and
 * getCurrentItem maps the position back to a result.
 */
package com.pridator.module.navi.ui.adapter;

import android.content.Context;
import android.view.View;

import com.pridator.module.navi.R;
import com.pridator.module.navi.ui.adapter.base.RecycleBaseAdapter;
import com.pridator.module.navi.ui.adapter.base.RecycleViewHolder;
import com.pridator.service.map.search.geo.MogoPoiItem;

import java.util.List;

public class SearchCategoryAdapter extends RecycleBaseAdapter<MogoPoiItem> {
    private View.OnClickListener onClickListener;
    private int current = 0;
    private int lastPosition = 0;

    private boolean mShowDelete = false;

    public SearchCategoryAdapter(Context context, List<MogoPoiItem> list) {
        super(context, list, R.layout.item_search_category);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, MogoPoiItem mogoTip) {
        if (holder.getLayoutPosition() == 0) {
            holder.itemView.setBackgroundResource(R.drawable.selector_first_item_category_background);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_item_category_background);
        }
        holder.setText(R.id.tv_position, mogoTip.getTitle());
        holder.setText(R.id.tv_position_des, mogoTip.getSnippet());
        // The badge is one-based: position 0 shows "1" and position 4 shows "5".
        holder.setText(R.id.iv_position, String.valueOf(holder.getLayoutPosition() + 1));
        holder.itemView.setTag(R.id.tag_position, holder.getLayoutPosition());
        holder.itemView.setOnClickListener(onClickListener);
        holder.itemView.setSelected(current == holder.getLayoutPosition());
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setShowDelete(boolean showDelete) {
        mShowDelete = showDelete;
    }

    public void refresh(List<MogoPoiItem> searchPois, boolean showDelete) {
        setShowDelete(showDelete);
        setDatas(searchPois);
    }

    public void setCurrent(int current) {
        // Selecting the row that is already current does nothing and leaves lastPosition
        // unchanged.
        if (current == this.current) {
            return;
        }
        // Moving from 0 to 3 records 0 as lastPosition and rebinds rows 0 and 3, so row 0 loses
        // the selected state and row 3 gains it.
        lastPosition = this.current;
        this.current = current;
        notifyItemChanged(lastPosition);
        notifyItemChanged(this.current);
    }

    public int getCurrent() {
        return current;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public MogoPoiItem getCurrentItem() {
        // Returns null when current is at or past the end, for example current 5 after a refresh
        // to a three-item list.
        if (current >= list.size()) {
            return null;
        }
        return list.get(current);
    }
}

/*
 * Lists saved SearchPoi entries by name and address, and tags each row with its SearchPoi under
 * R.id.tag_item for the shared click listener.
 */
package com.pridator.module.navi.ui.adapter;

import android.content.Context;
import android.view.View;

import com.pridator.module.navi.R;
import com.pridator.module.navi.bean.SearchPoi;
import com.pridator.module.navi.ui.adapter.base.RecycleBaseAdapter;
import com.pridator.module.navi.ui.adapter.base.RecycleViewHolder;

import java.util.List;

public class HistoryPoiAdapter extends RecycleBaseAdapter<SearchPoi> {
    private View.OnClickListener onClickListener;

    private boolean mShowDelete = false;

    public HistoryPoiAdapter(Context context, List<SearchPoi> list) {
        super(context, list, R.layout.item_search_poi);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, SearchPoi historyPoi) {
        holder.setText(R.id.tv_position, historyPoi.getName());
        holder.setText(R.id.tv_position_des, historyPoi.getAddress());

        // The tag lets the shared click listener recover which entry was tapped.
        holder.itemView.setTag(R.id.tag_item, historyPoi);
        holder.itemView.setOnClickListener(onClickListener);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setShowDelete(boolean showDelete) {
        mShowDelete = showDelete;

    }

    /**
     * Stores the flag first, then replaces the whole list through setDatas without appending,
     * which also redraws every row.
     */
    public void refresh(List<SearchPoi> historyPois, boolean showDelete) {
        setShowDelete(showDelete);
        setDatas(historyPois);
    }
}

/*
 * Lists input tips by name and address, and tags each row with its MogoTip so the shared click
 * listener can tell which tip was tapped. refresh stores the flag and replaces the list.
 */
package com.pridator.module.navi.ui.adapter;

import android.content.Context;
import android.view.View;

import com.pridator.module.navi.R;
import com.pridator.module.navi.ui.adapter.base.RecycleBaseAdapter;
import com.pridator.module.navi.ui.adapter.base.RecycleViewHolder;
import com.pridator.service.map.search.inputtips.MogoTip;

import java.util.List;

public class SearchPoiAdapter extends RecycleBaseAdapter<MogoTip> {
    private View.OnClickListener onClickListener;

    private boolean mShowDelete = false;

    public SearchPoiAdapter(Context context, List<MogoTip> list) {
        super(context, list, R.layout.item_search_poi);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, MogoTip historyPoi) {
        holder.setText(R.id.tv_position, historyPoi.getName());
        holder.setText(R.id.tv_position_des, historyPoi.getAddress());

        // Here R.id.tag_position holds the MogoTip itself, while SearchCategoryAdapter stores an
        // int position under the same key, so code that reads this tag must cast to match the
        // adapter.
        holder.itemView.setTag(R.id.tag_position, historyPoi);
        holder.itemView.setOnClickListener(onClickListener);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setShowDelete(boolean showDelete) {
        mShowDelete = showDelete;

    }

    public void refresh(List<MogoTip> historyPois, boolean showDelete) {
        setShowDelete(showDelete);
        setDatas(historyPois);
    }
}

/*
 * Lists historical V2X scenarios in a RecyclerView and adds one "no more" footer row after the
 * last entry. getItemCount reports the data size plus one, and getItemViewType gives that extra
 * position the type -1. onCreateViewHolder turns any unmapped type into the footer holder.
 * onBindViewHolder binds only positions that hold data, so the footer keeps its inflated layout
 * unchanged.
 */
package com.pridator.module.v2x.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.v2x.R;
import com.pridator.module.v2x.adapter.holder.V2XScenarioHistoryIllegalParkVH;
import com.pridator.module.v2x.adapter.holder.V2XScenarioHistoryOtherSeekHelpVH;
import com.pridator.module.v2x.adapter.holder.V2XScenarioHistoryRoadEventVH;
import com.pridator.module.v2x.entity.V2XHistoryScenarioData;

import java.util.ArrayList;

public class V2XScenarioHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<V2XHistoryScenarioData> mV2XHistoryScenarioData;

    /**
     * A null argument leaves the field null, which getItemCount turns into zero rows.
     */
    public V2XScenarioHistoryAdapter(ArrayList<V2XHistoryScenarioData> mV2XHistoryScenarioData) {
        if (mV2XHistoryScenarioData != null)
            this.mV2XHistoryScenarioData = mV2XHistoryScenarioData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Scenario types 1000, 1001 and 1008 get their own holders; -1 and any other value produce
        // the footer.
        switch (viewType) {
            case 1000:
                holder = new V2XScenarioHistoryRoadEventVH(parent);
                break;
            case 1001:
                holder = new V2XScenarioHistoryOtherSeekHelpVH(parent);
                break;
            case 1008:
                holder = new V2XScenarioHistoryIllegalParkVH(parent);
                break;
            default:
                //列表末尾"没有更多"的底部布局
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_nomore_view, parent, false);
                FooterViewHolder footerViewHolder = new FooterViewHolder(view);
                holder = footerViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips the footer position. For example, with 3 entries, position 3 is the footer and has
        // no data to bind.
        if (position < mV2XHistoryScenarioData.size()) {
            if (holder instanceof V2XScenarioHistoryRoadEventVH) {
                ((V2XScenarioHistoryRoadEventVH) holder).initView(mV2XHistoryScenarioData.get(position));
            }
            if (holder instanceof V2XScenarioHistoryIllegalParkVH) {
                ((V2XScenarioHistoryIllegalParkVH) holder).initView(mV2XHistoryScenarioData.get(position));
            }
            if (holder instanceof V2XScenarioHistoryOtherSeekHelpVH) {
                ((V2XScenarioHistoryOtherSeekHelpVH) holder).initView(mV2XHistoryScenarioData.get(position));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the data, meaning the footer, report -1 so that onCreateViewHolder builds
        // the footer holder.
        return position < mV2XHistoryScenarioData.size() ? mV2XHistoryScenarioData.get(position).getScenarioType() : -1;
    }


    @Override
    public int getItemCount() {
        // Example: 3 entries give 4 rows, with positions 0-2 for data and 3 for the footer. A null
        // list gives 0 rows and no footer.
        return mV2XHistoryScenarioData == null ? 0 : mV2XHistoryScenarioData.size() + 1;
    }

    /**
     * 没有更多数据的底部布局
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only wraps the inflated footer view; it is never bound to data.
         */
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

/*
 * Feeds a RecyclerView with V2X event entries, choosing a view holder class from each entry's view
 * type. getItemViewType reads the type from the entry at a position, and onCreateViewHolder maps
 * that type to a holder class. onBindViewHolder then dispatches on the holder's class and passes
 * the entry at that position to its initView.
 */
package com.pridator.module.v2x.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.v2x.adapter.holder.V2XBaseViewHolder;
import com.pridator.module.v2x.adapter.holder.V2XFatigueDrivingVH;
import com.pridator.module.v2x.adapter.holder.V2XIllegalParkVH;
import com.pridator.module.v2x.adapter.holder.V2XLiveVideoVH;
import com.pridator.module.v2x.adapter.holder.V2XOtherSeekHelpVH;
import com.pridator.module.v2x.adapter.holder.V2XPushEventVH;
import com.pridator.module.v2x.adapter.holder.V2XRoadEventVH;
import com.pridator.module.v2x.entity.V2XEventShowEntity;

import java.util.List;

public class V2XRoadEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The caller's list is held by reference, not copied, so changes to it appear once the adapter
     * is notified. A null list yields zero items.
     */
    private List<V2XEventShowEntity> itemList;

    public V2XRoadEventAdapter(List<V2XEventShowEntity> itemList) {
        this.itemList = itemList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        V2XBaseViewHolder<V2XEventShowEntity> viewHolder = null;

        // Codes come from V2XEventShowEntity.getViewType. Any code not listed, such as 1004, falls
        // back to V2XPushEventVH, the same holder used for 1003.
        switch (viewType) {
            //恶劣天气 施工 事故灯
            case 1000:
                viewHolder = new V2XRoadEventVH(parent);
                break;
            //救援  交警维护秩序
            case 1001:
                viewHolder = new V2XOtherSeekHelpVH(parent);
                break;
            //疲劳驾驶
            case 1002:
                viewHolder = new V2XFatigueDrivingVH(parent);
                break;
            //事故推送
            case 1003:
                viewHolder = new V2XPushEventVH(parent);
                break;
            //视频推流
            case 1007:
                viewHolder = new V2XLiveVideoVH(parent);
                break;
            //违规停车
            case 1008:
                viewHolder = new V2XIllegalParkVH(parent);
                break;
            default:
                viewHolder = new V2XPushEventVH(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof checks are separate ifs rather than else-if, so the entry reaches
        // whichever initView matches the holder's class.
        if (holder instanceof V2XLiveVideoVH) {
            ((V2XLiveVideoVH) holder).initView(itemList.get(position));
        }
        if (holder instanceof V2XRoadEventVH) {
            ((V2XRoadEventVH) holder).initView(itemList.get(position));
        }
        if (holder instanceof V2XIllegalParkVH) {
            ((V2XIllegalParkVH) holder).initView(itemList.get(position));
        }
        if (holder instanceof V2XPushEventVH) {
            ((V2XPushEventVH) holder).initView(itemList.get(position));
        }
        if (holder instanceof V2XFatigueDrivingVH) {
            ((V2XFatigueDrivingVH) holder).initView(itemList.get(position));
        }
        if (holder instanceof V2XOtherSeekHelpVH) {
            ((V2XOtherSeekHelpVH) holder).initView(itemList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never asks for view types or bindings
        // against it.
        return itemList == null ? 0 : itemList.size();
    }

}

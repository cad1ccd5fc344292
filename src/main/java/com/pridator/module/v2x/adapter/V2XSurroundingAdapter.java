/*
 * Shows nearby road-event groups in a RecyclerView with one row layout per SurroundingConstruction
 * element. On each bind, onBindViewHolder looks up the row's views and fills the type name, the
 * entry count and two images. All three values come from the element's poiType code through
 * parallel switch lookups. The row's click listener reports the bound position and element to the
 * SurroundingItemClickListener. A null element clears its row, and a null list gives zero rows.
 */
package com.pridator.module.v2x.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.v2x.R;
import com.pridator.module.v2x.entity.panel.SurroundingConstruction;
import com.pridator.module.v2x.listener.SurroundingItemClickListener;

import java.util.List;

public class V2XSurroundingAdapter extends RecyclerView.Adapter<V2XSurroundingViewHolder> {
    private Context mContext;

    private List<SurroundingConstruction> mPoiInfosList;

    /**
     * These four view fields are reassigned on every bind and hold only the views of the row bound
     * most recently; they carry no per-row state.
     */
    private ImageView mBgImageView;
    private ImageView mTypeImageView;
    private TextView mTypeTv;
    private TextView mTotalTv;
    private SurroundingItemClickListener mClickListener;

    /**
     * The list is kept by reference, so the caller must notify the adapter after changing it.
     */
    public V2XSurroundingAdapter(Context context, List<SurroundingConstruction> poiInfoList, SurroundingItemClickListener clickListener) {
        this.mContext = context;
        this.mPoiInfosList = poiInfoList;
        this.mClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default single view type, matching the one layout inflated below.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public V2XSurroundingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.module_fragment_surrounding_event_item,parent,false);
        return new V2XSurroundingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull V2XSurroundingViewHolder holder, final int position) {
        final SurroundingConstruction poiInfos = mPoiInfosList.get(position);
        mBgImageView = holder.itemView.findViewById(R.id.iv_event_bg);
        mTypeImageView = holder.itemView.findViewById(R.id.iv_event_type);
        mTypeTv = holder.itemView.findViewById(R.id.tv_poitype);
        mTotalTv = holder.itemView.findViewById(R.id.tv_info_total);
        // A null element clears the row's content and click listener.
        if (poiInfos == null) {
            mTypeTv.setText("");
            mTotalTv.setText("");
            mBgImageView.setImageResource(0);
            mTypeImageView.setBackgroundResource(0);
            holder.itemView.setOnClickListener(null);
            return;
        }

        // The String switch in each lookup throws NullPointerException on a null code, so every
        // non-null element must carry a poiType.
        mTypeTv.setText(getTypeName(poiInfos.getPoiType()));
        // Shows the entry count with a unit suffix: three entries give "3条". When the list is
        // null, the text is cleared.
        if (poiInfos.getConstrutList() != null) {
            // Shows the entry count with a unit suffix: three entries give "3条". When the list is
            // null, the text is cleared.
            mTotalTv.setText(poiInfos.getConstrutList().size() + "条");
        } else {
            mTotalTv.setText("");
        }
        // The listener captures the position and element at bind time, and nothing is sent when no
        // listener was given.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClickListener(view,position,poiInfos);
                }
            }
        });
        // The large image and the small type icon both come from the same code, so they always
        // match the label set above.
        mBgImageView.setImageResource(getTypeRes(poiInfos.getPoiType()));
        mTypeImageView.setBackgroundResource(getTypeSmallRes(poiInfos.getPoiType()));
    }

    /**
     * Converts dp to pixels with the screen density and adds 0.5 before truncating, so 12dp at
     * density 1.5 gives 18.5 and becomes 18.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mPoiInfosList == null ? 0 :mPoiInfosList.size();
    }

    /**
     * Nine known codes each map to a small drawable; any other non-null code falls back to the
     * same icon as 10015.
     */
    private int getTypeSmallRes(String typeCode) {
        int resId;
        switch (typeCode) {
            case "10002":
                //10002-交通检查
                resId = R.drawable.mogo_image_jiaotongjiancha_small;
                break;
            case "10003":
                //10003-封路
                resId = R.drawable.mogo_image_fenglu_small;
                break;
            case "10006":
                //10006-施工
                resId = R.drawable.mogo_image_daolushigong_small;
                break;
            case "10007":
                //10007-拥堵
                resId = R.drawable.mogo_image_yongdu_small;
                break;
            case "10008":
                //10008-积水
                resId = R.drawable.mogo_image_jishui_small;
                break;
            case "10011":
                //10011-结冰
                resId = R.drawable.mogo_image_jiebing_small;
                break;
            case "10010":
                //10010-浓雾
                resId = R.drawable.mogo_image_nongwu_small;
                break;
            case "10013":
                //10013-交通事故
                resId = R.drawable.mogo_image_accident_small;
                break;
            case "10015":
                //10015-实时路况
                resId = R.drawable.mogo_image_shishilukuang_small;
                break;
            default:
                //其他-实时路况
                resId = R.drawable.mogo_image_shishilukuang_small;
                break;
        }
        return resId;
    }

    /**
     * Mirrors getTypeSmallRes with the larger drawables; unknown codes again share the 10015
     * image.
     */
    private int getTypeRes(String typeCode) {
        int resId;
        switch (typeCode) {
            case "10002":
                //10002-交通检查
                resId = R.drawable.mogo_image_jiaotongjiancha_nor;
                break;
            case "10003":
                //10003-封路
                resId = R.drawable.mogo_image_fenglu_nor;
                break;
            case "10006":
                //10006-施工
                resId = R.drawable.mogo_image_daolushigong_nor;
                break;
            case "10007":
                //10007-拥堵
                resId = R.drawable.mogo_image_yongdu_nor;
                break;
            case "10008":
                //10008-积水
                resId = R.drawable.mogo_image_jishui_nor;
                break;
            case "10011":
                //10011-结冰
                resId = R.drawable.mogo_image_jiebing_nor;
                break;
            case "10010":
                //10010-浓雾
                resId = R.drawable.mogo_image_nongwu_nor;
                break;
            case "10013":
                //10013-交通事故
                resId = R.drawable.mogo_image_jiaotongshigu_nor;
                break;
            case "10015":
                //10015-实时路况
                resId = R.drawable.mogo_image_shishlukuang_nor;
                break;
            default:
                //其他-实时路况
                resId = R.drawable.mogo_image_shishlukuang_nor;
                break;
        }
        return resId;
    }

    /**
     * Every branch overwrites the starting value, and the default gives the same label as 10015;
     * codes 10008 and 10011 get longer labels than their case comments show.
     */
    private String getTypeName(String typeCode) {
        String typeName = "实时路况";
        switch (typeCode) {
            case "10002":
                //10002-交通检查
                typeName = "交通检查";
                break;
            case "10003":
                //10003-封路
                typeName = "封路";
                break;
            case "10006":
                //10006-施工
                typeName = "施工";
                break;
            case "10007":
                //10007-拥堵
                typeName = "拥堵";
                break;
            case "10008":
                //10008-积水
                typeName = "道路积水";
                break;
            case "10011":
                //10011-结冰
                typeName = "道路结冰";
                break;
            case "10010":
                //10010-浓雾
                typeName = "浓雾";
                break;
            case "10013":
                //10013-交通事故
                typeName = "交通事故";
                break;
            case "10015":
                //10015-实时路况
                typeName = "实时路况";
                break;
            default:
                //其他-实时路况
                typeName = "实时路况";
                break;
        }
        return typeName;
    }

}

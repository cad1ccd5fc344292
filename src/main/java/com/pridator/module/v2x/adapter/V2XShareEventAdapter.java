/*
 * Shows a user's shared road events in a RecyclerView built from one untyped ArrayList that mixes
 * a rating summary, event entries, load-more markers and any other element kind. getItemViewType
 * picks the row type from each element's class, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills only the summary and event rows. The empty-list and load-more rows
 * send their button clicks to the AdapterCallback to reload or fetch the next page. The empty-list
 * share button also hides the event panel and opens a share dialog through the service API that
 * the constructor looks up.
 */
package com.pridator.module.v2x.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.common.view.CustomRatingBar;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.entity.panel.V2XShareEventDescription;
import com.pridator.module.v2x.entity.panel.V2XShareEventItem;
import com.pridator.module.v2x.entity.panel.V2XShareEventLoadMoreItem;
import com.pridator.module.v2x.fragment.V2XEventPanelFragment;
import com.pridator.module.v2x.listener.AdapterCallback;
import com.pridator.module.v2x.utils.EventTypeUtils;
import com.pridator.service.IMogoServiceApis;
import com.pridator.utils.DateTimeUtils;

import java.util.ArrayList;

public class V2XShareEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 评分页面
     */
    private static final int DESC_TYPE = 0;
    /**
     * 列表页
     */
    private static final int DATA_TYPE = 1;
    /**
     * 暂无列表
     */
    private static final int EMPTY_TYPE = 2;
    /**
     * 底部加载更多
     */
    private static final int LOAD_TYPE = 3;

    /**
     * Returned by getItemViewType for elements of any unrecognised class; onCreateViewHolder sends
     * every type other than 0 to 3 to the no-more footer, so this value and any other one a
     * load-more item reports both end up there.
     */
    private static final int LOAD_NO_MORE = 5;

    private Context context;
    private IMogoServiceApis mApis;
    /**
     * Element order is display order, and each element's class alone decides its row type, so the
     * caller builds the mixed list and this adapter only reads it.
     */
    private ArrayList dataArrayList;
    /**
     * Receives the reload request from the empty row and the next-page request from the load-more
     * row.
     */
    private AdapterCallback callback;
    private final LayoutInflater shareLayoutInflater;


    /**
     * The list is kept by reference, not copied, so the caller must notify the adapter after
     * changing it; getItemCount reads it without a null check, so it must not be null.
     */
    public V2XShareEventAdapter(Context context, ArrayList arrayList, AdapterCallback callback) {
        this.context = context;
        this.dataArrayList = arrayList;
        this.callback = callback;
        this.shareLayoutInflater = LayoutInflater.from(context);
        // Resolved once through the ARouter path here; only the empty row's share button uses it.
        mApis = (IMogoServiceApis) ARouter.getInstance().build("/mogoservice/apis").navigation(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 to 3 each get their own layout and holder; every other value falls through to
        // the no-more footer.
        if (viewType == DESC_TYPE) {
            View view = shareLayoutInflater.inflate(R.layout.module_v2x_event_share_description, parent, false);
            return new shareDescriptionViewHolder(view);
        } else if (viewType == DATA_TYPE) {
            View view = shareLayoutInflater.inflate(R.layout.module_v2x_event_share_item, parent, false);
            return new shareItemViewHolder(view);
        } else if (viewType == EMPTY_TYPE) {
            View view = shareLayoutInflater.inflate(R.layout.view_v2x_list_empty, parent, false);
            return new shareEmptyViewHolder(view);
        } else if (viewType == LOAD_TYPE) {
            View view = shareLayoutInflater.inflate(R.layout.item_v2x_event_share_load_more, parent, false);
            return new shareLoadStatusViewHolder(view);
        } else {
            View view = shareLayoutInflater.inflate(R.layout.footer_nomore_view, parent, false);
            return new shareLoadNoMoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Any exception while binding, such as a ClassCastException from an element that does not
        // match its holder, is logged and the row keeps whatever its views already showed.
        try {
            if (viewHolder instanceof shareDescriptionViewHolder) {
                // Guards against a position past the end of the list, for example after the list
                // shrank before a pending bind ran.
                if (dataArrayList.size() > position) {
                    V2XShareEventDescription.ResultBean.EnthusiasmIndexBean descItemBean = (V2XShareEventDescription.ResultBean.EnthusiasmIndexBean) dataArrayList.get(position);
                    if (descItemBean != null) {
                        String shareNum = String.valueOf(descItemBean.getShareNum());
                        String likeNum = String.valueOf(descItemBean.getLikeNum());
                        double enthusiasmIndex = descItemBean.getEnthusiasmIndex();
                        if (shareNum != null) {
                            ((shareDescriptionViewHolder) viewHolder).shareNumTextView.setText(shareNum);
                        }
                        if (likeNum != null) {
                            ((shareDescriptionViewHolder) viewHolder).approveNumTextView.setText(likeNum);
                        }
                        ((shareDescriptionViewHolder) viewHolder).ratingBar.setRating((float) enthusiasmIndex);
                    }
                }
            } else if (viewHolder instanceof shareItemViewHolder) {
                if (dataArrayList.size() > position) {
                    V2XShareEventItem.ResultBean.PageBean.ContentBean itemBean = (V2XShareEventItem.ResultBean.PageBean.ContentBean) dataArrayList.get(position);
                    if (itemBean != null) {
                        String poiType = itemBean.getPoiType();
                        String uploadAddress = itemBean.getUploadAddress();
                        // Formats the upload timestamp with the month/day/hour pattern, so each
                        // row shows month, day and time but no year.
                        String uploadTimestamp = DateTimeUtils.getTimeText(itemBean.getUploadTimestamp(), "MM月dd日 HH:mm");
                        String likeNum = String.valueOf(itemBean.getLikeNum());
                        String notlikeNum = String.valueOf(itemBean.getNotlikeNum());
                        // The type code picks both the label text and the background from
                        // EventTypeUtils; with a null code, a recycled holder keeps the previous
                        // row's label and background.
                        if (poiType != null) {
                            ((shareItemViewHolder) viewHolder).caseStyleTextView.setText(EventTypeUtils.getPoiTypeStr(poiType));
                            ((shareItemViewHolder) viewHolder).caseStyleTextView.setBackgroundResource(EventTypeUtils.getPoiTypeBg(poiType));
                        }
                        if (uploadAddress != null) {
                            ((shareItemViewHolder) viewHolder).caseAddressTextView.setText(uploadAddress);
                        }
                        if (uploadTimestamp != null) {
                            ((shareItemViewHolder) viewHolder).caseTimeTextView.setText(uploadTimestamp);
                        }
                        if (likeNum != null) {
                            ((shareItemViewHolder) viewHolder).caseUsefulTextView.setText(likeNum);
                        }
                        if (notlikeNum != null) {
                            ((shareItemViewHolder) viewHolder).caseUselessTextView.setText(notlikeNum);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("V2XShareEventAdapter", "分享列表崩溃信息" + e.toString());
        }

    }

    @Override
    public int getItemCount() {
        // One row per list element, including the summary and footer markers.
        return dataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object o = dataArrayList.get(position);
        if (o instanceof V2XShareEventDescription.ResultBean.EnthusiasmIndexBean) {
            //评分
            return DESC_TYPE;
        } else if (o instanceof V2XShareEventItem.ResultBean.PageBean.ContentBean) {
            //列表
            return DATA_TYPE;
        } else if (o instanceof V2XShareEventLoadMoreItem) {
            //加载更多
            V2XShareEventLoadMoreItem v2XShareEventLoadMoreItem = (V2XShareEventLoadMoreItem) dataArrayList.get(position);
            // The load-more marker reports its own type, so the same element class can show the
            // load-more row (3) or, with any other value, the no-more footer.
            return v2XShareEventLoadMoreItem.getViewType();
        } else {
            return LOAD_NO_MORE;
        }
    }

    /**
     * Holds the summary row's share count, like count and rating bar, looked up once when the
     * holder is created.
     */
    class shareDescriptionViewHolder extends RecyclerView.ViewHolder {
        private TextView shareNumTextView;
        private TextView approveNumTextView;
        private CustomRatingBar ratingBar;

        public shareDescriptionViewHolder(View itemView) {
            super(itemView);
            shareNumTextView = itemView.findViewById(R.id.share_num);
            approveNumTextView = itemView.findViewById(R.id.share_approve);
            ratingBar = itemView.findViewById(R.id.rating_bar);
        }
    }

    /**
     * Holds the five text views of one shared-event row; onBindViewHolder fills them from a
     * ContentBean.
     */
    class shareItemViewHolder extends RecyclerView.ViewHolder {
        private TextView caseStyleTextView;
        private TextView caseAddressTextView;
        private TextView caseTimeTextView;
        private TextView caseUsefulTextView;
        private TextView caseUselessTextView;

        public shareItemViewHolder(View itemView) {
            super(itemView);
            caseStyleTextView = itemView.findViewById(R.id.road_case_style);
            caseAddressTextView = itemView.findViewById(R.id.road_case_address);
            caseTimeTextView = itemView.findViewById(R.id.road_case_share_time);
            caseUsefulTextView = itemView.findViewById(R.id.road_case_useful_num);
            caseUselessTextView = itemView.findViewById(R.id.road_case_useless_num);
        }
    }

    /**
     * Sets all of its text and listeners once at creation; onBindViewHolder does nothing for it.
     */
    class shareEmptyViewHolder extends RecyclerView.ViewHolder {
        public shareEmptyViewHolder(View itemView) {
            super(itemView);
            TextView tvTrip = itemView.findViewById(R.id.tvTrip);
            tvTrip.setText("你还没有分享过道路事件，快去试试吧");

            Button btnShare = itemView.findViewById(R.id.btnShear);
            btnShare.setOnClickListener(view -> {
                //打开分享弹窗
                V2XEventPanelFragment.Companion.getInstance().hidePanel();
                mApis.getShareManager().showShareDialog();
            });

            Button btnRefresh = itemView.findViewById(R.id.btnRefresh);
            // Asks the callback to fetch the shared-event list again, replacing the empty state if
            // results come back.
            btnRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //重新加载分享道路事件
                    callback.getShareEventResponse();
                }
            });


        }
    }


    /**
     * Each tap on the status text asks the callback for the next page; this adapter never changes
     * that text itself.
     */
    class shareLoadStatusViewHolder extends RecyclerView.ViewHolder {
        private TextView statusButton;

        public shareLoadStatusViewHolder(View itemView) {
            super(itemView);
            statusButton = (TextView) itemView.findViewById(R.id.event_share_load_status);
            statusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.loadMoreShareEventList();
                }
            });
        }
    }

    /**
     * The footer layout is static, so there is nothing to bind.
     */
    class shareLoadNoMoreViewHolder extends RecyclerView.ViewHolder {
        public shareLoadNoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}

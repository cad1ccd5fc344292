/*
 * Binds one row per nearby car: avatar, name, and straight-line distance to the navigation
 * destination. The fragment builds the adapter once, then passes each new result to setDatums
 * together with the destination. Distance is computed at bind time from each car's location and
 * the stored destination, so a new destination re-labels every row.
 */
package com.pridator.module.service.onlinecar.panel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerOnlineCar;
import com.pridator.module.common.glide.SkinAbleBitmapTarget;
import com.pridator.module.service.R;
import com.pridator.module.service.Utils;
import com.pridator.utils.ResourcesHelper;
import com.pridator.utils.glide.GlideApp;

import java.util.List;

class OnlineCarPanelAdapter extends RecyclerView.Adapter<OnlineCarPanelAdapter.VH> {
    /**
     * May be null; getItemCount then reports zero rows, so nothing is bound.
     */
    private List<MarkerOnlineCar> mDatums;
    /**
     * Destination longitude and latitude that each row's distance is measured to.
     */
    private double mToLon;
    private double mToLat;
    private static final java.lang.String TAG = "OnlineCarPanelAdapter";

    /**
     * setDatums replaces the list and the destination together.
     */
    public OnlineCarPanelAdapter(List<MarkerOnlineCar> datums, double toLon, double toLat) {
        mDatums = datums;
        this.mToLon = toLon;
        this.mToLat = toLat;
    }

    public void setDatums(List<MarkerOnlineCar> datums, double toLon, double toLat) {
        mDatums = datums;
        mToLon = toLon;
        mToLat = toLat;
        // The whole list and the destination can change, so every row is rebound rather than
        // updated item by item.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root params are not applied; VH sets its own
        // width, height and bottom margin for that reason.
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_services_online_car_panel_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(mDatums.get(position), mToLon, mToLat);
    }

    @Override
    public int getItemCount() {
        return mDatums == null ? 0 : mDatums.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nickname;
        private TextView distance;
        private TextView detail;

        public VH(View itemView) {
            super(itemView);
            // Full width, content height, with a spacing margin below each row taken from a
            // dimension resource.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = ResourcesHelper.getDimensionPixelSize(itemView.getContext(), R.dimen.module_services_panel_item_marginBottom);
            itemView.setLayoutParams(layoutParams);
            avatar = itemView.findViewById(R.id.module_services_id_panel_item_avatar);
            nickname = itemView.findViewById(R.id.module_services_id_panel_item_nickname);
            distance = itemView.findViewById(R.id.module_services_id_panel_item_distance);
            detail = itemView.findViewById(R.id.module_services_id_panel_item_detail);
        }

        public void bind(MarkerOnlineCar data, double toLon, double toLat) {
            //头像
            RequestOptions requestOptions = new RequestOptions()
                    .circleCrop().placeholder(R.drawable.module_common_default_user_head)
                    .error(R.drawable.module_common_default_user_head);
            // The avatar is cropped to a circle, and the default head image is shown both while
            // loading and when the load fails.
            GlideApp.with(itemView.getContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(data.getUserInfo().getUserHead())
                    .into(new SkinAbleBitmapTarget(avatar, requestOptions));
            //昵称
            nickname.setText(data.getUserInfo().getUserName());
            //距离
            distance.setText(getDistanceStr(data.getLocation(), toLon, toLat));
            // Tapping the detail view only records an analytics event with no properties.
            detail.setOnClickListener(v -> {
                MogoApisHandler.getInstance().getApis().getAnalyticsApi().track("Mogoer_List_click",null);
            });

        }

        /**
         * Returns the unknown label for a car with no location; otherwise the distance is treated
         * as metres and shown with one decimal. For example, 1534 is 1000 or more, so it becomes
         * 1.534 and then "1.5KM", while 850 becomes "850.0M". A value such as 999.96 stays under
         * the threshold and rounds to "1000.0M".
         */
        private String getDistanceStr(MarkerLocation location, double toLon, double toLat) {
            if (location == null) return "未知";
            float lineDistance = Utils.calculateLineDistance(location.getLon(), location.getLat(), toLon, toLat);
            return lineDistance >= 1000 ? String.format("%.1fKM", lineDistance / 1000) :
                    String.format("%.1fM", lineDistance);
        }

    }
}

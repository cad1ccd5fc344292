/*
 * Shows the next turn (icon, distance and road name) plus the remaining route distance, remaining
 * time and arrival time, using the base class formatters. inflate must run before notifyChanged,
 * because notifyChanged writes to the nine view fields that inflate looks up. The turn icon
 * doubles as the visibility marker for the whole panel.
 */
package com.pridator.module.extensions.navi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridator.module.extensions.R;
import com.pridator.service.map.navi.MogoNaviInfo;

/**
 * 导航栏
 * 路口距离和方向
 */
public class NaviInfoView extends BaseNaviInfoView {
    private ImageView turnIcon;
    private TextView distance;
    private TextView distanceUnit;
    private TextView nextRoad;
    private TextView remainingDistance;
    private TextView remainingDistanceUnit;
    private TextView remainingTime;
    private TextView remainingTimeUnit;
    private TextView arriveTime;

    public void inflate(View parent) {
        turnIcon = parent.findViewById(R.id.module_map_id_navi_next_info_road_turn_icon);
        distance = parent.findViewById(R.id.module_map_id_navi_next_info_distance);
        distanceUnit = parent.findViewById(R.id.module_map_id_navi_next_info_distance_unit);
        nextRoad = parent.findViewById(R.id.module_map_id_navi_next_info_road);
        remainingDistance = parent.findViewById(R.id.module_map_id_remaining_distance);
        remainingDistanceUnit = parent.findViewById(R.id.module_map_id_remaining_distance_unit);
        remainingTime = parent.findViewById(R.id.module_map_id_remaining_time);
        remainingTimeUnit = parent.findViewById(R.id.module_map_id_remaining_time_unit);
        arriveTime = parent.findViewById(R.id.module_map_id_arrive_time);
    }

    public boolean isVisible() {
        // Visibility is judged only from the turn icon; the result is false before inflate or if
        // the icon id is not found.
        return turnIcon != null && turnIcon.getVisibility() == View.VISIBLE;
    }

    @Override
    public void notifyChanged(MogoNaviInfo naviInfo) {
        super.notifyChanged(naviInfo);
        // A null update leaves every view showing its previous values.
        if (naviInfo == null) {
            return;
        }
        // 距离下个路口信息
        fillNextCrossDistance(distance, distanceUnit, naviInfo.getCurStepRetainDistance());
        fillNextCrossIconType(turnIcon, naviInfo.getIconResId());
        nextRoad.setText(naviInfo.getNextRoadName());
        // 剩余距离 剩余时间
        remainingDistance.setText(getFormatSurplusDistance(naviInfo.getPathRetainDistance()));
        remainingDistanceUnit.setText(getFormatSurplusDistanceUnit());
        // This follows the same value-then-unit order as the distance fields.
        remainingTime.setText(getFormatSurplusTime(naviInfo.getPathRetainTime()));
        remainingTimeUnit.setText(getFormatSurplusTimeUnit());
        // The arrival clock is taken from the current time at each update, so it can shift between
        // updates even when the remaining time stays the same.
        arriveTime.setText(getArriveTime(naviInfo.getPathRetainTime()));
    }
}

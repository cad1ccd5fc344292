/*
 * Binds one stored shared road event into a history row. The row's JSON is parsed into an
 * explore-way marker whose address, type label and sharer name fill the texts, along with the
 * record's trigger time. The evaluate tag and the like/unlike buttons show only while the record
 * is not disposed. Either button first closes the record through delayedCloseWindow and then
 * reports feedback for the shared item.
 */
package com.pridator.module.v2x.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.view.HeartLikeView;
import com.pridator.module.common.view.HeartUnLikeView;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.entity.V2XHistoryScenarioData;
import com.pridator.module.v2x.utils.EventTypeUtils;
import com.pridator.module.v2x.utils.RoadConditionUtils;
import com.pridator.module.v2x.utils.TimeUtils;
import com.pridator.module.v2x.utils.V2XSQLiteUtils;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

public class V2XScenarioHistoryRoadEventVH extends V2XBaseViewHolder<V2XHistoryScenarioData> {

    private TextView mTvAddress;
    private TextView mTvIllegalNum;
    private ImageView mIvIconP;
    private TextView mTagEventType;
    private TextView mTagEventEvaluate;
    private HeartLikeView mLlIllegalParkingLike;
    private HeartUnLikeView mLlIllegalParkingUnLike;
    /**
     * Parsed on each bind and read later by the feedback handlers, which skip reporting when it is
     * null.
     */
    private MarkerExploreWay mExploreWay;
    private V2XHistoryScenarioData mOldScenarioData;

    public V2XScenarioHistoryRoadEventVH(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_v2x_scennario_history, viewGroup, false));
        mTvAddress = itemView.findViewById(R.id.tvAddress);
        mTvIllegalNum = itemView.findViewById(R.id.tvIllegalNum);
        mIvIconP = itemView.findViewById(R.id.ivIconP);
        mTagEventType = itemView.findViewById(R.id.tagEventType);
        mTagEventEvaluate = itemView.findViewById(R.id.tagEventEvaluate);
        mLlIllegalParkingLike = itemView.findViewById(R.id.llIllegalParkingLike);
        mLlIllegalParkingUnLike = itemView.findViewById(R.id.llIllegalParkingUnLike);
    }

    @Override
    public void initView(V2XHistoryScenarioData v2XHistoryScenarioData) {
        try {
            mOldScenarioData = v2XHistoryScenarioData;
            mExploreWay = GsonUtil.objectFromJson(v2XHistoryScenarioData.getEventJsonData(), MarkerExploreWay.class);
            mIvIconP.setVisibility(View.GONE);
            // Null-checked so a null parse result shows empty texts instead of failing.
            mTvAddress.setText(mExploreWay != null ? mExploreWay.getAddr() : "");
            mTagEventType.setText(mExploreWay != null ? EventTypeUtils.getPoiTypeStr(mExploreWay.getPoiType()) : "");
            // Cleared first so that, if the next step throws, a reused row does not keep the
            // previous sharer text.
            mTvIllegalNum.setText("");
            try {
                // Guarded separately because the marker or its user info may be missing; the time
                // shows as month and day, then hour and minute.
                mTvIllegalNum.setText(mExploreWay.getUserInfo().getUserName() + " 的分享 时间："
                        + TimeUtils.millis2String(mOldScenarioData.getTriggerTime(), "MM月dd日 HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Disposed records hide the feedback controls, so an already evaluated row cannot be
            // rated again.
            if (!v2XHistoryScenarioData.isDispose()) {
                hideControlButton(View.VISIBLE);
            } else {
                hideControlButton(View.GONE);
            }

            mLlIllegalParkingLike.setOnClickCallListener(v -> {
                Logger.d("V2X_UI", "反馈有用");
                roadReportTrue();
            });

            mLlIllegalParkingUnLike.setOnClickCallListener(v -> {
                Logger.d("V2X_UI", "反馈无用");
                roadReportErr();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void hideControlButton(int visible) {
        mTagEventEvaluate.setVisibility(visible);
        mLlIllegalParkingLike.setVisibility(visible);
        mLlIllegalParkingUnLike.setVisibility(visible);
    }

    /**
     * Saves a disposed copy of the record and sets the flag on the in-memory row, so later binds
     * hide the controls; initView must have run first.
     */
    @Override
    public void delayedCloseWindow() {
        try {
            hideControlButton(View.GONE);
            //更新事件为已处理
            V2XHistoryScenarioData CloseHistoryScenarioData = new V2XHistoryScenarioData();
            CloseHistoryScenarioData.setScenarioType(mOldScenarioData.getScenarioType());
            CloseHistoryScenarioData.setTriggerTime(mOldScenarioData.getTriggerTime());
            CloseHistoryScenarioData.setEventJsonData(mOldScenarioData.getEventJsonData());
            CloseHistoryScenarioData.setDispose(true);
            V2XSQLiteUtils.updateScenarioHistoryData(mOldScenarioData, CloseHistoryScenarioData);
            mOldScenarioData.setDispose(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the record first, so the controls hide even without a parsed marker. It then sends
     * code 2 with the item's info id and POI type, the path logged as useful.
     */
    private void roadReportTrue() {
        delayedCloseWindow();

        if (mExploreWay != null) {
            RoadConditionUtils.sendShareReceiverInfo(mExploreWay.getInfoId(), mExploreWay.getPoiType(), 2);
        }
    }

    /**
     * Same order as roadReportTrue, but sends code 3, the path logged as not useful.
     */
    private void roadReportErr() {
        delayedCloseWindow();

        if (mExploreWay != null) {
            RoadConditionUtils.sendShareReceiverInfo(mExploreWay.getInfoId(), mExploreWay.getPoiType(), 3);
        }
    }

}

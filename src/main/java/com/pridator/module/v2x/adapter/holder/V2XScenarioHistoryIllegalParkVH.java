/*
 * Shows one stored illegal-parking history record. The record's JSON is parsed into a
 * MarkerExploreWay to get the address and the first item's illegal count. The feedback tag and two
 * buttons are shown only while the record is not disposed. Either button marks the record
 * disposed, in the database and in memory, and hides the controls. It then sends feedback for the
 * event, with value 2 from the like button and 3 from the unlike button.
 */
package com.pridator.module.v2x.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.view.HeartLikeView;
import com.pridator.module.common.view.HeartUnLikeView;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.entity.V2XHistoryScenarioData;
import com.pridator.module.v2x.utils.RoadConditionUtils;
import com.pridator.module.v2x.utils.V2XSQLiteUtils;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

/**
 * @Description : V2X非法停车历史记录pop
 */
public class V2XScenarioHistoryIllegalParkVH extends V2XBaseViewHolder<V2XHistoryScenarioData>  {



    private TextView mTagEventType;
    private TextView mTvAddress;
    private TextView mTvIllegalNum;
    private TextView mTagEventEvaluate;
    private HeartLikeView mLlIllegalParkingLike;
    private HeartUnLikeView mLlIllegalParkingUnLike;
    private MarkerExploreWay mExploreWay;
    /**
     * Holds the last bound record. delayedCloseWindow copies it and marks it disposed, so initView
     * must run first.
     */
    private V2XHistoryScenarioData mOldScenarioData;

    public V2XScenarioHistoryIllegalParkVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_v2x_scennario_history, parent, false));

        mTvAddress = itemView.findViewById(R.id.tvAddress);
        mTvIllegalNum = itemView.findViewById(R.id.tvIllegalNum);
        mTagEventType = itemView.findViewById(R.id.tagEventType);
        mTagEventEvaluate = itemView.findViewById(R.id.tagEventEvaluate);
        mLlIllegalParkingLike = itemView.findViewById(R.id.llIllegalParkingLike);
        mLlIllegalParkingUnLike = itemView.findViewById(R.id.llIllegalParkingUnLike);

    }
    @Override
    public void initView(V2XHistoryScenarioData item) {
        try {

            mOldScenarioData = item;
            // If parsing gives null, the next line throws and the rest of the binding is skipped,
            // including the click handlers.
            mExploreWay = GsonUtil.objectFromJson(item.getEventJsonData(), MarkerExploreWay.class);

            mTvAddress.setText(mExploreWay.getAddr());

            // A missing or empty item list skips only the count, and the address and buttons are
            // still bound. An illegal count of 3.0 shows as 3.
            try {
                double illegalCount = mExploreWay.getItems().get(0).getIllegalCount();
                mTvIllegalNum.setText("违章人数：" + (int) illegalCount);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Records marked disposed, as delayedCloseWindow marks them, keep the controls hidden.
            if (!item.isDispose()){
                hideControlButton(View.VISIBLE);
            }else {
                hideControlButton(View.GONE);
            }

            mLlIllegalParkingLike.setOnClickCallListener(v -> {
                Logger.d("V2X_UI", "反馈有用");
                roadReportTrue();
            });

            mLlIllegalParkingUnLike.setOnClickCallListener(v -> {
                Logger.d("V2X_UI","反馈无用");
                roadReportErr();
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies the given visibility to the tag and both buttons.
     */
    void hideControlButton(int state){
        mTagEventEvaluate.setVisibility(state);
        mLlIllegalParkingLike.setVisibility(state);
        mLlIllegalParkingUnLike.setVisibility(state);
    }

    @Override
    public void delayedCloseWindow() {

        // Runs at once, not after a delay. It hides the controls and builds a copy of the record
        // with the same type, trigger time and JSON but marked disposed. It then passes both the
        // old record and the copy to the database update.
        try {
            hideControlButton(View.GONE);

            V2XHistoryScenarioData data = new V2XHistoryScenarioData();

            data.setScenarioType(mOldScenarioData.getScenarioType());
            data.setTriggerTime(mOldScenarioData.getTriggerTime());
            data.setEventJsonData(mOldScenarioData.getEventJsonData());
            data.setDispose(true);
            V2XSQLiteUtils.updateScenarioHistoryData(mOldScenarioData,data);
            // The in-memory flag is set as well, so rebinding this same object keeps the controls
            // hidden.
            mOldScenarioData.setDispose(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Closes the feedback controls first, then sends value 2 with the event's info id and type.
     * Nothing is sent if parsing failed.
     */
    private void roadReportTrue() {
        delayedCloseWindow();

        if (mExploreWay != null) {
            RoadConditionUtils.sendShareReceiverInfo(mExploreWay.getInfoId(),
                    mExploreWay.getPoiType(), 2);
        }

    }

    /**
     * Works like roadReportTrue, but sends value 3.
     */
    private void roadReportErr() {
        delayedCloseWindow();

        if (mExploreWay != null) {
            RoadConditionUtils.sendShareReceiverInfo(mExploreWay.getInfoId(),
                    mExploreWay.getPoiType(), 3);
        }
    }
}

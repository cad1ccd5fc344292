/*
 * Card for illegal-parking events. It shows the address and the illegal count from the first item,
 * and sends useful or useless feedback either by tapping the heart views or by voice command. Both
 * feedback paths send the report only when mExploreWay is set, then call delayedCloseWindow. That
 * method marks the scenario history record as handled and closes the scenario a second later.
 * Voice commands are registered while the card is attached. On detach they are removed, and the
 * "V2X_UI" navigation listener is also unregistered.
 */
package com.pridator.module.v2x.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerExploreWayItem;
import com.pridator.module.common.view.HeartLikeView;
import com.pridator.module.common.view.HeartUnLikeView;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XEventShowEntity;
import com.pridator.module.v2x.entity.V2XHistoryScenarioData;
import com.pridator.module.v2x.scenario.scene.park.V2XIllegalParkScenario;
import com.pridator.module.v2x.utils.RoadConditionUtils;
import com.pridator.module.v2x.utils.V2XSQLiteUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

public class V2XIllegalParkVH extends V2XBaseViewHolder<V2XEventShowEntity> {

    private MarkerExploreWay mExploreWay;

    private TextView mAddressTv;

    private TextView mIllegalNumTv;

    private HeartLikeView mIlIllegalParkingLike;

    private HeartUnLikeView mIIllegalParkingUnLike;

    /**
     * Both voice callbacks go through the same private report methods as the taps, so voice and
     * touch send identical feedback.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackYouYongListener = (s, intent) -> {
        // 反馈有用
        this.roadReportTrue();
    };

    private V2XVoiceCallbackListener v2XVoiceCallbackMeiYongListener = (s, intent) -> {
        // 反馈无用
        this.roadReportErr();
    };

    public V2XIllegalParkVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_v2x_illegal_parking, parent, false));
        mAddressTv = itemView.findViewById(R.id.tvAddress);
        mIllegalNumTv = itemView.findViewById(R.id.tvIllegalNum);
        mIlIllegalParkingLike = itemView.findViewById(R.id.llIllegalParkingLike);
        mIIllegalParkingUnLike = itemView.findViewById(R.id.llIllegalParkingUnLike);
        this.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                V2XVoiceManager.INSTANCE
                        .registerUnWakeVoice(
                                "COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP",
                                V2XIllegalParkVH.this.v2XVoiceCallbackYouYongListener
                        ).registerUnWakeVoice(
                        "COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP",
                        V2XIllegalParkVH.this.v2XVoiceCallbackMeiYongListener
                );
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // This clears any navigation listener left under the shared "V2X_UI" key once the
                // card leaves the window.
                V2XServiceManager.getMogoRegisterCenter().unregisterMogoNaviListener("V2X_UI");
                V2XVoiceManager.INSTANCE
                        .unRegisterUnWakeVoice(
                                "COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP"
                        ).unRegisterUnWakeVoice(
                        "COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP"
                );
            }
        });
    }

    @Override
    public void initView(V2XEventShowEntity data) {
        // The value is stored in a field because the voice callbacks and delayedCloseWindow read
        // the event later, outside this method.
        mExploreWay = data.getV2XIllegalPark();
        mAddressTv.setText(mExploreWay.getAddr());
        try {
            // Only the first item is read. A missing or empty list, or an item of another type, is
            // caught and clears the count text. The count is truncated to int.
            MarkerExploreWayItem item = mExploreWay.getItems().get(0);
            int num = (int) item.getIllegalCount();
            mIllegalNumTv.setText("违章人数：" + num);
        } catch (Exception ee) {
            mIllegalNumTv.setText("");
            ee.printStackTrace();
        }

        // The click callbacks are reattached on every bind. They read mExploreWay only when
        // clicked, so they always act on the most recently bound event.
        mIlIllegalParkingLike.setOnClickCallListener(view -> {
            Logger.d("V2X_UI", "反馈有用");
            roadReportTrue();
        });
        mIIllegalParkingUnLike.setOnClickCallListener(view -> {
            Logger.d("V2X_UI", "反馈无用");
            roadReportErr();
        });
    }

    @Override
    public void delayedCloseWindow() {
        {
            // The history record is identified by scenario type 1008 together with the current
            // event serialized to JSON, and it is marked as handled before the close is scheduled.
            V2XHistoryScenarioData historyData = new V2XHistoryScenarioData();
            historyData.setScenarioType(1008);
            historyData.setEventJsonData(GsonUtil.jsonFromObject(mExploreWay));
            V2XSQLiteUtils.updateScenarioHistoryDataIsDispose(historyData);//历史数据置为已处理状态
        }
        // The close runs 1000 ms later on the view's handler, after the record update above has
        // already been requested.
        this.itemView.postDelayed(() -> {
            V2XIllegalParkScenario.getInstance().close();
        }, 1000L);
    }

    private void roadReportTrue() {
        // The null check skips only the report; the card still closes. These paths record no track
        // event, unlike the base triggers.
        if (mExploreWay != null) {
            RoadConditionUtils.sendShareReceiverInfo(mExploreWay.getInfoId(), mExploreWay.getPoiType(),2);
        }
        delayedCloseWindow();
    }

    private void roadReportErr() {
        if (mExploreWay != null) {
            // Sends 3 as the useless value, matching triggerReportErr in the base class.
            RoadConditionUtils.sendShareReceiverInfo(mExploreWay.getInfoId(), mExploreWay.getPoiType(), 3);
        }
        delayedCloseWindow();
    }
}

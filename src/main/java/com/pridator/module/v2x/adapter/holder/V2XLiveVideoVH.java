/*
 * Card for live road-event video. It binds the video player to the live car's serial number and
 * records a video track event (code "3") against the road event's info id. The car-entity overload
 * reads mV2XRoadEventEntity, so initView(V2XEventShowEntity) has to run first to set it. Closing
 * shuts the road-event scenario two seconds later.
 */
package com.pridator.module.v2x.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pridator.module.common.entity.MarkerCarInfo;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.entity.V2XEventShowEntity;
import com.pridator.module.v2x.entity.V2XLiveCarInfoEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.scenario.scene.road.V2XRoadEventScenario;
import com.pridator.module.v2x.utils.TrackUtils;
import com.pridator.module.v2x.view.V2XLiveGSYVideoView;
import com.pridator.service.imageloader.MogoImageView;

public class V2XLiveVideoVH extends V2XBaseViewHolder<V2XEventShowEntity> {
    private MarkerUserInfo mUserInfo  =  new MarkerUserInfo();
    private V2XRoadEventEntity mV2XRoadEventEntity;
    private V2XLiveCarInfoEntity mV2XLiveCarEntity;

    private V2XLiveGSYVideoView videoPlayer;
    private MogoImageView ivReportHead;


    public V2XLiveVideoVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_v2x_live_video, parent, false));
        this.videoPlayer = this.itemView.findViewById(R.id.videoPlayer);
        this.ivReportHead = this.itemView.findViewById(R.id.ivReportHead);
    }

    @Override
    public void initView(V2XEventShowEntity data) {
        mV2XRoadEventEntity = data.getV2XRoadEventEntity();
        mV2XLiveCarEntity = data.getV2XLiveCarInfoRes();
        // The road event entity is stored first because the overload below needs its info id for
        // the track call.
        this.initView(mV2XLiveCarEntity);
    }

    /**
     * The overload can be called directly to switch to another car's stream. It then reuses the
     * road event from the last full bind, and it throws if none was bound.
     */
    public void initView(V2XLiveCarInfoEntity v2XLiveCarEntity) {
        this.mV2XLiveCarEntity = v2XLiveCarEntity;
        final MarkerCarInfo.CarLiveInfo carLiveInfo = new MarkerCarInfo.CarLiveInfo();
        // Only the car's sn is copied into the live info; the player identifies the stream from
        // that value.
        carLiveInfo.setVideoSn(v2XLiveCarEntity.getSn());
        this.videoPlayer.setCarLiveInfo(carLiveInfo);
        //车况打点（视频）
        TrackUtils.trackV2xRoadEvent(mV2XRoadEventEntity.getNoveltyInfo().getInfoId(),
                v2XLiveCarEntity.getSn(), "3");
    }

    @Override
    public void delayedCloseWindow() {
        // The close is posted on the head image view and waits 2000 ms, twice the delay used by
        // the other cards.
        this.ivReportHead.postDelayed(() -> {
            V2XRoadEventScenario.getInstance().close();
        }, 2000);
    }
}

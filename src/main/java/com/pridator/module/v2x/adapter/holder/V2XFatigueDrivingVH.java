/*
 * Card for fatigue-driving push messages. It shows an address and the straight-line distance from
 * the current location to the pushed coordinates, and offers navigation there by tap or voice
 * command. initView builds a MarkerExploreWay that carries only the location, and both the tap
 * path and the voice path hand it to triggerStartNavi. Voice commands are registered while the
 * view is attached and removed when it detaches. Closing calls the fatigue scenario's close one
 * second later.
 */
package com.pridator.module.v2x.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.service.Utils;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.entity.V2XEventShowEntity;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.scenario.scene.fatigue.V2XFatigueDrivingScenario;
import com.pridator.module.v2x.utils.LocationUtils;
import com.pridator.module.v2x.utils.SpanUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.map.model.MogoLatLng;

public class V2XFatigueDrivingVH extends V2XBaseViewHolder<V2XEventShowEntity> {
    /**
     * Stays null until initView runs. A navigation request before that fails inside
     * triggerStartNavi's try, which unregisters the listener and shows its error tip.
     */
    private MarkerExploreWay mNoveltyInfo;
    private V2XPushMessageEntity mV2XPushMessageEntity;

    /**
     * 我要导航
     */
    private final V2XVoiceCallbackListener mNaviCb = (s, intent) -> {
        triggerStartNavi(mNoveltyInfo);
    };
    private TextView mTvAddress;
    private TextView mTvAddressDistance;
    private ImageView mIvToNav;

    public V2XFatigueDrivingVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_v2x_fatigue_driving, parent, false));
        this.mTvAddress = this.itemView.findViewById(R.id.tvAddress);
        this.mTvAddressDistance = this.itemView.findViewById(R.id.tvAddressDistance);
        this.mIvToNav = this.itemView.findViewById(R.id.ivToNav);
        this.mIvToNav.setOnClickListener((v) -> {
            triggerStartNavi(mNoveltyInfo);
        });
        // Tying registration to attach and detach keeps the voice commands active only while this
        // card is on screen.
        this.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // 唤醒
                V2XVoiceManager.INSTANCE
                        .registerWakeCmd(
                                "com.zaltatro.navi",
                                V2XFatigueDrivingVH.this.mNaviCb
                        ).registerUnWakeVoice(
                        "COMMAND_V2X_TO_NAVI_UN_WAKEUP",
                        V2XFatigueDrivingVH.this.mNaviCb
                );
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // 取消唤醒
                V2XVoiceManager.INSTANCE
                        .unRegisterWakeCmd(
                                "com.zaltatro.navi"
                        ).unRegisterUnWakeVoice(
                        "COMMAND_V2X_TO_NAVI_UN_WAKEUP"
                );
            }
        });
    }

    @Override
    public void initView(V2XEventShowEntity data) {
        this.mV2XPushMessageEntity = data.getV2XPushMessageEntity();
        try {
            final MarkerLocation markerLocation = new MarkerLocation();
            markerLocation.setLon(mV2XPushMessageEntity.getLon());
            markerLocation.setLat(mV2XPushMessageEntity.getLat());
            // A new object is built on every bind, replacing the previous event, so navigation
            // always targets the latest pushed location.
            mNoveltyInfo = new MarkerExploreWay();
            mNoveltyInfo.setLocation(markerLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(mV2XPushMessageEntity.getAddress())) {
            mTvAddress.setText(mV2XPushMessageEntity.getAddress());
        } else {
            mTvAddress.setText("");
        }

        // The result is written back into the entity, and the text below reads it from there. The
        // cast truncates, so 152.7 is shown as "152" followed by "m", each part in its own font
        // size.
        float distance = Utils.calculateLineDistance(new MogoLatLng(mV2XPushMessageEntity.getLat(), mV2XPushMessageEntity.getLon()),
                LocationUtils.getCurrentLatLon());
        mV2XPushMessageEntity.setDistance(distance);
        SpanUtils.with(mTvAddressDistance)
                .append("" + (int) mV2XPushMessageEntity.getDistance())
                .setFontSize((int) itemView.getResources().getDimension(R.dimen.module_v2x_event_distance_text))
                .append("m")
                .setFontSize((int) itemView.getResources().getDimension(R.dimen.module_v2x_event_distance_title))
                .create();
    }

    @Override
    public void delayedCloseWindow() {
        // Posting on itemView delays the close by 1000 ms, leaving time for the tap or voice
        // feedback before the scenario closes.
        this.itemView.postDelayed(() -> {
            V2XFatigueDrivingScenario.getInstance().close();
        }, 1000);
    }
}

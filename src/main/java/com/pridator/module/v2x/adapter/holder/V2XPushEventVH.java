/*
 * Shows the detail card of a pushed road event with its picture and the sender's avatar, and
 * offers navigate, chat or like actions by tap or by voice. initView builds a fresh location
 * marker from the pushed message and picks the visible buttons from its scene id. The click and
 * voice handlers read that marker and the message when they fire. Voice commands are registered
 * while the card is attached and removed again on detach.
 */
package com.pridator.module.v2x.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XEventShowEntity;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.scenario.scene.push.V2XPushEventScenario;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.imageloader.MogoImageView;

/**
 * Description 事件详情
 */
public class V2XPushEventVH extends V2XBaseViewHolder<V2XEventShowEntity> {
    /**
     * New on each bind, carrying the sender serial, the scene id as info id, and the location.
     */
    private MarkerExploreWay mNoveltyInfo;
    private V2XPushMessageEntity mV2XRoadEventEntity;   //其他车辆消息
    /**
     * Reused across binds; both chat handlers refill it before each use.
     */
    private MarkerUserInfo mUserInfo = new MarkerUserInfo();

    private ImageView ivRoadReportTrue;
    private ImageView ivRoadReportErr;
    private MogoImageView ivReportHead;
    private ImageView ivRoadCallChart;
    private ImageView ivRoadEventNav;
    private ImageView ivRoadEventLike;
    private MogoImageView ivImg;

    public V2XPushEventVH(ViewGroup parent) {
        // The nav button must sit at least two levels below the layout root: right after inflation
        // the root has no parent, so the grandparent lookup below would otherwise yield null.
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_v2x_push_event_detail, parent, false));

        ivImg = itemView.findViewById(R.id.ivImg);
        ivReportHead = itemView.findViewById(R.id.ivReportHead);
        ivRoadReportTrue = itemView.findViewById(R.id.ivRoadReportTrue);
        ivRoadReportErr = itemView.findViewById(R.id.ivRoadReportErr);
        ivRoadCallChart = itemView.findViewById(R.id.ivRoadCallChart);
        ivRoadEventNav = itemView.findViewById(R.id.ivRoadEventNav);
        ivRoadEventLike = itemView.findViewById(R.id.ivRoadEventLike);

        // 禁止上两层父布局拦截触摸事件
        ivRoadEventNav.getParent().getParent().requestDisallowInterceptTouchEvent(true);

        //导航点击监听
        ivRoadEventNav.setOnClickListener(v -> {
            // Unlike the help card, no network check comes before navigation here.
            triggerStartNavi(mNoveltyInfo);
        });

        //聊天点击监听
        ivRoadCallChart.setOnClickListener(v -> {
            try {
                // Refills the user record from the current message on each tap, using a fixed
                // name, gender and age; before the first initView the message is null, and the
                // resulting exception is only logged.
                mUserInfo.setSn(mV2XRoadEventEntity.getSn());
                mUserInfo.setUserHead(mV2XRoadEventEntity.getHeadImgUrl());
                mUserInfo.setUserName("蘑菇用户");
                mUserInfo.setGender("男");  //设置用户性别
                mUserInfo.setAge(30);
                mNoveltyInfo.setUserInfo(mUserInfo);
                triggerCallChart(mNoveltyInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //点赞
        ivRoadEventLike.setOnClickListener(v -> {
            triggerZan(mNoveltyInfo);
        });

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View view) {
                // Registering on attach limits voice control to the visible card; the callback
                // fields are already set because field initializers run before the constructor
                // body.
                V2XVoiceManager.INSTANCE.registerWakeCmd("com.zaltatro.navi", mNaviCb)
                        .registerUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP", mNaviCb)
                        .registerWakeCmd("com.zaltatro.onlinecar.chat", mCallChartingCb)
                        .registerUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP", mCallChartingCb)
                        .registerWakeCmd("com.zaltatro.thumsup", v2XVoiceCallbackLickListener)
                        .registerUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP", v2XVoiceCallbackLickListener);
            }

            @Override
            public void onViewDetachedFromWindow(final View view) {
                // Besides the voice keys, detach also drops the navigation listener registered
                // under the "V2X_UI" tag and the paging callback.
                V2XServiceManager.getMogoRegisterCenter().unregisterMogoNaviListener("V2X_UI");
                V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zaltatro.navi")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP")
                        .unRegisterWakeCmd("com.zaltatro.auxiliaryDriving.closeLiveBroadcast")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP")
                        .unRegisterWakeCmd("com.zaltatro.onlinecar.chat")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP")
                        .unRegisterWakeCmd("com.zaltatro.thumsup")
                        .unRegisterWakeCmd("com.zaltatro.pathfinder.report.roadCondition")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_TRUE")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_ERROR")
                        .unRegisterPagingCallback();
            }
        });
    }

    private V2XVoiceCallbackListener mNaviCb = (name, cmd) -> {
        triggerStartNavi(mNoveltyInfo);  // 开启导航
    };

    private V2XVoiceCallbackListener mCallChartingCb = (name, cmd) -> {
        try {
            // Same refill as the chat button, so voice and tap open chat with identical data.
            mUserInfo.setSn(mV2XRoadEventEntity.getSn());
            mUserInfo.setUserHead(mV2XRoadEventEntity.getHeadImgUrl());
            mUserInfo.setUserName("蘑菇用户");
            mUserInfo.setGender("男");  //设置用户性别
            mUserInfo.setAge(30);
            mNoveltyInfo.setUserInfo(mUserInfo);
            triggerCallChart(mNoveltyInfo);  //打开聊天
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    private V2XVoiceCallbackListener v2XVoiceCallbackLickListener = (name, cmd) -> {
        // Likes the marker of whichever event initView bound last.
        triggerZan(mNoveltyInfo);
    };

    @Override
    public void initView(V2XEventShowEntity mV2XEventShowEntity) {
        mV2XRoadEventEntity = mV2XEventShowEntity.getV2XPushMessageEntity();

        // A new marker on each bind keeps handlers from seeing the previous message's location.
        mNoveltyInfo = new MarkerExploreWay();
        mNoveltyInfo.setSn(mV2XRoadEventEntity.getSn());
        mNoveltyInfo.setInfoId(mV2XRoadEventEntity.getSceneId());

        MarkerLocation location = new MarkerLocation();
        location.setLat(mV2XRoadEventEntity.getLat());
        location.setLon(mV2XRoadEventEntity.getLon());

        mNoveltyInfo.setLocation(location);

        if (!TextUtils.isEmpty(mV2XRoadEventEntity.getMsgImgUrl())) {
            // With no URL the image is cleared, so a recycled card does not keep the previous
            // event's picture.
            V2XServiceManager.getImageLoader().displayImage(mV2XRoadEventEntity.getMsgImgUrl(), ivImg);
        } else {
            ivImg.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(mV2XRoadEventEntity.getHeadImgUrl())) {
            V2XServiceManager.getImageLoader().displayImage(mV2XRoadEventEntity.getHeadImgUrl(), ivReportHead);
        } else {
            ivReportHead.setImageDrawable(null);
        }

        // Scene ids 100015 and 100016 show navigate and chat, and 100017 shows only like; both
        // branches hide the report buttons. Any other id leaves visibility as the previous bind
        // set it.
        switch (mV2XRoadEventEntity.getSceneId()) {
            case "100015":
            case "100016":
                ivRoadEventNav.setVisibility(View.VISIBLE);
                ivRoadCallChart.setVisibility(View.VISIBLE);
                ivRoadReportTrue.setVisibility(View.GONE);
                ivRoadReportErr.setVisibility(View.GONE);
                ivRoadEventLike.setVisibility(View.GONE);
                break;
            case "100017":
                ivRoadEventLike.setVisibility(View.VISIBLE);
                ivRoadCallChart.setVisibility(View.GONE);
                ivRoadEventNav.setVisibility(View.GONE);
                ivRoadReportTrue.setVisibility(View.GONE);
                ivRoadReportErr.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void delayedCloseWindow() {
        // Closes the push-event scenario one second later through the card's message queue.
        itemView.postDelayed(() -> {
            V2XPushEventScenario.getInstance().close();
        }, 1000);
    }
}

/*
 * Binds one road event into a detail card showing the first media image, the reporter's avatar,
 * the type badge, the address, the distance, the time and an optional live-car button, and wires
 * touch and voice actions for like, true or false report, chat and reporter info. initView stores
 * the bound item in fields. The voice callbacks and most click handlers read those fields when
 * they fire, so they act on the latest binding. For events with upload type "1", requestUserInfo
 * looks up the reporter by sn and then checks whether they are online; only then does it show the
 * chat button and set isCanCall. Voice commands are registered while the card is attached to a
 * window and removed when it is detached.
 */
package com.pridator.module.v2x.adapter.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridator.commons.network.Utils;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XEventShowEntity;
import com.pridator.module.v2x.entity.V2XLiveCarInfoEntity;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.entity.net.V2XOnLineStatusResponse;
import com.pridator.module.v2x.entity.net.V2XUserInfoRes;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.scenario.scene.livecar.V2XRoadLiveCarScenario;
import com.pridator.module.v2x.scenario.scene.road.V2XRoadEventScenario;
import com.pridator.module.v2x.scenario.scene.road.V2XRoadEventWindow;
import com.pridator.module.v2x.utils.EventTypeUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.utils.ArrayUtils;
import com.pridator.utils.DateTimeUtils;
import com.pridator.utils.PreferencesUtils;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description : V2X路况详情
 */
public class V2XRoadEventVH extends V2XBaseViewHolder<V2XEventShowEntity> {


    private static final String TAG = "V2XRoadEventVH";
    /**
     * The views are looked up once in init and reused across bindings, so initView resets each
     * view it may have changed before.
     */
    private MogoImageView ivEventImg;
    private MogoImageView ivReportHead;
    private TextView tvEventTypeTitle;
    private TextView tvEventAddress;
    private TextView tvEventDistance;
    private TextView tvEventTime;
    private ImageView ivEventLive;
    private ImageView ivEventCallChart;
    private ImageView ivEventZan;
    private ImageView ivEventReportTrue;
    private ImageView ivEventReportErr;

    /**
     * These fields hold the state of the latest initView call. The voice listeners and the async
     * user-info callbacks read them, and requestUserInfo compares against mNoveltyInfo to drop
     * replies meant for an earlier binding.
     */
    private V2XEventShowEntity mV2XEventShowEntity;
    private MarkerExploreWay mNoveltyInfo;
    /**
     * Reporter info is taken from the event and later created or overwritten by requestUserInfo.
     * It is null when the event carries none and no lookup has succeeded.
     */
    private MarkerUserInfo mUserInfo;
    private V2XRoadEventEntity mV2XRoadEventEntity;
    /**
     * True only after the online check reports the reporter online. initView resets it to false on
     * each binding, and the chat voice command is ignored while it is false.
     */
    private boolean isCanCall = false;

    /**
     * The chat voice command acts only if chat was enabled, reporter info is known, the reporter's
     * sn differs from this device's sn and the GME type preference is 0. These are the same
     * conditions requestUserInfo checks before it shows the chat button.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackCallListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String text, Intent intent) {
            if (isCanCall && mUserInfo != null && !Utils.getSn().equals(mUserInfo.getSn())
                    && PreferencesUtils.instance().getGMEType() == 0) {
                triggerCallChart(mNoveltyInfo);
            }
        }
    };


    /**
     * The like, report and car-info voice listeners act on whatever event is bound when the
     * command arrives, with no further checks.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackLickListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String text, Intent intent) {
            triggerZan(mNoveltyInfo);
        }
    };

    private V2XVoiceCallbackListener v2XVoiceCallbackReportTrueListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String text, Intent intent) {
            triggerReportTrue(mNoveltyInfo);
        }
    };

    private V2XVoiceCallbackListener v2XVoiceCallbackReportErrorListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String text, Intent intent) {
            triggerReportErr(mNoveltyInfo);
        }
    };

    /**
     * This listener passes the whole show entity because the live-car list is held on it, not on
     * the novelty info.
     */
    private V2XVoiceCallbackListener v2XVoiceOpenLiveListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String text, Intent intent) {
            showLiveCar(mV2XEventShowEntity);
        }
    };

    private V2XVoiceCallbackListener v2xVoiceOpenCarInfoListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String text, Intent intent) {
            triggerIVReportHead(mNoveltyInfo);
        }
    };

    /**
     * Inflates the card without attaching it to the parent and finds the views once. Voice
     * registration is tied to the window attach state, so the commands are registered only while
     * the card is attached.
     */
    public V2XRoadEventVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_v2x_event_detail, parent, false));
        init(itemView);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                V2XVoiceManager.INSTANCE
                        .registerWakeCmd("com.zaltatro.onlinecar.chat", v2XVoiceCallbackCallListener)
                        .registerWakeCmd("com.zaltatro.thumsup", v2XVoiceCallbackLickListener)
                        .registerUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP", v2XVoiceCallbackCallListener)
                        .registerUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP", v2XVoiceCallbackLickListener)
                        .registerUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_TRUE", v2XVoiceCallbackReportTrueListener)
                        .registerUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_ERROR", v2XVoiceCallbackReportErrorListener)
                        .registerUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_CAR_INFO_UN_WAKEUP", v2xVoiceOpenCarInfoListener)
                ;
                // The live-car commands depend on the bound item, so they are added only when it
                // has live cars. initView also adds them when it binds such an item.
                if (mV2XEventShowEntity != null && !ArrayUtils.isEmpty(mV2XEventShowEntity.getV2XLiveCarList())) {
                    V2XVoiceManager.INSTANCE
                            .registerWakeCmd("com.zaltatro.auxiliaryDriving.liveBroadcastAhead", v2XVoiceOpenLiveListener)
                            .registerUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP", v2XVoiceOpenLiveListener)
                    ;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Log.d(TAG, "onViewDetachedFromWindow unRegister");
                // Removes every command that either path registers, including the live-car ones
                // even when they were never added.
                V2XVoiceManager.INSTANCE
                        .unRegisterWakeCmd("com.zaltatro.onlinecar.chat")
                        .unRegisterWakeCmd("com.zaltatro.thumsup")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_TRUE")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_ERROR")
                        .unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_CAR_INFO_UN_WAKEUP")
                        .unRegisterWakeCmd("com.zaltatro.auxiliaryDriving.liveBroadcastAhead")
                        .unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP")
                ;
            }
        });


    }


    /**
     * Caches the view references that initView and the callbacks use.
     */
    private void init(View view) {
        ivEventImg = view.findViewById(R.id.ivEventImg);
        ivReportHead = view.findViewById(R.id.ivEventHead);
        tvEventTypeTitle = view.findViewById(R.id.tvEventTypeTitle);
        tvEventAddress = view.findViewById(R.id.tvEventAddress);
        tvEventDistance = view.findViewById(R.id.tvEventDistance);
        tvEventTime = view.findViewById(R.id.tvEventTime);
        ivEventLive = view.findViewById(R.id.ivEventLive);
        ivEventCallChart = view.findViewById(R.id.ivEventCallChart);
        ivEventZan = view.findViewById(R.id.ivEventZan);
        ivEventReportTrue = view.findViewById(R.id.ivEventReportTrue);
        ivEventReportErr = view.findViewById(R.id.ivEventReportErr);
    }


    @Override
    public void initView(V2XEventShowEntity item) {
        // A null item leaves the card as it was last bound. A null road event stops the binding
        // right after the item is stored.
        if (item == null) return;
        // Any exception while binding is printed and swallowed, so the card can be left partly
        // updated.
        try {
            this.mV2XEventShowEntity = item;
            this.mV2XRoadEventEntity = item.getV2XRoadEventEntity();
            if (mV2XRoadEventEntity == null) return;
            mNoveltyInfo = mV2XRoadEventEntity.getNoveltyInfo();
            // All visible content comes from the novelty info; without it nothing below is bound.
            if (mNoveltyInfo != null) {
                mUserInfo = mNoveltyInfo.getUserInfo();
                if (!ArrayUtils.isEmpty(mNoveltyInfo.getItems())) {
                    // Only the first media item is shown. An empty thumbnail falls back to its
                    // url, and if both are empty the image is cleared.
                    String thumbnail = mNoveltyInfo.getItems().get(0).getThumbnail();
                    if (TextUtils.isEmpty(thumbnail)){
                        thumbnail = mNoveltyInfo.getItems().get(0).getUrl();
                    }

                    if (!TextUtils.isEmpty(thumbnail)) {
                        V2XServiceManager.getImageLoader().displayImage(thumbnail, ivEventImg);
                    } else {
                        ivEventImg.setImageDrawable(null);
                    }
                } else {
                    ivEventImg.setImageDrawable(null);
                }

                // The avatar is cleared when it is missing so that a reused card does not keep the
                // previous reporter's image.
                if (mNoveltyInfo.getUserInfo() != null && !TextUtils.isEmpty(mNoveltyInfo.getUserInfo().getUserHead())) {
                    V2XServiceManager.getImageLoader().displayImage(mNoveltyInfo.getUserInfo().getUserHead(), ivReportHead);
                } else {
                    ivReportHead.setImageDrawable(null);
                }

                // An empty type string leaves the badge text and background from the previous
                // binding.
                String poiTypeStr = EventTypeUtils.getPoiTypeStr(mNoveltyInfo.getPoiType());
                if (!TextUtils.isEmpty(poiTypeStr)) {
                    tvEventTypeTitle.setText(poiTypeStr);
                    tvEventTypeTitle.setBackgroundResource(EventTypeUtils.getPoiTypeBg(mNoveltyInfo.getPoiType()));
                }

                tvEventAddress.setText(mNoveltyInfo.getAddr());
                // The distance is truncated, not rounded: 152.8 is shown as 152 followed by M.
                tvEventDistance.setText("距离 " + ((int) mNoveltyInfo.getDistance()) + "M");

                // generateTime is read as epoch milliseconds and formatted in the device's default
                // time zone with the pattern yyyy/MM/dd HH:mm.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mNoveltyInfo.getGenerateTime());
                String dateStr = DateTimeUtils.printCalendarByPattern(calendar, "yyyy/MM/dd HH:mm");
                if (!TextUtils.isEmpty(dateStr)) {
                    tvEventTime.setText(dateStr);
                }

                if (!ArrayUtils.isEmpty(mV2XEventShowEntity.getV2XLiveCarList())) {
                    ivEventLive.setVisibility(View.VISIBLE);
                    // These live-car commands are registered only when live cars exist. The detach
                    // listener removes them and attach registers them again.
                    V2XVoiceManager.INSTANCE
                            .registerWakeCmd("com.zaltatro.auxiliaryDriving.liveBroadcastAhead", v2XVoiceOpenLiveListener)
                            .registerUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP", v2XVoiceOpenLiveListener)
                    ;
                    // This handler uses the captured item, not the field.
                    ivEventLive.setOnClickListener(v -> {
                        showLiveCar(item);
                    });
                } else {
                    ivEventLive.setVisibility(View.GONE);
                }

                // Report buttons and the chat button always start hidden and the like button visible,
                // whatever the previous binding showed.
                ivEventReportTrue.setVisibility(View.GONE);
                ivEventReportErr.setVisibility(View.GONE);
                ivEventCallChart.setVisibility(View.GONE);
                isCanCall = false;
                ivEventZan.setVisibility(View.VISIBLE);

                // Only events with upload type "1" look up the reporter; for any other type the
                // chat button stays hidden.
                if (!TextUtils.isEmpty(mNoveltyInfo.getUploadType()) && mNoveltyInfo.getUploadType().equals("1")) {
                    requestUserInfo(mNoveltyInfo);
                }

                // These handlers read mNoveltyInfo when clicked, so they act on the latest bound
                // event.
                ivEventReportTrue.setOnClickListener(v -> triggerReportTrue(mNoveltyInfo));
                ivEventReportErr.setOnClickListener(v -> triggerReportErr(mNoveltyInfo));
                ivEventCallChart.setOnClickListener(v -> {
                    // The button is hidden before the chat starts, so it cannot be tapped again.
                    ivEventCallChart.setVisibility(View.GONE);
                    triggerCallChart(mNoveltyInfo);
                });
                ivEventZan.setOnClickListener(v -> triggerZan(mNoveltyInfo));
                ivReportHead.setOnClickListener(v -> triggerIVReportHead(mNoveltyInfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Wraps each live car in a show entity with view type 1007 that also carries this card's road
     * event. It hands the list to the live-car scenario as a shown road live-car warning and then
     * stops the road event window's countdown. The cast requires that window to be a
     * V2XRoadEventWindow, or a ClassCastException is thrown.
     */
    private void showLiveCar(V2XEventShowEntity item) {
        if (item != null && !ArrayUtils.isEmpty(item.getV2XLiveCarList())) {
            List<V2XEventShowEntity> liveCarList = new ArrayList<>();
            for (V2XLiveCarInfoEntity info : item.getV2XLiveCarList()) {
                V2XEventShowEntity showEntity = new V2XEventShowEntity();
                showEntity.setViewType(1007);
                showEntity.setV2XLiveCarInfoRes(info);
                showEntity.setV2XRoadEventEntity(mV2XRoadEventEntity);
                liveCarList.add(showEntity);
            }
            Logger.d("V2X_UI", "要展示的直播：" + GsonUtil.jsonFromObject(liveCarList));
            //展示直播列表
            V2XMessageEntity<List<V2XEventShowEntity>> content = new V2XMessageEntity<>();
            content.setType(V2XMessageEntity.V2XTypeEnum.ALERT_ROAD_LIVE_CAR_WARNING);
            content.setContent(liveCarList);
            content.setShowState(true);
            V2XRoadLiveCarScenario.getInstance().init(content);
            ((V2XRoadEventWindow)V2XRoadEventScenario.getInstance().getV2XWindow()).
                    stopCountDown();
        }
    }


    /**
     * Runs two chained asynchronous steps. It fetches the reporter's profile by sn and then, for
     * another user when GME type is not 1, asks whether they are online. The chat button is shown
     * and isCanCall set only when that query returns code 0 and online.
     */
    private void requestUserInfo(MarkerExploreWay noveltyInfo) {
        Logger.d("V2X_UI", "上报事件的用户SN：" + noveltyInfo.getSn());
        // An empty reporter sn skips the lookup, so the chat button stays hidden.
        if (!TextUtils.isEmpty(noveltyInfo.getSn())) {
            V2XServiceManager.getV2XRefreshModel()
                    .queryUserInfoBySn(noveltyInfo.getSn(), new V2XRefreshCallback<V2XUserInfoRes>() {
                        @Override
                        public void onSuccess(V2XUserInfoRes output) {
                            // The holder may be rebound before the reply arrives. This identity
                            // check drops replies for an earlier event.
                            if (noveltyInfo != mNoveltyInfo) return;
                            if (null != output && null != output.getResult() &&
                                    null != output.getResult().getInfo()) {
                                V2XUserInfoRes.Result.Info info = output.getResult().getInfo();
                                // The existing reporter object is reused, so fields the reply does
                                // not set keep their values. It is stored back on the event, so a
                                // later binding of the same event sees it.
                                if (mUserInfo == null) {
                                    mUserInfo = new MarkerUserInfo();
                                }
                                mUserInfo.setSn(info.getSn());

                                try {
                                    // An age that is not a number is printed, and the previous age
                                    // is kept.
                                    if (!TextUtils.isEmpty(info.getCardIdAge())) {
                                        mUserInfo.setAge(Integer.parseInt(info.getCardIdAge()));
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                mUserInfo.setUserName(info.getUserNickName());
                                mUserInfo.setUserHead(info.getHeadImgUrl());
                                mUserInfo.setGender(info.getCardIdSex());

                                mNoveltyInfo.setUserInfo(mUserInfo);

                                // Chat is never offered when the reporter's sn equals this
                                // device's sn.
                                if (Utils.getSn().equals(mUserInfo.getSn())) {
                                    ivEventCallChart.setVisibility(View.GONE);
                                } else {
                                    // GME type 1 disables chat, and isCanCall stays false as
                                    // initView set it.
                                    if (PreferencesUtils.instance().getGMEType() == 1) {
                                        ivEventCallChart.setVisibility(View.GONE);
                                        return;
                                    }
                                    // The online check runs on the io scheduler, and its result is
                                    // handled on the main thread, where the view updates must
                                    // happen.
                                    V2XServiceManager.getV2XRefreshModel().isOnLine(mUserInfo.getSn())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<V2XOnLineStatusResponse>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onNext(V2XOnLineStatusResponse onLineStatusResponse) {
                                                    // The same stale-binding check as in onSuccess.
                                                    if (noveltyInfo != mNoveltyInfo) return;
                                                    if (onLineStatusResponse.getCode() == 0 &&
                                                            onLineStatusResponse.getResult() != null &&
                                                            onLineStatusResponse.getResult().isOnLine()) {
                                                        ivEventCallChart.setVisibility(View.VISIBLE);
                                                        isCanCall = true;
                                                    } else {
                                                        ivEventCallChart.setVisibility(View.GONE);
                                                        isCanCall =false;
                                                    }
                                                }

                                                // A failed online check changes nothing, so the chat
                                                // button stays hidden as initView left it.
                                                @Override
                                                public void onError(Throwable e) {
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });
                                }
                            }
                        }

                        @Override
                        public void onFail(String errMsg) {
                            // A failed lookup hides chat unless the holder has moved on to another
                            // event.
                            if (noveltyInfo != mNoveltyInfo) return;
                            ivEventCallChart.setVisibility(View.GONE);
                            isCanCall = false;
                        }
                    });
        }
    }

    /**
     * 延时关闭弹窗
     */
    @Override
    public void delayedCloseWindow() {
        // After 1000 ms, on the main thread, removes the road event window's view from the window
        // manager and then closes that scenario.
        itemView.postDelayed(() -> {
            V2XServiceManager.getIMogoWindowManager().removeView(V2XRoadEventScenario.getInstance().getV2XWindow().getView());
            V2XRoadEventScenario.getInstance().close();
        }, 1000);
    }
}

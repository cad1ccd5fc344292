/*
 * Shows a card for another driver's help request and lets the user navigate to that driver, open a
 * chat with them or view their profile, by tap or by voice command. The constructor wires the
 * navigate button and ties voice-command registration to the card's attach and detach. initView
 * copies the pushed message into a shared user record and a fresh location marker, which each
 * handler reads when it fires. The call button appears only after an asynchronous online check
 * succeeds, and that check also sets the flag the voice chat command consults.
 */
package com.pridator.module.v2x.adapter.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XEventShowEntity;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.entity.net.V2XOnLineStatusResponse;
import com.pridator.module.v2x.scenario.scene.seek.V2XSeekHelpScenario;
import com.pridator.module.v2x.utils.SpanUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.utils.CheckUtils;
import com.pridator.utils.PreferencesUtils;
import com.pridator.utils.TipToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description 他人求助事件
 */
public class V2XOtherSeekHelpVH extends V2XBaseViewHolder<V2XEventShowEntity> {
    /**
     * Set only by the online-status query; the voice chat command checks it because a voice
     * command does not go through the call button, which may be hidden.
     */
    private boolean isCanCall = false;
    /**
     * Subscription of the pending online-status query, kept so the next bind can cancel it.
     */
    private Disposable mOnLineDisposable;
    private V2XPushMessageEntity mV2XPushMessageEntity;  //其他车辆消息
    /**
     * One instance reused across binds; initView overwrites its fields and links it into each new
     * marker.
     */
    private MarkerUserInfo mUserInfo = new MarkerUserInfo();
    /**
     * Rebuilt on every bind and null until the first initView, so a handler that fires earlier
     * passes null on.
     */
    private MarkerExploreWay mNoveltyInfo;
    private MogoImageView ivHead;
    private TextView tvName;
    private TextView tvDistance;
    private TextView tvEventTime;
    private ImageView ivCall;
    private ImageView ivNavi;

    public V2XOtherSeekHelpVH(ViewGroup parent) {
        // Inflates without attaching, since the list adds the view itself, and looks the views up
        // once so every later bind reuses them.
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_v2x_fault_help, parent, false));
        ivHead = itemView.findViewById(R.id.ivFaultHelpHead);
        tvName = itemView.findViewById(R.id.tvFaultHelpName);
        tvDistance = itemView.findViewById(R.id.tvFaultHelpDistance);
        tvEventTime = itemView.findViewById(R.id.tvFaultHelpEventTime);
        ivCall = itemView.findViewById(R.id.ivFaultHelpEventCall);
        ivNavi = itemView.findViewById(R.id.ivFaultHelpEventNavi);
        //导航点击监听
        ivNavi.setOnClickListener(v -> {
            // With no connection only a toast is shown, and neither navigation nor the help
            // response is sent.
            if (!CheckUtils.isNetworkConnected(ContextHolderUtil.getContext())) {
                TipToast.tip(R.string.poor_network);
                return;
            }
            // Navigation starts before the help response is reported, and both use the data of the
            // current bind.
            triggerStartNavi(mNoveltyInfo);
            V2XServiceManager.getV2XRefreshModel()
                    .respondingToHelp(mUserInfo.getSn());
        });
        //添加监听
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View view) {
                // Registering on attach limits voice control to the card on screen; the callback
                // fields are already set here because field initializers run before the
                // constructor body.
                V2XVoiceManager.INSTANCE.registerWakeCmd("com.zaltatro.navi", mNaviCb)
                        .registerUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP", mNaviCb)
                        .registerWakeCmd("com.zaltatro.onlinecar.chat", mCallChartingCb)
                        .registerUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP", mCallChartingCb)
                        .registerUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_CAR_INFO_UN_WAKEUP", mVoiceOpenCarInfoLis);  //语音控制查看个人信息

            }

            @Override
            public void onViewDetachedFromWindow(final View view) {
                // Removes the same five keys registered on attach, so a detached card stops
                // reacting to voice.
                V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zaltatro.navi")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP")
                        .unRegisterWakeCmd("com.zaltatro.onlinecar.chat")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP")
                        .unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_CAR_INFO_UN_WAKEUP");
            }
        });
    }

    /**
     * Reads mNoveltyInfo when invoked, so it targets whichever message initView bound last.
     */
    private V2XVoiceCallbackListener mNaviCb = (name, cmd) -> {
        triggerStartNavi(mNoveltyInfo);  // 开启导航
    };

    private V2XVoiceCallbackListener mCallChartingCb = (name, cmd) -> {
        // The voice path repeats the checks that hide the call button: the peer must be online,
        // must not be the local device's own serial, and the GME type must be 0.
        try {
            //具备通话功能的时候才能语音唤醒拨打电话
            if (isCanCall && !Utils.getSn().equals(mV2XPushMessageEntity.getSn())
                    && PreferencesUtils.instance().getGMEType() == 0) {
                // Relinks the shared user record before opening chat.
                mNoveltyInfo.setUserInfo(mUserInfo);
                triggerCallChart(mNoveltyInfo);  //打开聊天
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    private V2XVoiceCallbackListener mVoiceOpenCarInfoLis = (name, cmd) -> {
        // 查看个人信息
        triggerIVReportHead(mNoveltyInfo);
    };

    @Override
    public void initView(V2XEventShowEntity mV2XEventShowEntity) {
        // Cancels a still-running online query from the previous bind so its late result cannot
        // change the call button for the new message.
        if (mOnLineDisposable != null) {
            mOnLineDisposable.dispose();
            mOnLineDisposable = null;
        }
        mV2XPushMessageEntity = mV2XEventShowEntity.getV2XPushMessageEntity();
        try {
            // Any exception while copying is only logged, leaving mNoveltyInfo as the previous
            // bind left it, or null.
            mUserInfo.setSn(mV2XPushMessageEntity.getSn());
            mUserInfo.setUserHead(mV2XPushMessageEntity.getHeadImgUrl());
            mUserInfo.setUserName(mV2XPushMessageEntity.getDisplayName());
            mUserInfo.setGender(mV2XPushMessageEntity.getSex());  //设置用户性别
            // The age is a fixed 30, not taken from the message.
            mUserInfo.setAge(30);
            MarkerLocation location = new MarkerLocation();
            location.setLon(mV2XPushMessageEntity.getLon());
            location.setLat(mV2XPushMessageEntity.getLat());
            mNoveltyInfo = new MarkerExploreWay();
            mNoveltyInfo.setLocation(location);
            mNoveltyInfo.setUserInfo(mUserInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ivHead.setOnClickListener(v -> {
            triggerIVReportHead(mNoveltyInfo);
        });
        //自己发布的求助不显示电话
        if (Utils.getSn().equals(mV2XPushMessageEntity.getSn())) {
            // The sender's serial matches the local device, so no call option is offered for one's
            // own request.
            ivCall.setVisibility(View.GONE);
        }else{
            //没广场不打电话-隐藏电话
            if(PreferencesUtils.instance().getGMEType()==1){
                // GME type 1 hides the call button without querying; any other value goes on to
                // the online check.
                ivCall.setVisibility(View.GONE);
            }else{
                //查询求助人是否在线(在线的sn是才要展示打电话)
                V2XServiceManager.getV2XRefreshModel().isOnLine(mV2XPushMessageEntity.getSn())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<V2XOnLineStatusResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Stored so the next initView can dispose it.
                                mOnLineDisposable = d;
                            }
                            @Override
                            public void onNext(V2XOnLineStatusResponse response) {
                                // Only code 0 with a non-null result reporting online shows the
                                // button; a non-zero code, a missing result or an offline status
                                // hides it and clears the flag.
                                if (response.getCode() == 0 && response.getResult() != null) {
                                    if (response.getResult().isOnLine()) {
                                        ivCall.setVisibility(View.VISIBLE);
                                        isCanCall = true;
                                    } else {
                                        ivCall.setVisibility(View.GONE);
                                        isCanCall = false;
                                    }
                                } else {
                                    ivCall.setVisibility(View.GONE);
                                    isCanCall = false;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request is treated the same as offline.
                                ivCall.setVisibility(View.GONE);
                                isCanCall = false;
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }
        //打电话点击监听
        ivCall.setOnClickListener(v -> {
            // The help response is reported on every tap, ahead of the fast-click guard, which
            // only throttles opening chat.
            V2XServiceManager.getV2XRefreshModel()
                    .respondingToHelp(mUserInfo.getSn());
            if (!V2XUtils.isFastClick()) {
                try {
                    triggerCallChart(mNoveltyInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only a missing resource is caught here; any other runtime error from this block
        // propagates.
        try {
            // Loading is skipped when the avatar URL is empty.
            if (!TextUtils.isEmpty(mV2XPushMessageEntity.getHeadImgUrl())) {
                V2XServiceManager.getImageLoader().displayImage(mV2XPushMessageEntity.getHeadImgUrl(), ivHead);
            }
            tvName.setText(mV2XPushMessageEntity.getDisplayName());
            // Over 1000 the distance shows in whole kilometres: the cast applies before the
            // division, so 2500.7 becomes 2500, and 2500 / 1000 gives 2 km; exactly 1000 still
            // shows as 1000 m.
            if (mV2XPushMessageEntity.getDistance() > 1000) {
                SpanUtils.with(tvDistance)
                        .append("距离\n")
                        .setFontSize((int) itemView.getResources().getDimension(R.dimen.module_v2x_event_distance_title))
                        .append((int) mV2XPushMessageEntity.getDistance() / 1000 + "").setBold()
                        .setFontSize((int) itemView.getResources().getDimension(R.dimen.module_v2x_event_distance_text))
                        .append("km")
                        .setFontSize((int) itemView.getResources().getDimension(R.dimen.module_v2x_event_distance_title))
                        .create();
            } else {
                // The distance is truncated to whole metres, e.g. 850.9 shows 850 m, with the
                // number bold and sized apart from the label and the unit.
                SpanUtils.with(tvDistance)
                        .append("距离\n")
                        .setFontSize((int) itemView.getResources().getDimension(R.dimen.module_v2x_event_distance_title))
                        .append((int) mV2XPushMessageEntity.getDistance() + "").setBold()
                        .setFontSize((int) itemView.getResources().getDimension(R.dimen.module_v2x_event_distance_text))
                        .append("m")
                        .setFontSize((int) itemView.getResources().getDimension(R.dimen.module_v2x_event_distance_title))
                        .create();
            }

            // createTime is read as epoch milliseconds and formatted as 24-hour hours and minutes
            // in the device time zone, e.g. 14:05.
            String eventTime = String.format("%s发布求助信息", new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(mV2XPushMessageEntity.getCreateTime())));
            tvEventTime.setText(eventTime);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delayedCloseWindow() {
        // Closes the seek-help scenario one second later through the card's message queue.
        itemView.postDelayed(() -> {
            V2XSeekHelpScenario.getInstance().close();
        }, 1000);
    }

}

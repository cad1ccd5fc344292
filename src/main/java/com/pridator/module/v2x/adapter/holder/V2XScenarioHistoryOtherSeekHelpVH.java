/*
 * Binds one stored help request from another driver into a history row. initView parses the row's
 * JSON into a push message entity and fills the name, avatar, distance and time. It also builds a
 * location-plus-user object that the navigate and call buttons pass on when tapped. The call
 * button starts hidden and appears only after an asynchronous online check succeeds.
 * delayedCloseWindow needs a prior initView, because it marks the record kept from that bind as
 * disposed and then hides the event panel.
 */
package com.pridator.module.v2x.adapter.holder;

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
import com.pridator.module.v2x.entity.V2XHistoryScenarioData;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.entity.net.V2XOnLineStatusResponse;
import com.pridator.module.v2x.fragment.V2XEventPanelFragment;
import com.pridator.module.v2x.utils.SpanUtils;
import com.pridator.module.v2x.utils.V2XSQLiteUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.utils.CheckUtils;
import com.pridator.utils.PreferencesUtils;
import com.pridator.utils.TipToast;
import com.pridator.utils.network.utils.GsonUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class V2XScenarioHistoryOtherSeekHelpVH extends V2XBaseViewHolder<V2XHistoryScenarioData> {

    private TextView mTagEventType;
    private TextView mTagEventEvaluate;
    private MogoImageView mIvFaultHelpHead;
    private TextView mTvFaultHelpName;
    private TextView mTvFaultHelpEventTime;
    private TextView mTvFaultHelpDistance;
    private ImageView mIvFaultHelpEventCall;
    private ImageView mIvFaultHelpEventNavi;
    //对方的个人信息
    private MarkerUserInfo mUserInfo = new MarkerUserInfo();
    /**
     * Rebuilt on each bind; both click handlers read it only when tapped, so they use the row that
     * is bound at that moment.
     */
    private MarkerExploreWay mNoveltyInfo;
    private V2XHistoryScenarioData mOldScenarioData;
    /**
     * Subscription of the pending online check, kept so the next bind can cancel it.
     */
    private Disposable mOnLineDisposable;

    public V2XScenarioHistoryOtherSeekHelpVH(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_v2x_scennario_history_other_help, viewGroup, false));
        mTagEventType = itemView.findViewById(R.id.tagEventType);
        mTagEventEvaluate = itemView.findViewById(R.id.tagEventEvaluate);
        mIvFaultHelpHead = itemView.findViewById(R.id.ivFaultHelpHead);
        mTvFaultHelpName = itemView.findViewById(R.id.tvFaultHelpName);
        mTvFaultHelpEventTime = itemView.findViewById(R.id.tvFaultHelpEventTime);
        mTvFaultHelpDistance = itemView.findViewById(R.id.tvFaultHelpDistance);
        mIvFaultHelpEventCall = itemView.findViewById(R.id.ivFaultHelpEventCall);
        mIvFaultHelpEventNavi = itemView.findViewById(R.id.ivFaultHelpEventNavi);
    }

    @Override
    public void initView(V2XHistoryScenarioData v2XHistoryScenarioData) {
        // Cancel first; otherwise a late reply for the previously bound item could show or hide
        // the call button of this reused row.
        if (mOnLineDisposable != null) {
            mOnLineDisposable.dispose();
            mOnLineDisposable = null;
        }
        // Any exception here is only printed, and every step after the failing one is skipped,
        // including setting the click listeners.
        try {
            mOldScenarioData = v2XHistoryScenarioData;
            V2XPushMessageEntity entity = GsonUtil.objectFromJson(v2XHistoryScenarioData.getEventJsonData(), V2XPushMessageEntity.class);
            mUserInfo.setSn(entity.getSn());
            mUserInfo.setUserHead(entity.getHeadImgUrl());
            mUserInfo.setUserName(entity.getDisplayName());
            mUserInfo.setGender(entity.getSex());
            mUserInfo.setAge(entity.getAge());
            mTvFaultHelpName.setText(entity.getDisplayName());
            if (!TextUtils.isEmpty(entity.getHeadImgUrl())) {
                V2XServiceManager.getImageLoader().displayImage(entity.getHeadImgUrl(), mIvFaultHelpHead);
            } else {
                // Clear the avatar so a reused row does not keep the previous person's picture.
                mIvFaultHelpHead.setImageDrawable(null);
            }
            // Above 1000 the distance is shown in whole kilometers. The cast applies before the
            // division, so 2500 gives "2km" and 1999 gives "1km". Exactly 1000 takes the else
            // branch and reads "1000m".
            if (entity.getDistance() > 1000) {
                SpanUtils.with(mTvFaultHelpDistance).append((int) entity.getDistance() / 1000 + "").setBold().
                        setFontSize((int) itemView.getResources().getDimension(R.dimen.module_v2x_event_distance_text)).append("km").
                        setFontSize((int) itemView.getResources().getDimension(R.dimen.module_v2x_event_distance_title)).create();
            } else {
                SpanUtils.with(mTvFaultHelpDistance).append((int) entity.getDistance() + "").setBold().
                        setFontSize((int) itemView.getResources().getDimension(R.dimen.module_v2x_event_distance_text)).append("m").
                        setFontSize((int) itemView.getResources().getDimension(R.dimen.module_v2x_event_distance_title)).create();
            }
            // Create time is read as epoch milliseconds and reduced to hour and minute, so 08:05
            // yields "08:05发布求助信息".
            String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(entity.getCreateTime()));
            String timeString = String.format("%s发布求助信息", time);
            mTvFaultHelpEventTime.setText(timeString);
            // Inner guard so a failure while building the location object does not stop the
            // listeners and call-button setup below.
            try {
                MarkerLocation location = new MarkerLocation();
                location.setLon(entity.getLon());
                location.setLat(entity.getLat());
                mNoveltyInfo = new MarkerExploreWay();
                mNoveltyInfo.setLocation(location);
                mNoveltyInfo.setUserInfo(mUserInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Navigation needs a network connection; without one only a toast appears and neither
            // the response report nor navigation runs.
            mIvFaultHelpEventNavi.setOnClickListener(v -> {
                if (!CheckUtils.isNetworkConnected(ContextHolderUtil.getContext())) {
                    TipToast.tip(R.string.poor_network);
                    return;
                }
                V2XServiceManager.getV2XRefreshModel().respondingToHelp(mUserInfo.getSn());
                triggerStartNavi(mNoveltyInfo);
            });
            //判断是否是自己
            if (Utils.getSn().equals(entity.getSn())) {
                // A request carrying this device's own serial never gets a call button.
                mIvFaultHelpEventCall.setVisibility(View.GONE);
            } else {
                // When the stored GME type is 1, the button stays hidden and no online check is
                // made.
                if (PreferencesUtils.instance().getGMEType() == 1) {
                    mIvFaultHelpEventCall.setVisibility(View.GONE);
                } else {
                    //判断是否在线
                    mIvFaultHelpEventCall.setVisibility(View.GONE);
                    // Hidden before the request, so it stays hidden until a reply confirms the
                    // peer is online. The lookup runs on the IO scheduler and its result is
                    // handled on the main thread, where views may be changed.
                    V2XServiceManager.getV2XRefreshModel()
                            .isOnLine(entity.getSn())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<V2XOnLineStatusResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    mOnLineDisposable = d;

                                }

                                @Override
                                public void onNext(V2XOnLineStatusResponse onLineStatusResponse) {
                                    // Shown only when the code is 0, a result is present and it
                                    // reports online; every other reply hides it.
                                    if (onLineStatusResponse.getCode() == 0 && onLineStatusResponse.getResult() != null) {
                                        if (onLineStatusResponse.getResult().isOnLine()) {
                                            mIvFaultHelpEventCall.setVisibility(View.VISIBLE);
                                        } else {
                                            mIvFaultHelpEventCall.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mIvFaultHelpEventCall.setVisibility(View.GONE);
                                    }
                                }

                                // An error changes nothing, so the button keeps the hidden state
                                // set before the request.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }

            mIvFaultHelpEventCall.setOnClickListener(v -> {
                //过快点击
                if (V2XUtils.isFastClick()) {
                    return;
                }
                // No network check here, unlike navigation. Fast repeat taps are dropped, the
                // response is reported, and then the call starts; a failure while starting it is
                // only printed.
                V2XServiceManager.getV2XRefreshModel().respondingToHelp(mUserInfo.getSn());
                try {
                    triggerCallChart(mNoveltyInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the evaluate tag and writes a copy of the record with the disposed flag set to the
     * database. It then sets the same flag on the in-memory row, so a rebind sees it, and closes
     * the event panel.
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
            V2XEventPanelFragment.Companion.getInstance().hidePanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View visibility constant; in this row only the evaluate tag is affected.
     */
    void hideControlButton(int visible) {
        mTagEventEvaluate.setVisibility(visible);
    }

}

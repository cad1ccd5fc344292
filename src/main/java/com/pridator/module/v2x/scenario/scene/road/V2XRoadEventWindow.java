/*
 * Hosts the road-event detail window: a horizontally paging list that shows one event card plus
 * any live vehicles found near the event. show() registers the close and paging voice commands,
 * fills the list and starts an auto-close countdown of the event's expire time.
 * updateTopWindowInfo() rebuilds the list and starts an async nearby-vehicle query, whose result
 * onSuccess() attaches to the card. Every stop of a swipe restarts the countdown, while voice
 * paging moves the tracked position. close() unregisters the voice commands, cancels the countdown
 * and removes the view from the top view manager.
 */
package com.pridator.module.v2x.scenario.scene.road;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.adapter.V2XRoadEventAdapter;
import com.pridator.module.v2x.entity.V2XEventShowEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.entity.net.V2XLiveCarRes;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.module.v2x.voice.V2XVoicePagingListener;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：道路事件场景下的Window
 */
public class V2XRoadEventWindow extends RelativeLayout
        implements V2XRefreshCallback<V2XLiveCarRes>,
        IV2XWindow<V2XRoadEventEntity> {
    private String TAG = "V2XRoadEventDetailWindow";
    private ImageView mBtnCloseWindow;
    private RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list, so it is mutated in place and followed by
     * notifyDataSetChanged().
     */
    private List<V2XEventShowEntity> mItemList = new ArrayList<>();
    private V2XRoadEventAdapter mV2XRoadEventAdapter;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the window.
     */
    private Handler handlerV2XEvent = new Handler();
    /**
     * At most one pending auto-close; null means no countdown is scheduled.
     */
    private Runnable runnableV2XEvent;
    /**
     * Delay in milliseconds: 20000 by default and replaced by the event's expire time in show().
     */
    private int mExpireTime = 20 * 1000; //默认20秒关闭
    /**
     * Index of the page fully visible after the last swipe stopped, or -1 when none is; voice
     * paging starts from it.
     */
    private int mCurPosition;

    public V2XRoadEventWindow(Context context) {
        this(context, null);
    }

    public V2XRoadEventWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The no-argument form uses the service context and is the one the scenario singleton calls.
     */
    public V2XRoadEventWindow() {
        this(V2XServiceManager.getContext(), null);
    }

    public V2XRoadEventWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        Logger.d("V2X_UI", "V2X===初始化道路事件小窗口View。。。。。");
        LayoutInflater.from(context).inflate(R.layout.window_road_event_detail, this);
        mBtnCloseWindow = findViewById(R.id.btnCloseWindow);
        mRecyclerView = findViewById(R.id.rvRoadEventList);
        mBtnCloseWindow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        mV2XRoadEventAdapter = new V2XRoadEventAdapter(mItemList);
        mRecyclerView.setAdapter(mV2XRoadEventAdapter);
        //类ViewPager效果
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        //滑动控制自动关闭
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events with no child views are ignored.
                if (recyclerView.getChildCount() > 0) {
                    //判断当前RecyclerView已经停止滚动
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Each time scrolling stops, the visible page is recorded and the
                        // countdown restarts from the full delay, so browsing keeps the window
                        // open.
                        mCurPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        startCountDown();

                    }
                }
            }
        });
    }

    @Override
    public void show(V2XRoadEventEntity data) {
        //注册语音指令
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zaltatro.auxiliaryDriving.closeLiveBroadcast",
                        v2XVoiceCallbackCloseWindowListener)
                .registerUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP", v2XVoiceCallbackCloseWindowListener)
                .registerPagingCallback(v2XVoicePagingCallbackListener);
        updateTopWindowInfo(data);
        // The window lives for the event's expire time; for example, a value of 15000 closes it 15
        // seconds after show() unless the user swipes.
        mExpireTime = data.getExpireTime();
        startCountDown();
    }

    public void updateTopWindowInfo(V2XRoadEventEntity eventEntity) {
        Logger.d("V2X_UI", "V2X===道路事件详情:更新 Window：" + eventEntity);
        // The list is cleared first, so a null event or an unrecognized poiType leaves the window
        // empty.
        mItemList.clear();
        if (eventEntity != null) {
            int eventViewType = -1;
            String poiType = eventEntity.getPoiType();

            // Each of the ten listed codes maps to a view type from 0 to 9; any other code keeps
            // -1 and adds nothing.
            switch (poiType) {
                case "10002":
                    eventViewType = 0;
                    break;
                case "10003":
                    eventViewType = 1;
                    break;
                case "10006":
                    eventViewType = 2;
                    break;
                case "10007":
                    eventViewType = 3;
                    break;
                case "10008":
                    eventViewType = 4;
                    break;
                case "10010":
                    eventViewType = 5;
                    break;
                case "10011":
                    eventViewType = 6;
                    break;
                case "10013":
                    eventViewType = 7;
                    break;
                case "10014":
                    eventViewType = 9;
                    break;
                case "10015":
                    eventViewType = 8;
                    break;
                default:
                    break;
            }
            // All ten recognized types are handled the same way; the view type only gates whether
            // a card is added.
            switch (eventViewType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    // The list was just cleared, so this adds exactly one card of view type 1000
                    // holding the event.
                    if (mItemList.isEmpty()) {
                        V2XEventShowEntity showEntity = new V2XEventShowEntity();
                        showEntity.setViewType(1000);
                        showEntity.setV2XRoadEventEntity(eventEntity);
                        mItemList.add(showEntity);
                    }
                    //查看附近是否有在线视频车
                    V2XServiceManager.getV2XRefreshModel()
                            .queryNearbyVehicleLiveByLocation(
                                    this,
                                    eventEntity.getLocation().getLon(),
                                    eventEntity.getLocation().getLat());
                    break;
                default:
                    break;
            }
        }
        // Notifying even when nothing was added makes a previous card disappear.
        mV2XRoadEventAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(V2XLiveCarRes v2XLiveCarRes2) {
        try {
            // Live vehicles go onto the first card only, and only when a card exists and the
            // result has at least one entry; otherwise the adapter is just refreshed.
            if (!mItemList.isEmpty()
                    && v2XLiveCarRes2 != null
                    && v2XLiveCarRes2.getResult() != null
                    && v2XLiveCarRes2.getResult().getInfo() != null
                    && v2XLiveCarRes2.getResult().getInfo().size() > 0) {
                mItemList.get(0).setV2XLiveCarList(v2XLiveCarRes2.getResult().getInfo());
            }
            mV2XRoadEventAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        Logger.d("V2X_UI", "V2X===关闭 Window");

        //注销语音指令
        V2XVoiceManager.INSTANCE.unRegisterPagingCallback();
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zaltatro.auxiliaryDriving.closeLiveBroadcast")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP")
                .unRegisterWakeCmd("com.zaltatro.onlinecar.chat")
                .unRegisterWakeCmd("com.zaltatro.thumsup")
                .unRegisterWakeCmd("com.zaltatro.pathfinder.report.roadCondition")
                .unRegisterWakeCmd("com.zaltatro.auxiliaryDriving.liveBroadcastAhead")
                .unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_TRUE")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_ERROR");
        //停止倒计时
        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            runnableV2XEvent = null;
        }
        V2XServiceManager.getMogoTopViewManager().removeView(this);
    }

    @Override
    public void onFail(String errMsg) {
    }

    /**
     * 开始倒计时，结束后关闭窗口
     */
    public void startCountDown() {
        // The first call creates the runnable; later calls cancel the pending post and repost the
        // same runnable, so one countdown runs at a time and it restarts from the full
        // mExpireTime.
        if (runnableV2XEvent == null) {
            runnableV2XEvent = () -> {
                Logger.d("V2X_UI", "V2X=== Window 30秒倒计时结束。。。");
                //自动关闭销毁视图
                close();
            };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }
        Logger.d("V2X_UI", "V2X=== Window 展示开始倒计时：" + mExpireTime);
        handlerV2XEvent.postDelayed(runnableV2XEvent, mExpireTime);
    }

    /**
     * 结束倒计时
     */
    public void stopCountDown() {
        // Cancels the countdown without closing; a later startCountDown() creates a fresh
        // runnable.
        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            runnableV2XEvent = null;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener listener) {
        //no implementation
    }

    /**
     * The voice close command behaves exactly like the close button.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackCloseWindowListener = (s, intent) -> {
        close();
    };

    private V2XVoicePagingListener v2XVoicePagingCallbackListener =
            new V2XVoicePagingListener() {
                @Override
                public void onNextCallback() {
                    //下一项
                    if (mRecyclerView == null) {
                        return;
                    }
                    //底部，不执行操作
                    if (mCurPosition < 0
                            || mCurPosition >= mV2XRoadEventAdapter.getItemCount() - 1) {
                        return;
                    }
                    mRecyclerView.scrollToPosition(++mCurPosition);
                }

                @Override
                public void onPrevCallback() {
                    if (mRecyclerView == null) {
                        return;
                    }
                    //顶部，不执行操作
                    if (mCurPosition <= 0
                            || mCurPosition > mV2XRoadEventAdapter.getItemCount() - 1) {
                        return;
                    }
                    mRecyclerView.scrollToPosition(--mCurPosition);
                }
            };
}

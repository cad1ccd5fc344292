/*
 * Shows road events as a horizontal list that snaps one page at a time. A close label doubles as a
 * seconds countdown. show registers voice commands that close the window or page the list, loads
 * the entities into the adapter and starts a 30-second countdown. Every settled scroll restarts
 * that countdown. close unregisters those commands plus several other V2X voice commands, stops
 * the countdown and removes the sub view if it is still added. mCurPosition tracks the visible
 * page and is updated by both scrolling and voice paging.
 */
package com.pridator.module.v2x.scenario.scene.livecar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.adapter.V2XRoadEventAdapter;
import com.pridator.module.v2x.entity.V2XEventShowEntity;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.module.v2x.voice.V2XVoicePagingListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class V2XRoadLiveCarWindow extends RelativeLayout implements IV2XWindow<List<V2XEventShowEntity>> {
    private String TAG = "V2XRoadEventDetailWindow";
    private TextView mTvEventStubClose;
    private RecyclerView mRecyclerView;
    /**
     * The index of the page shown. It starts at 0, is set when scrolling settles, and is moved by
     * voice paging.
     */
    private int mCurPosition;
    /**
     * The adapter keeps this same list, so updates must change it in place.
     */
    private List<V2XEventShowEntity> mItemList = new ArrayList<>();
    private V2XRoadEventAdapter mV2XRoadEventAdapter;
    private Handler handlerV2XEvent = new Handler();
    private Runnable runnableV2XEvent;
    /**
     * Seconds left, as displayed on the close label.
     */
    private int countDownTime = 30;
    /**
     * Any registered close command closes the window; its arguments are ignored.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackCloseWindowListener = (s, intent) -> close();
    private V2XVoicePagingListener v2XVoicePagingCallbackListener = new V2XVoicePagingListener() {
        @Override
        public void onNextCallback() {
            if (mRecyclerView == null) {
                return;
            }
            // Moves forward only when not on the last item. With 3 items and position 2 nothing
            // happens. An empty list gives an upper bound of -1, which blocks every move.
            if (mCurPosition >= 0 && mCurPosition < mV2XRoadEventAdapter.getItemCount() - 1) {
                mCurPosition++;
                mRecyclerView.scrollToPosition(mCurPosition);
            }
        }

        @Override
        public void onPrevCallback() {
            if (mRecyclerView == null) {
                return;
            }
            // Moves back only from position 1 or later. A position of -1 blocks paging until the
            // next scroll settles.
            if (mCurPosition > 0 && mCurPosition <= mV2XRoadEventAdapter.getItemCount() - 1) {
                mCurPosition--;
                mRecyclerView.scrollToPosition(mCurPosition);
            }
        }
    };

    public V2XRoadLiveCarWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public V2XRoadLiveCarWindow() {
        // Built with the service manager's context, as the scenario does.
        this(V2XServiceManager.getContext(), null);
    }

    public V2XRoadLiveCarWindow(Context context) {
        this(context, null);
    }

    public V2XRoadLiveCarWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        Logger.w("V2X_UI","V2X===初始化道路直播视图");
        LayoutInflater.from(context).inflate(R.layout.item_v2x_road_live_car_detail, this);
        mTvEventStubClose = findViewById(R.id.tvEventStubClose);
        mRecyclerView = findViewById(R.id.rvRoadEventList);

        // The countdown label is also the tap target that closes the window.
        mTvEventStubClose.setOnClickListener((v) -> close());

        mV2XRoadEventAdapter = new V2XRoadEventAdapter(mItemList);
        mRecyclerView.setAdapter(mV2XRoadEventAdapter);
        // The snap helper makes every fling settle on exactly one item.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, the position is taken from the first fully visible item.
                // That can be -1 when none is fully visible. The countdown then restarts at 30.
                if (recyclerView.getChildCount() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mCurPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    countDownV2XEvent(30 * 1000);
                }
            }
        });
    }

    @Override
    public void show(List<V2XEventShowEntity> entityList) {
        Logger.d("V2X_UI","V2X===道路事件直播:展示 Window ：" + GsonUtil.jsonFromObject(entityList));
        // Three close commands and a paging callback are registered for as long as the window is
        // shown.
        V2XVoiceManager.INSTANCE
                .registerWakeCmd("com.zaltatro.auxiliaryDriving.closeLiveBroadcast", v2XVoiceCallbackCloseWindowListener)
                .registerUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP", v2XVoiceCallbackCloseWindowListener)
                .registerUnWakeVoice("COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP", v2XVoiceCallbackCloseWindowListener)
                .registerPagingCallback(v2XVoicePagingCallbackListener);

        updateTopWindowInfo(entityList);

        // Starts counting down each time the window is shown.
        countDownV2XEvent(30 * 1000);
    }


    /**
     * 更新信息
     */
    private void updateTopWindowInfo(List<V2XEventShowEntity> list) {
        // Clearing and refilling the list, rather than replacing it, keeps the adapter's reference
        // valid.
        mItemList.clear();
        mItemList.addAll(list);
        mV2XRoadEventAdapter.notifyDataSetChanged();
    }

    @Override
    public void close() {
        Logger.d("V2X_UI","V2X===关闭Window");

        //清除展示语音
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zaltatro.auxiliaryDriving.closeLiveBroadcast");
        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP");
        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP");
        V2XVoiceManager.INSTANCE.unRegisterPagingCallback();
        // Also drops chat, like, report and feedback commands that this class does not register
        // itself.
        V2XVoiceManager.INSTANCE
                .unRegisterWakeCmd("com.zaltatro.onlinecar.chat")
                .unRegisterWakeCmd("com.zaltatro.thumsup")
                .unRegisterWakeCmd("com.zaltatro.pathfinder.report.roadCondition")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_TRUE")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_ERROR");
        // Stops the ticking and drops the runnable, so a later countdown creates a fresh one.
        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            runnableV2XEvent = null;
        }
        // Removes the view only if it is still added, so a second close (for example a voice
        // command after the countdown) does nothing here.
        if (V2XServiceManager.getMogoTopViewManager().isViewAdded(this)) {
            V2XServiceManager.getMogoTopViewManager().removeSubView(this);
        }
    }

    /**
     * The listener is not kept.
     */
    @Override
    public void setWindowStatusListener(V2XWindowStatusListener listener) {

    }

    /**
     * Ticks once a second: the first tick shows "30s" and leaves 29, and the thirtieth shows "1s"
     * and reaches 0, which closes the window. close then cancels the tick already reposted. The
     * interval argument is only logged.
     */
    public void countDownV2XEvent(int timeInterval) {
        if (runnableV2XEvent == null) {
            runnableV2XEvent = () -> {
                mTvEventStubClose.setText((countDownTime--) + "s");
                handlerV2XEvent.postDelayed(runnableV2XEvent, 1000);
                if (countDownTime <= 0) {
                    close();
                }
            };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }
        Logger.d("V2X_UI","V2X=== Window 展示开始倒计时：" + timeInterval);
        // Reset on every call, so a settled scroll restarts the full 30 seconds.
        countDownTime = 30;
        handlerV2XEvent.postDelayed(runnableV2XEvent, 1000);
    }

    @Override
    public View getView() {
        return this;
    }

}

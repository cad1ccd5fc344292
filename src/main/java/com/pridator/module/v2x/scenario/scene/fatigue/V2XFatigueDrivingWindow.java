/*
 * Shows one pushed road event as a single card in a horizontally paging list, and removes itself
 * from the top view layer after the event's expire time. show replaces the list content with one
 * item and starts the countdown. Each time the list comes to rest after a scroll, the countdown
 * starts again, so the window stays while the user interacts with it. close cancels the pending
 * runnable and removes the view. The handler and runnable are static, so every instance of the
 * class shares them.
 */
package com.pridator.module.v2x.scenario.scene.fatigue;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.adapter.V2XRoadEventAdapter;
import com.pridator.module.v2x.entity.V2XEventShowEntity;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 疲劳驾驶场景
 */
public class V2XFatigueDrivingWindow extends RelativeLayout implements IV2XWindow<V2XPushMessageEntity> {

    /**
     * A Handler built with no looper binds to the looper of the thread where this class is first
     * initialized, and that thread runs the close runnable.
     */
    private static Handler handlerV2XEvent = new Handler();
    private static Runnable runnableV2XEvent;

    private RecyclerView mRecyclerView;
    private V2XPushMessageEntity mV2XPushMessageEntity;
    private List<V2XEventShowEntity> mItemList = new ArrayList<>();
    private V2XRoadEventAdapter mV2XRoadEventAdapter;

    /**
     * Used by the fatigue scenario's singleton, which takes its context from the service manager.
     */
    public V2XFatigueDrivingWindow() {
        this(V2XServiceManager.getContext(), null);
    }

    public V2XFatigueDrivingWindow(Context context) {
        this(context, null);
    }

    public V2XFatigueDrivingWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XFatigueDrivingWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        Logger.w("V2X_UI", "V2X-初始化疲劳驾驶");

        // Inflating with this as the root makes the layout's views children of this
        // RelativeLayout, so getView can return this.
        LayoutInflater.from(context).inflate(R.layout.window_fault_help, this);
        mRecyclerView = findViewById(R.id.rvRoadEventList);
        mV2XRoadEventAdapter = new V2XRoadEventAdapter(mItemList);
        mRecyclerView.setAdapter(mV2XRoadEventAdapter);

        // The snap helper stops each fling on a whole item, and the horizontal manager below gives
        // the card layout its paging.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

        // 横向排列的LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The timer restarts only when the list has children and has come to rest; the
                // other scroll states leave the running timer alone.
                if (recyclerView.getChildCount() > 0) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            countDownV2XEvent();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener listener) {

    }

    @Override
    public void show(V2XPushMessageEntity mV2XPushMessageEntity) {
        // A null message is ignored, so the previous card and timer remain.
        if (mV2XPushMessageEntity == null) return;

        this.mV2XPushMessageEntity = mV2XPushMessageEntity;

        // The list is cleared first, so it always holds exactly one item after show.
        mItemList.clear();
        V2XEventShowEntity showEntity = new V2XEventShowEntity();
        showEntity.setV2XPushMessageEntity(this.mV2XPushMessageEntity);
        showEntity.setViewType(1002);
        mItemList.add(showEntity);

        mV2XRoadEventAdapter.notifyDataSetChanged();
        countDownV2XEvent();
    }

    @Override
    public void close() {
        // Nulling the runnable makes the next countdown build a fresh one.
        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            runnableV2XEvent = null;
        }

        V2XServiceManager.getMogoTopViewManager().removeView(this);
    }

    /**
     * Without a message no timer starts. An existing runnable is removed before it is posted
     * again, so at most one close is pending. The runnable's close acts on the instance that
     * created it.
     */
    public void countDownV2XEvent() {
        if (mV2XPushMessageEntity == null) {
            return;
        }
        if (runnableV2XEvent == null) {
            runnableV2XEvent = () -> {
                Logger.d("V2X_UI", "V2X=== Window 30秒倒计时结束。。。");
                close();
            };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }
        final int expireTime = mV2XPushMessageEntity.getExpireTime();
        Logger.d("V2X_UI", "V2X=== Window 展示开始倒计时：" + expireTime);
        // postDelayed reads the expire time as milliseconds, so a value of 30000 closes the window
        // 30 s after the latest show or scroll stop.
        handlerV2XEvent.postDelayed(runnableV2XEvent, expireTime);
    }

    @Override
    public View getView() {
        return this;
    }
}

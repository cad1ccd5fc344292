/*
 * Top-of-screen card showing one illegal-parking record in a horizontal, page-snapping
 * RecyclerView. show refills a one-item list with view type 1008, refreshes the adapter,
 * optionally starts a 20 s auto-close countdown, and adds itself to the top view manager at full
 * width and a fixed height. When scrolling comes to rest, the countdown restarts. close cancels
 * the timer, turns off auto-close and removes the view.
 */
package com.pridator.module.v2x.scenario.scene.park;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.adapter.V2XRoadEventAdapter;
import com.pridator.module.v2x.entity.V2XEventShowEntity;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class V2XIllegalParkWindow extends RelativeLayout implements IV2XWindow<MarkerExploreWay> {

    private RecyclerView mRecyclerView;
    /**
     * Data passed to the adapter. show clears and refills it in place and then calls
     * notifyDataSetChanged.
     */
    private List<V2XEventShowEntity> mItemList = new ArrayList<>();
    private V2XRoadEventAdapter mV2XRoadEventAdapter;

    private Handler handlerV2XEvent = new Handler();
    private Runnable runnableV2XEvent;
    private MarkerExploreWay mExploreWay;
    /**
     * When true, show starts the countdown. close sets it false, and the one-argument show keeps
     * whatever value was last set.
     */
    private boolean mIsAutoClose = true;
    /**
     * Auto-close delay in milliseconds (20 000 = 20 s).
     */
    private long mExpireTime = 20*1000;
    private static final String TAG = "V2XIllegalParkWindow";

    public V2XIllegalParkWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * No-argument constructor used by the scenario singleton; it takes its context from
     * V2XServiceManager.
     */
    public V2XIllegalParkWindow() {
        this(V2XServiceManager.getContext());
    }

    public V2XIllegalParkWindow(Context context) {
        this(context, null);
    }

    public V2XIllegalParkWindow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children directly to it.
        LayoutInflater.from(context).inflate(R.layout.window_fault_help, this);
        mRecyclerView = findViewById(R.id.rvRoadEventList);
        mV2XRoadEventAdapter = new V2XRoadEventAdapter(mItemList);

        // 设置水平
        mRecyclerView.setAdapter(mV2XRoadEventAdapter);
        // PagerSnapHelper makes a fling stop on one card at a time.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Restarts only when cards exist and scrolling has stopped. For example, a swipe
                // that ends 5 s after show pushes the close to 25 s after show.
                if (recyclerView.getChildCount() > 0) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 滑动停止后重新倒计时
                        countDownV2XEvent();
                    }
                }
            }
        });
    }

    public void show(MarkerExploreWay markerExploreWay, boolean isAutoClose) {
        // The flag is stored before delegating and persists for later one-argument show calls.
        this.mIsAutoClose = isAutoClose;
        show(markerExploreWay);
    }

    @Override
    public void show(MarkerExploreWay markerExploreWay) {
        mExploreWay = markerExploreWay;
        mItemList.clear();
        // A null record leaves the list empty, but the window is still added, with no card.
        if (mExploreWay != null) {
            V2XEventShowEntity entity = new V2XEventShowEntity();
            entity.setV2XIllegalPark(mExploreWay);
            // 1008 selects the adapter's illegal-parking card layout.
            entity.setViewType(1008);
            mItemList.add(entity);
        }
        mV2XRoadEventAdapter.notifyDataSetChanged();

        if (mIsAutoClose) {
            countDownV2XEvent();
        }

        // The height comes from a dimension resource, and the width fills the parent.
        int windowHeight = (int) V2XUtils.getApp().getResources().getDimension(R.dimen.module_v2x_fatigue_driving_window_height_ground);
        ViewGroup.LayoutParams layoutParams =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight);

        V2XServiceManager.getMogoTopViewManager().addView(this, layoutParams);
    }

    @Override
    public void close() {
        // The flag is cleared and the task nulled, so the next countdown builds a fresh task.
        mIsAutoClose = false;
        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            runnableV2XEvent = null;
        }
        V2XServiceManager.getMogoTopViewManager().removeView(this);
    }

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener windowStatusListener) {

    }

    @Override
    public View getView() {
        return this;
    }

    public void countDownV2XEvent() {
        // Like the marker timer, the task is reused: a pending close is cancelled and reposted, so
        // repeated calls extend the window rather than closing it twice.
        if (runnableV2XEvent == null) {
            runnableV2XEvent = () -> {
                Logger.d("V2X_UI", "V2X===20秒倒计时结束。。。");
                close();
            };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }
        Logger.d("V2X_UI", "V2X===违章停车 Window 展示开始倒计时：" + mExpireTime);
        handlerV2XEvent.postDelayed(runnableV2XEvent, mExpireTime);
    }
}

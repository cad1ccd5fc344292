/*
 * A horizontal, page-snapping list view that shows one help-request item per show call and closes
 * itself once the message's expiry time has passed. show replaces the list with a single item of
 * view type 1001, refreshes the adapter and starts the countdown. The countdown restarts each time
 * scrolling settles while at least one child is present. The timeout runnable and its Handler are
 * static, so only one pending auto-close exists across all instances. close removes this view
 * through the top-view manager.
 */
package com.pridator.module.v2x.scenario.scene.seek;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
 * 道路故障求助窗口
 */
public class V2XSeekHelpWindow extends ConstraintLayout implements IV2XWindow<V2XPushMessageEntity> {

    private static final String TAG = "V2XSeekHelpWindow";

    private RecyclerView mRecyclerView;
    private V2XRoadEventAdapter mV2XRoadEventAdapter;
    /**
     * The backing list handed to the adapter. It is changed in place and the adapter is notified,
     * but the list is never replaced.
     */
    private List<V2XEventShowEntity> mItemList = new ArrayList<>();

    private V2XPushMessageEntity mV2XPushMessageEntity;

    /**
     * Uses the service manager's context so that the scenario can build the window without
     * arguments.
     */
    public V2XSeekHelpWindow() {
        this(V2XServiceManager.getContext());
    }

    public V2XSeekHelpWindow(@NonNull Context context) {
        this(context, null);
    }

    public V2XSeekHelpWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XSeekHelpWindow(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        Logger.w("V2X_UI", "初始化道路故障求助窗口View。。。。。");
        LayoutInflater.from(context).inflate(R.layout.window_fault_help, this);
        mRecyclerView = findViewById(R.id.rvRoadEventList);
        mV2XRoadEventAdapter = new V2XRoadEventAdapter(mItemList);
        mRecyclerView.setAdapter(mV2XRoadEventAdapter);
        // Makes scrolling snap to one item at a time.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Restarting the countdown when the list settles means that user scrolling delays
                // the auto-close.
                if (recyclerView.getChildCount() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    countDownV2XEvent();
                }
            }
        });
    }

    @Override
    public void show(V2XPushMessageEntity v2XPushMessageEntity) {
        // A null message leaves the current contents and the countdown unchanged.
        if (v2XPushMessageEntity != null) {
            mV2XPushMessageEntity = v2XPushMessageEntity;
            // The list is cleared before the add, so it holds exactly one item.
            mItemList.clear();
            V2XEventShowEntity eventShowEntity = new V2XEventShowEntity();
            eventShowEntity.setV2XPushMessageEntity(v2XPushMessageEntity);
            eventShowEntity.setViewType(1001);
            mItemList.add(eventShowEntity);
            mV2XRoadEventAdapter.notifyDataSetChanged();
            countDownV2XEvent();
        }
    }

    /**
     * 关闭 window
     */
    @Override
    public void close() {
        // Called both by the scenario's closeWindow and by the countdown timeout.
        Logger.d(TAG, "移除window= " + this);
        V2XServiceManager.getMogoTopViewManager().removeView(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener v2XWindowStatusListener) {

    }



    /**
     * Created without a Looper argument, so it binds to the looper of the thread that initializes
     * the class and runs the timeout on that thread.
     */
    private static Handler handlerV2XEvent = new Handler();
    private static Runnable runnableV2XEvent;

    /**
     * 开始倒计时
     */
    public void countDownV2XEvent() {
        // Without a message from show there is no expiry time, so nothing is scheduled.
        if (mV2XPushMessageEntity != null) {
            // The runnable is recreated on each call and keeps the window that last started the
            // countdown, so the timeout closes that window.
            if (runnableV2XEvent != null) {
                // Cancelling the previous timeout keeps at most one close pending. For example,
                // with show at 0 s, a scroll settling at 5 s and an expiry of 20000 ms, the window
                // closes at 25 s instead of 20 s.
                handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            }
            runnableV2XEvent = () -> {
                // 关闭 window
                Logger.d("V2X_UI", "V2X=== Window 30秒倒计时结束。。。");
                close();
            };
            // The delay is in milliseconds and is passed straight to postDelayed.
            int expireTime = mV2XPushMessageEntity.getExpireTime();
            Logger.d("V2X_UI", "V2X=== Window 展示开始倒计时：" + expireTime);
            handlerV2XEvent.postDelayed(runnableV2XEvent, expireTime);
        }
    }


}

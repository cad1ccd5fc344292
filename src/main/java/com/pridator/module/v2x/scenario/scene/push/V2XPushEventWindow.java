/*
 * Shows a push message as a single-card horizontal list that snaps page by page, and removes
 * itself after a countdown. show fills the list, takes the countdown length from the message,
 * starts the timer, and registers a wake command and an unwake voice command that both call close.
 * When scrolling comes to rest, the timer restarts. close unregisters the voice commands, cancels
 * the pending timer and asks the top view manager to remove this view. The handler, runnable and
 * expire time are shared by show, the scroll listener, countDownV2XEvent and close.
 */
package com.pridator.module.v2x.scenario.scene.push;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 *  推送消息卡片浮窗
 */
@SuppressWarnings({"NullableProblems", "ResultOfMethodCallIgnored"})
public class V2XPushEventWindow extends RelativeLayout implements IV2XWindow<V2XPushMessageEntity> {

    /**
     * Tag 标识
     */
    private String TAG = "V2XPushEventDetailWindow";

    private RecyclerView mRecyclerView;
    // The adapter is built over this list. updateTopWindowInfo changes it in place and then
    // notifies the adapter.
    private List<V2XEventShowEntity> mItemList = new ArrayList<>();
    private V2XRoadEventAdapter mV2XRoadEventAdapter;
    // A Handler made with no arguments binds to the Looper of the thread that creates the window,
    // so the timeout close runs on that thread.
    private Handler handlerV2XEvent = new Handler();
    // Null while no countdown has been created or after close. It is created lazily in
    // countDownV2XEvent.
    private Runnable runnableV2XEvent;
    // The postDelayed delay used until show replaces it with the message's expire time.
    private int mExpireTime = 30000;
    // The action and result are ignored, so any registered command that fires closes the window.
    private V2XVoiceCallbackListener v2XVoiceCallbackCloseWindowListener = (action, result) -> close();

    public V2XPushEventWindow() {
        // Uses the service context, so the scenario can create the window without a context of its
        // own.
        this(V2XServiceManager.getContext(), null);
    }

    public V2XPushEventWindow(@NonNull Context context) {
        this(context, null);
    }

    public V2XPushEventWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XPushEventWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        Logger.w("V2X_UI", "V2X===初始化推送的消息小窗口View。。。。。");

        LayoutInflater.from(context).inflate(R.layout.window_push_event_detail, this);

        mRecyclerView = findViewById(R.id.rvRoadEventList);

        mV2XRoadEventAdapter = new V2XRoadEventAdapter(mItemList);
        mRecyclerView.setAdapter(mV2XRoadEventAdapter);

        // With PagerSnapHelper, a fling always settles on one whole card.
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(mRecyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.setReverseLayout(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The timer restarts only once scrolling stops and a card is present, so touching
                // the card gives it a full new expire time. For example, with 30000, a swipe that
                // settles at 25 s closes the card 30 s after that point instead of 5 s later.
                if (recyclerView.getChildCount() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    countDownV2XEvent();
                }
            }
        });

    }

    private void updateTopWindowInfo(V2XPushMessageEntity content) {

        // The list is always emptied first. Null content leaves it empty, so the list shows no
        // cards.
        mItemList.clear();

        //消息
        if (null != content) {

            V2XEventShowEntity eventShowEntity = new V2XEventShowEntity();
            eventShowEntity.setV2XPushMessageEntity(content);
            eventShowEntity.setViewType(1003);
            mItemList.add(eventShowEntity);

        }

        mV2XRoadEventAdapter.notifyDataSetChanged();

    }

    /**
     * 展示窗口
     *
     * @param content 窗口数据
     */
    @Override
    public void show(V2XPushMessageEntity content) {

        Logger.d("V2X_UI", "V2X===推送消息:展示 Window=\n" + content);

        // 展示内容
        updateTopWindowInfo(content);

        //更新 倒计时时长
        mExpireTime = content.getExpireTime();
        //启动倒计时
        countDownV2XEvent();

        //注册语音唤醒动作和无效语音
        V2XVoiceManager.INSTANCE.registerWakeCmd(
                "com.zaltatro.auxiliaryDriving.closeLiveBroadcast",
                v2XVoiceCallbackCloseWindowListener)
                .registerUnWakeVoice(
                        "COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP",
                        v2XVoiceCallbackCloseWindowListener
                );

    }

    /**
     * 关闭弹窗
     */
    @Override
    public void close() {

        Logger.d("V2X_UI", "V2X===关闭Window");

        //注销语音唤醒动作
        V2XVoiceManager.INSTANCE
                .unRegisterWakeCmd("com.zaltatro.auxiliaryDriving.closeLiveBroadcast")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP")
                .unRegisterPagingCallback()
                .unRegisterWakeCmd("com.zaltatro.onlinecar.chat")
                .unRegisterWakeCmd("com.zaltatro.thumsup")
                .unRegisterWakeCmd("com.zaltatro.pathfinder.report.roadCondition")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_TRUE")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_ERROR");

        // 移除消息弹窗的倒计时
        if (null != handlerV2XEvent && null != runnableV2XEvent) {
            // Cancelling and setting the runnable to null keeps a timer from firing after close.
            // The next countDownV2XEvent then builds a fresh runnable.
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            runnableV2XEvent = null;
        }

        // 移除弹窗
        V2XServiceManager.getMogoTopViewManager().removeView(this);

    }

    /**
     * 启动倒计时，倒计时结束后关闭消息弹窗
     */
    public void countDownV2XEvent() {

        // The runnable is made once and reused. If one already exists, its pending post is removed
        // first, so at most one close is queued and every call restarts the full delay.
        if (null == runnableV2XEvent) {
            runnableV2XEvent = () -> {
                Logger.d("V2X_UI", "V2X===30秒倒计时结束。。。");
                close();
            };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }

        Logger.d("V2X_UI", "V2X===推送消息 Window 展示开始倒计时：" + mExpireTime);
        handlerV2XEvent.postDelayed(
                runnableV2XEvent,
                mExpireTime
        );

    }

    /**
     * 返回窗口 View
     *
     * @return 当前窗口
     */
    @Override
    public View getView() {
        // The window is its own view. The scenario adds this object to the top view manager.
        return this;
    }

    /**
     * 状态回调
     *
     * @param listener 监听器
     */
    @Override
    public void setWindowStatusListener(V2XWindowStatusListener listener) {

    }

}

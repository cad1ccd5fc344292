/*
 * A layout that plays one pushed live stream, with an optional header image above a video player.
 * show fills the views, starts playback from the message's channel, serial and URL, and arms an
 * auto-close timer whose delay is the message's expire time. close resets interaction status and
 * map zoom, notifies the listener, cancels the timer and removes this view through the top-view
 * manager. The handler and runnable are static, so all instances share one pending timer.
 */
package com.pridator.module.v2x.scenario.scene.livecar;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pridator.module.common.entity.MarkerCarInfo;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.module.v2x.view.V2XLiveGSYVideoView;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.utils.logger.Logger;

public class V2XPushLiveCarWindow extends RelativeLayout implements IV2XWindow<V2XPushMessageEntity> {

    /**
     * Created when the class loads. A Handler built with no looper argument binds to the looper of
     * that thread.
     */
    private static Handler handlerV2XEvent = new Handler();
    /**
     * The shared pending auto-close task. It is null whenever no timer is armed.
     */
    private static Runnable runnableV2XEvent;
    private MogoImageView mIvReportHead;
    private V2XLiveGSYVideoView mV2XLiveGSYVideoView;
    private Context mContext;
    private V2XWindowStatusListener mV2XWindowStatusListener;

    /**
     * Builds the view with the service manager's context, which is how the scenario creates it.
     */
    public V2XPushLiveCarWindow() {
        this(V2XServiceManager.getContext(), null);
    }

    public V2XPushLiveCarWindow(Context context) {
        this(context, null);
    }

    public V2XPushLiveCarWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XPushLiveCarWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    /**
     * 初始化view
     *
     * @param context
     */
    public void initView(Context context) {
        Logger.w("V2X_UI","初始化直播小窗口View。。。。。");

        // Inflating into this layout makes the found views children of this window.
        LayoutInflater.from(context).inflate(R.layout.item_v2x_push_live_video, this);
        mV2XLiveGSYVideoView = findViewById(R.id.videoPlayer);
        mIvReportHead = findViewById(R.id.ivReportHead);
    }


    /**
     * 展示View
     *
     * @param content
     */
    @Override
    public void show(V2XPushMessageEntity content) {
        // Null content does nothing: no playback, no timer and no listener call.
        if (content != null) {
            Logger.w("V2X_UI","更新直播信息。。。。。" + content);
            // The head view is set to GONE when there is no image URL, so it takes no layout
            // space.
            if (!TextUtils.isEmpty(content.getHeadImgUrl())) {
                mIvReportHead.setVisibility(VISIBLE);
                V2XServiceManager.getImageLoader().displayImage(content.getHeadImgUrl(), mIvReportHead);
            } else {
                mIvReportHead.setVisibility(GONE);
            }
            // The player is fed a CarLiveInfo built from the message's three video fields.
            MarkerCarInfo.CarLiveInfo carLiveInfo = new MarkerCarInfo.CarLiveInfo();
            carLiveInfo.setVideoChannel(content.getVideoChannel());
            carLiveInfo.setVideoSn(content.getVideoSn());
            carLiveInfo.setVideoUrl(content.getVideoUrl());
            mV2XLiveGSYVideoView.startLive(carLiveInfo);
            // The timer is re-armed on every show, so a repeated push restarts the full delay.
            countDownV2XEvent(content);
            if (mV2XWindowStatusListener != null) {
                mV2XWindowStatusListener.onViewShow();
            }
        }
    }

    /**
     * 关闭View
     */
    @Override
    public void close() {
        V2XServiceManager.getMoGoStatusManager().setUserInteractionStatus("V2X_UI", true, false);
        // Zoom is reset to a fixed level of 16 whenever the window closes.
        MarkerUtils.resetMapZoom(16.0F);

        if (mV2XWindowStatusListener != null) {
            mV2XWindowStatusListener.onViewClose();
        }

        // Cancels the pending close and drops the runnable, so the next countdown builds a fresh
        // one. A close fired by the timer itself also passes through here.
        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            runnableV2XEvent = null;
        }
        V2XServiceManager.getMogoTopViewManager().removeView(this);
    }

    /**
     * 添加监听
     *
     * @param listener
     */
    @Override
    public void setWindowStatusListener(V2XWindowStatusListener listener) {
        this.mV2XWindowStatusListener = listener;
    }

    /**
     * 倒计时，时长为消息的过期时间
     * 到时后调用close()方法，关闭这个view
     *
     * @param content
     */
    public void countDownV2XEvent(V2XPushMessageEntity content) {
        // The first call creates the runnable. Later calls cancel the queued run before reposting,
        // so at most one close is pending.
        if (runnableV2XEvent == null) {
            runnableV2XEvent = () -> {
                Logger.d("V2X_UI","V2X=== Window 30秒倒计时结束。。。");
                close();
            };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }
        // The expire time goes straight to postDelayed as milliseconds. For example, 5000 closes
        // the window five seconds after show, and zero or a negative value closes it on the next
        // loop pass.
        int delay = content.getExpireTime();
        Logger.d("V2X_UI","V2X=== Window 展示开始倒计时：" + delay);
        handlerV2XEvent.postDelayed(runnableV2XEvent, delay);
    }

    @Override
    public View getView() {
        return this;
    }
}

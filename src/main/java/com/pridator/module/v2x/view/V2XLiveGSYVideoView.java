/*
 * Plays one vehicle's live video stream with Tencent's TXLivePlayer inside a rounded layout, and
 * shows a loading spinner or an error panel with a refresh button. startLive either plays the
 * stored URL directly or, when the URL is empty, asks livePush for a fresh stream address and then
 * plays it through playLiveVideo. playLiveVideo maps player events to the spinner and error panel.
 * mCarLiveInfo is the shared state: attaching to a window, the refresh button and the voice retry
 * listener all restart the stream from it. On a player error or on detach, stopLive halts playback
 * and sends a close request; voice retry commands are registered after an error and unregistered
 * on detach.
 */
package com.pridator.module.v2x.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.entity.MarkerCarInfo;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XLivePushVoRes;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播流播放
 */
public class V2XLiveGSYVideoView extends RoundLayout {
    private final String TAG = "V2XLiveGSYVideoView";
    /**
     * Holds the info last passed to startLive or setCarLiveInfo, and every retry and reattach
     * restarts from it.
     */
    private MarkerCarInfo.CarLiveInfo mCarLiveInfo;

    private ProgressBar mLoading;
    private TXCloudVideoView mTxcVideoView;
    /**
     * Created once in initView and bound to mTxcVideoView; stopLive stops it but keeps the
     * reference, so later plays reuse the same player.
     */
    private TXLivePlayer mLivePlayer;

    //////////错误布局//////////
    //加载失败视频提示容器
    private ConstraintLayout mClLoadError;
    //刷新按钮
    private TextView mTvRefreshButton;

    public V2XLiveGSYVideoView(Context context) {
        this(context, null);
    }

    public V2XLiveGSYVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs once per instance whichever
     * constructor inflation uses.
     */
    public V2XLiveGSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        //1\通过xml文件，贴标配布局类
        LayoutInflater.from(context).inflate(R.layout.view_video_layout_normal, this);

        //2\布局上的控件，贴标初始化
        mTxcVideoView = findViewById(R.id.txcVideoView);
        mLivePlayer = new TXLivePlayer(context);
        mLivePlayer.setPlayerView(mTxcVideoView);
        // 默认静音
        mLivePlayer.setMute(true);
        // ======================重连接次数
        TXLivePlayConfig config = new TXLivePlayConfig();
        //重连接30次
        config.setConnectRetryCount(30);
        // The retry count applies because the config is set on the player here, before any
        // startPlay call.
        mLivePlayer.setConfig(config);

        //  ==========================硬件解码
        mLivePlayer.enableHardwareDecode(true);

        mLoading = findViewById(R.id.loading);
        // MULTIPLY tints the spinner's indeterminate drawable with the color resource.
        mLoading.getIndeterminateDrawable().
                setColorFilter(ContextCompat.getColor(context, R.color.live_video_progress_bar_loading_color), PorterDuff.Mode.MULTIPLY);

        //错误展示
        mClLoadError = findViewById(R.id.clLoadError);
        mTvRefreshButton = findViewById(R.id.tvRefreshButton);
        // The click first puts the UI into the loading state; if no info was ever stored, the
        // spinner stays visible and nothing is retried.
        mTvRefreshButton.setOnClickListener(view -> {
            //设置进入转圈
            mLoading.setVisibility(View.VISIBLE);
            //刷新按钮隐藏
            mClLoadError.setVisibility(View.GONE);
            //重试
            if (null != mCarLiveInfo) {
                startLive(mCarLiveInfo);
            }
        });
    }

    /**
     * Only stores the info; playback begins on startLive or on the next window attach.
     */
    public void setCarLiveInfo(MarkerCarInfo.CarLiveInfo carLiveInfo) {
        mCarLiveInfo = carLiveInfo;
    }

    /**
     * Returns without effect if the player or the info is null. With a URL, it stores and plays
     * that info at once; with an empty URL, it requests a stream for the VideoSn and plays a new
     * info built from the response.
     */
    public void startLive(MarkerCarInfo.CarLiveInfo carLiveInfo) {
        if (null == mLivePlayer || null == carLiveInfo) {
            return;
        }

        if (!TextUtils.isEmpty(carLiveInfo.getVideoUrl())) {
            setCarLiveInfo(carLiveInfo);
            playLiveVideo(carLiveInfo);
        } else {
            //type    是否关闭直播；0：表示直播和心跳；1：表示关闭
            V2XServiceManager.getV2XRefreshModel().livePush(new V2XRefreshCallback<V2XLivePushVoRes>() {
                @Override
                public void onSuccess(V2XLivePushVoRes v2XLivePushVoRes) {
                    Logger.e("V2X_UI", "从服务端获取最新直播信息：" + GsonUtil.jsonFromObject(v2XLivePushVoRes));
                    mClLoadError.setVisibility(View.GONE);
                    //错误布局
                    mClLoadError.setVisibility(View.GONE);
                    try {
                        MarkerCarInfo.CarLiveInfo carLiveInfoResult = new MarkerCarInfo.CarLiveInfo();
                        // A null anywhere along the response chain throws here and falls into the
                        // catch, which shows the error panel instead of playing.
                        carLiveInfoResult.setVideoUrl(v2XLivePushVoRes.getResult().getPlayUrl().getRtmp());
                        carLiveInfoResult.setVideoSn(carLiveInfo.getVideoSn());
                        carLiveInfoResult.setVideoChannel(v2XLivePushVoRes.getResult().getVideoChannel());

                        // Stores the caller's object rather than carLiveInfoResult, so
                        // mCarLiveInfo keeps its empty URL and each later retry or reattach asks
                        // the server again instead of replaying the old address.
                        setCarLiveInfo(carLiveInfo);
                        playLiveVideo(carLiveInfoResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoading.setVisibility(View.GONE);
                        //错误布局
                        mClLoadError.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFail(String reason) {
                    Logger.e("V2X_UI", "播放器：" + reason);
                    //错误布局
                    mLoading.setVisibility(View.GONE);
                    // Leaves the spinner hidden and the error panel shown, so the refresh button
                    // is the way to retry.
                    mClLoadError.setVisibility(View.VISIBLE);
                }
            }, carLiveInfo.getVideoSn(), 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Runs on every reattach, so a view that was detached and stopped requests its stream
        // again.
        super.onAttachedToWindow();
        //移动到可视区域，需要申请视频流
        if (null != mCarLiveInfo) {
            startLive(mCarLiveInfo);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        //停掉视频
        stopLive(mCarLiveInfo);
        // The spinner is shown now so that the next attach starts in the loading state rather than
        // with a stale error panel.
        mLoading.setVisibility(View.VISIBLE);

        // Unregistering here keeps the voice commands from restarting a stream on a view no longer
        // on screen.
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zaltatro.user.action.retry")
                .unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP");

        super.onDetachedFromWindow();
    }

    /**
     * Starts playback, then attaches the listener that drives the UI: a loading event shows the
     * spinner, a begin event hides both overlays, and any negative event code counts as an error.
     */
    private void playLiveVideo(MarkerCarInfo.CarLiveInfo carLiveInfo) {
        try {
            if (null == mLivePlayer) {
                return;
            }

            mLivePlayer.startPlay(carLiveInfo.getVideoUrl(), 0);
            mLivePlayer.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle bundle) {
                    Logger.w("V2X_UI",
                            "直播信息= " + GsonUtil.jsonFromObject(carLiveInfo)
                                    + "\n播放器：onPlayEvent==" + event
                                    + "\nbundle===" + bundle);
                    if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                        //loading
                        mLoading.setVisibility(View.VISIBLE);
                        mClLoadError.setVisibility(View.GONE);
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                        //播放开始画面显示
                        mLoading.setVisibility(View.GONE);
                        mClLoadError.setVisibility(View.GONE);
                    } else if (event < 0) {
                        //出现错误
                        //播报失败，关闭心跳
                        AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("直播获取失败", null);
                        // Uses mCarLiveInfo rather than the info being played; when the URL came
                        // from the server, both carry the same VideoSn, so the close request
                        // targets this stream.
                        stopLive(mCarLiveInfo);
                        mLoading.setVisibility(View.GONE);
                        //错误布局
                        mClLoadError.setVisibility(View.VISIBLE);
                        //注册唤醒词/语音
                        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zaltatro.user.action.retry", v2XVoiceCallbackRefreshListener)
                                .registerUnWakeVoice("COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP", v2XVoiceCallbackRefreshListener);
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {
                    // Network statistics are only logged and never change the UI.
                    Logger.w("V2X_UI", "播放器：onNetStatus===bundle===" + bundle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from startPlay or listener setup shows the error panel but does not
            // register the voice retry, leaving only the refresh button.
            mLoading.setVisibility(View.GONE);
            //错误布局
            mClLoadError.setVisibility(View.VISIBLE);
            Logger.e("V2X_UI", "直播发生异常：carLiveInfo= " + GsonUtil.jsonFromObject(carLiveInfo));
        }
    }

    /**
     * Does the same as the refresh button. It is registered only after a player error event and
     * unregistered on detach.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackRefreshListener = (command, intent) -> {
        //进入转圈
        mLoading.setVisibility(View.VISIBLE);
        //刷新按钮隐藏
        mClLoadError.setVisibility(View.GONE);
        //重试
        if (null != mCarLiveInfo) {
            startLive(mCarLiveInfo);
        }
    };

    /**
     * 保持直播服务
     */
    private void startHeartLive(MarkerCarInfo.CarLiveInfo carLiveInfo) {
        try {
            // The heartbeat needs both a VideoSn and a VideoChannel, so it is skipped if the info
            // is null or either value is empty.
            if (carLiveInfo == null || TextUtils.isEmpty(carLiveInfo.getVideoSn()) || TextUtils.isEmpty(carLiveInfo.getVideoChannel())) {
                return;
            }
            // The null callback means the heartbeat result is ignored; any exception is caught and
            // printed.
            V2XServiceManager.getV2XRefreshModel().refreshHeartBeat(carLiveInfo.getVideoSn(), carLiveInfo.getVideoChannel(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭直播
     */
    public void stopLive(MarkerCarInfo.CarLiveInfo carLiveInfo) {
        // The player is torn down before the close request is built, so if carLiveInfo is null the
        // player still stops and only the request is skipped, through the catch.
        try {
            Logger.w("V2X_UI", "心跳：关闭直播...");
            mLivePlayer.pause();
            // 停止播放并清除最后一帧
            mLivePlayer.stopPlay(true);
            // 在 stopPlay 后调用 TXCloudVideoView.onDestroy 释放视频相关的资源
            mTxcVideoView.onDestroy();

            // The close request is sent for the stream's VideoSn, and its result is only logged.
            V2XServiceManager.getV2XRefreshModel().livePush(new V2XRefreshCallback<V2XLivePushVoRes>() {
                @Override
                public void onSuccess(V2XLivePushVoRes v2XLivePushVoRes) {
                    Logger.d("V2X_UI", "播放器：" + v2XLivePushVoRes);
                }

                @Override
                public void onFail(String reason) {
                    Logger.e("V2X_UI", "播放器：" + reason);
                }
            }, carLiveInfo.getVideoSn(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a floating card for one time-machine record: its creation time, its address, and either a
 * text icon that opens the full text in a second dialog or a player button for a voice recording.
 * Clicks on the player drive a small state machine on the bean: state 2 is playing, 3 is
 * downloading and 4 is stopped. uploadView applies states that arrive through HistoryRecordView.
 * Playback combines audio focus ducking, the shared MediaPlayerUtils player, a Chronometer that
 * moves the progress ring and ends playback, and a playing flag reported to the status manager.
 * Playback is stopped on close, dismiss, cancel, and when the main page reports it is no longer
 * resumed.
 */
package com.zaltatro.mogo.module.timemachine.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridator.chat.audio.AudioFocusUtil;
import com.pridator.chat.gme.GMEHelper;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.screen.ScreenHelper;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.dialog.BaseLevelFloatDialog;
import com.pridator.module.common.view.ProgressRing;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.bean.TimeMachineBean;
import com.pridator.service.chat.AudioFocusInfo;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.utils.MediaPlayerUtils;
import com.pridator.utils.ScreenUtils;
import com.pridator.utils.TipToast;
import com.zaltatro.mogo.module.timemachine.R;
import com.zaltatro.mogo.module.timemachine.TimeMachineConst;
import com.zaltatro.mogo.module.timemachine.presenter.HistoryRecordPresenter;
import com.zaltatro.mogo.module.timemachine.utils.Chronometer;
import com.zaltatro.mogo.module.timemachine.view.HistoryRecordView;

import java.util.List;

/**
 * 时光机 弹窗
 */
public class RecordDialog extends BaseLevelFloatDialog implements View.OnClickListener,HistoryRecordView{
    private static final String TAG = "RecordDialog";
    /**
     * Counts down the clip length and feeds progress to the ring; its stop callback ends playback
     * when the time runs out.
     */
    private Chronometer chronometer = new Chronometer();
    private ProgressRing mProgressRing;
    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvRecordType;
    private FrameLayout mFrameLayout;
    private ImageView ivTxtIcon;
    private ImageView mProgressBar;
    private TimeMachineBean mTimeMachineBean;
    private IMogoServiceApis mServiceApis;
    private HistoryRecordPresenter mPresenter;
    /**
     * Local copy of the playing state; setIsPlaying reports the same value to the status manager,
     * so startPlay and stopPlay update both together.
     */
    private Boolean isPlaying = false;

    public RecordDialog(Context context) {
        super(context);
        // Only this constructor inflates the layout and binds the views; setTimeMachineBean and
        // the click handlers need those views.
        setContentView(R.layout.dialog_map_record);
        initView();
    }

    public RecordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 设置数据
     * @param mTimeMachineBean
     */
    public void setTimeMachineBean(TimeMachineBean mTimeMachineBean) {
        this.mTimeMachineBean = mTimeMachineBean;
        if(mTimeMachineBean!=null){
            tvTime.setText(this.mTimeMachineBean.getCreatedTimeStr());
            tvAddress.setText(this.mTimeMachineBean.getAddress());
            if (this.mTimeMachineBean.getSourceType()!= 1) {
                tvRecordType.setText("记录类型：文字");
                mFrameLayout.setVisibility(View.GONE);
                ivTxtIcon.setVisibility(View.VISIBLE);
                mFrameLayout.setBackgroundResource(R.drawable.icon_dialog_txt);
                //埋点：文字记录展示（场景1）
                TimeMachineConst.track("Launcher_SGJ_show", "1");
            } else {
                // Voice records start in state 4, so the first tap on the player goes to the play
                // branch of onClick.
                this.mTimeMachineBean.setState(4);
                tvRecordType.setText("记录类型：语音");
                mFrameLayout.setVisibility(View.VISIBLE);
                ivTxtIcon.setVisibility(View.GONE);
                mFrameLayout.setBackgroundResource(R.drawable.icon_dialog_pause);
                //埋点：语音记录展示（场景0）
                TimeMachineConst.track("Launcher_SGJ_show", "0");
            }
        }
    }

    @Override
    protected void onStart() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (ScreenHelper.isPortrait()) {
            lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
        } else {
            lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.36);
        }
        // Example: a 1080 px wide portrait screen gives width 972 and height 972 / 2.42 ≈ 401; in
        // landscape a 1920 px screen gives 691 and 285, because the int casts truncate.
        lp.height = (int) (lp.width / 2.42);
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mServiceApis is first set here, so setIsPlaying and the focus check in onClick rely on
        // onCreate having run; the listener registered under TAG lets onStatusChanged stop
        // playback.
        mServiceApis = MogoApisHandler.getInstance().getApis();
        mPresenter = new HistoryRecordPresenter(this);
        //注册前后台状态监听器用于后台自动关闭播放
        mServiceApis.getStatusManagerApi().registerStatusChangedListener(TAG, StatusDescriptor.MAIN_PAGE_RESUME, this);
    }

    // 初始化
    private void initView() {
        tvTime = findViewById(R.id.tv_time);
        ImageView ivClose = findViewById(R.id.iv_close);
        tvAddress = findViewById(R.id.tv_address);
        tvRecordType = findViewById(R.id.tv_record_type);
        mFrameLayout = findViewById(R.id.dialog_fl_player);
        mProgressRing = findViewById(R.id.progress_ring_player);
        mProgressBar = findViewById(R.id.dialog_progress_bar);
        ivTxtIcon = findViewById(R.id.dialog_iv_txt);
        mFrameLayout.setOnClickListener(this);
        ivTxtIcon.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // The close button calls stopPlay before dismiss, so by the time this check runs isPlaying
        // is already false and playback is not stopped twice.
        super.dismiss();
        //录音类型且正在播放时停止播放
        if(isRecord() && isPlaying()) {
            stopPlay();
        }
    }

    /**
     * 开始播放录音文件
     */
    private void startPlay() {
        // 获得焦点
        requireDuck();
        mFrameLayout.setBackgroundResource(R.drawable.icon_dialog_play);
        mProgressBar.setVisibility(View.GONE);
        mProgressRing.setVisibility(View.VISIBLE);
        // Each getDuration call opens and releases its own MediaMetadataRetriever on the local
        // file; if the duration cannot be read, the total is 0.
        MediaPlayerUtils.getMediaPlayerUtils().setPlayUrl(mTimeMachineBean.getLocalFilePath());
        mProgressRing.setProgress(0L);
        mProgressRing.setTotalProgress(getDuration(mTimeMachineBean.getLocalFilePath()));
        cancelDownloadanimation();
        // The second argument resumes from the chronometer's current time; progress callbacks move
        // the ring, and stop fills it completely before stopPlay resets it to 0.
        chronometer.start(getDuration(mTimeMachineBean.getLocalFilePath()), chronometer.getCurrentTime(), new Chronometer.CountDownListener() {
            @Override
            public void stop() {
                mProgressRing.setProgress(getDuration(mTimeMachineBean.getLocalFilePath()));
                stopPlay();
            }

            @Override
            public void progress(long time) {
                mProgressRing.setProgress(time);
            }
        });
        setIsPlaying(true);
        isPlaying = true;
    }

    /**
     * 停止播放录音文件
     */
    private void stopPlay() {
        // Reverses startPlay step by step: releases focus ducking, stops the shared player, resets
        // and hides the ring, stops the chronometer, and returns the bean to state 4.
        AudioFocusUtil.getInstance().releaseDuck();
        MediaPlayerUtils.getMediaPlayerUtils().stop();
        mProgressRing.setProgress(0L);
        mProgressRing.setTotalProgress(getDuration(mTimeMachineBean.getLocalFilePath()));
        mProgressRing.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mFrameLayout.setBackgroundResource(R.drawable.icon_dialog_pause);
        cancelDownloadanimation();
        chronometer.stop();
        if(mTimeMachineBean!=null){
            mTimeMachineBean.setState(4);
        }
        setIsPlaying(false);
        isPlaying = false;
    }

    /**
     * 下载中
     */
    private void startDownLoad() {
        // Replaces the player icon with a rotating spinner; cancelDownloadanimation in startPlay
        // and stopPlay clears it.
        mFrameLayout.setBackgroundColor(Color.TRANSPARENT);
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressRing.setVisibility(View.GONE);
        Animation mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate);
        mRotateAnim.setInterpolator(new LinearInterpolator());
        mProgressBar.startAnimation(mRotateAnim);
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_fl_player) {
            // mTimeMachineBean must be set before a player click, since its state is read here
            // with no null check.
            switch (mTimeMachineBean.getState()){
                case 2:
                    //正在播放，关闭播放
                    mTimeMachineBean.setState(4);
                    if (isPlaying()) {
                        stopPlay();
                    }
                    break;
                case 3:
                    TipToast.tip("录音文件正在下载中,请稍后点击");
                    break;
                case 4:
                    AudioFocusInfo audioFocusInfo = mServiceApis.getAudioStatusManager().getCurrentFocus();
                    if(audioFocusInfo==null||audioFocusInfo==AudioFocusInfo.AUDIO_FOCUS_TYPE_TIME_MACHINE_PLAY){
                        //当前无焦点占用，或焦点属于时光机播放
                        if(mTimeMachineBean.getLocalFilePath()==null){
                            //本地文件不存在，重新获取资源
                            mPresenter.getFilePath(mTimeMachineBean);
                        }else{
                            //正常播放
                            mTimeMachineBean.setState(2);
                            // State 2 is set first, so a second tap reaches the stop branch;
                            // without a local path the presenter is asked for the file and the
                            // state is left at 4.
                            startPlay();
                        }
                    }else{
                        TipToast.tip(audioFocusInfo.getTips());
                    }
                    break;
                default:
                    break;
            }
        } else if (v.getId() == R.id.iv_close) {
            if(isPlaying()) {
                stopPlay();
            }
            dismiss();
        } else if (v.getId() == R.id.dialog_iv_txt) {
            //文字展示
            String textContent = mTimeMachineBean.getTextInfo();
            if(!TextUtils.isEmpty(textContent)){
                // Null or empty text opens nothing; otherwise a separate text dialog is built on
                // the context from ContextHolderUtil.
                TimeMachineTxtDialog timeMachineTxtDialog = new TimeMachineTxtDialog(ContextHolderUtil.getContext(),textContent);
                timeMachineTxtDialog.show();
            }
        }
    }

    /**
     * 取消下载动画
     */
    private void cancelDownloadanimation() {
        if (mProgressBar != null) {
            mProgressBar.clearAnimation();
        }
    }

    /**
     * 获得音频文件的时长
     * @param filePath
     * @return
     */
    private Long getDuration(String filePath) {
        // Any failure inside yields 0, for example a null path that leaves no data source or a
        // missing duration that makes parseLong fail; release runs in every case.
        try {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            Long time = 0L;
            try {
                if (filePath != null) {
                    retr.setDataSource(filePath);//设置data source
                }
                String stringTime = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//取出时长
                time = Long.parseLong(stringTime);//时长是long型的字符串
            } catch (Exception e) {
                //解析失败时返回0
            } finally {
                retr.release();//释放资源
            }
            return time;
        } catch (Throwable t) {
            // release() 可能抛出受检异常，原样向上抛出
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable escapes unchanged and
     * unwrapped without being declared; the RuntimeException return type only lets callers write
     * throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 当前播放器是否正在播放
     */
    private boolean isPlaying() {
        return isPlaying;
    }

    private void setIsPlaying(Boolean playing) {
        // Reports the playing state under TAG to the status manager, separately from the local
        // isPlaying field.
        mServiceApis.getStatusManagerApi().setIsPlaying(TAG,playing);
    }

    private boolean isRecord() {
        //数据存在且为录音类型
        return mTimeMachineBean!=null && mTimeMachineBean.getSourceType()==1;
    }

    @Override
    public void deleteTimeMachine() {

    }

    @Override
    public void loadSuccess(List<? extends TimeMachineBean> data) {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public int getLevel() {
        return 100;
    }

    @Override
    public void uploadView(TimeMachineBean timeMachineBean) {
        mTimeMachineBean = timeMachineBean;
        // Applies a state delivered through the view interface: 2 starts playback, 3 shows the
        // download spinner, 4 stops; any other value is ignored.
        switch (mTimeMachineBean.getState()){
            case 2:
                //开始播放
                startPlay();
                break;
            case 3:
                startDownLoad();
                break;
            case 4:
                stopPlay();
                break;
            default:
                break;
        }
    }

    /**
     * 获取音频焦点（压低其他声音），并开启麦克风与扬声器
     */
    private void requireDuck() {
        // Focus is requested before the player starts; stopPlay gives it back through releaseDuck.
        AudioFocusUtil.getInstance().requireDuck();
        AudioFocusUtil.getInstance().sendGetFocusIntent(ContextHolderUtil.getContext());
        GMEHelper.INSTANCE.enableMic(true);
        GMEHelper.INSTANCE.setMicVolume(200);
        GMEHelper.INSTANCE.enableSpeaker(true);
        GMEHelper.INSTANCE.setSpeakerVolume(200);
    }


    @Override
    public void onStatusChanged(StatusDescriptor name, boolean newValue) {
        super.onStatusChanged(name, newValue);
        // A false value for MAIN_PAGE_RESUME stops voice playback, but only while this dialog is
        // still showing.
        if (name == StatusDescriptor.MAIN_PAGE_RESUME) {
            //切换到后台，需要关闭播放
            if (newValue == false) {
                if(isRecord()){
                    if (isPlaying()&&isShowing()) {
                        stopPlay();
                    }
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Covers cancellation paths such as the back key, so a voice record is not left playing.
        super.onCancel(dialog);
        //对dialog Cancel操作进行处理，防止无法关闭播放
        if(isRecord()) {
            if (isPlaying()) {
                stopPlay();
            }
        }
    }
}

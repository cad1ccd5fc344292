/*
 * View that plays a bundled video chosen by the message scene id and reports playback start and
 * end to one listener. show maps the scene id to a raw resource URI and starts playback, firing
 * onViewShow at once and onViewClose on completion. close removes the view from the window
 * manager, and detaching stops playback.
 */
package com.pridator.module.v2x.scenario.scene.animation;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.view.TextureVideoView;
import com.pridator.utils.logger.Logger;

public class V2XAnimationWindow extends ConstraintLayout implements IV2XWindow<V2XPushMessageEntity> {

    /**
     * Single listener, replaced by each setWindowStatusListener call; it may be null, so callbacks
     * are guarded.
     */
    private V2XWindowStatusListener mV2XWindowStatusListener;

    private TextureVideoView vvCarAnimation;

    /**
     * The no-argument form takes its context from the service manager, letting the scenario build
     * the window without one.
     */
    public V2XAnimationWindow() {
        this(V2XServiceManager.getContext(), null);
    }
    public V2XAnimationWindow(Context context) {
        this(context, null);
    }

    public V2XAnimationWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XAnimationWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public void initView(Context context) {
        Logger.w("V2X_UI", "初始化场景动画View。。。。。");
        // Inflates the layout with this view as parent, so getView can return this.
        LayoutInflater.from(context).inflate(R.layout.window_animation, this);
        vvCarAnimation = findViewById(R.id.vvCarAnimation);
    }


    @Override
    public void show(V2XPushMessageEntity entity) {

        Uri uri = null;

        switch (entity.getSceneId()) {

            case "100005":// 急刹
                uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/" + R.raw.video_emergency_braking);
                break;

            case "100006":
                uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/" + R.raw.video_left_right_car);
                break;

            case "100007":// 加塞
                uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/" + R.raw.video_cut_in_line);
                break;

            case "100008":// 当前车道关闭
                uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/" + R.raw.video_current_row_closed);
                break;

            // 应急车道
            case "100012":
                uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/" + R.raw.video_emergency_lane);
                break;

            case "100013":
                uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/" + R.raw.video_traffic_light_speed_cut);
                break;

            default:
                // An unknown id leaves uri null, so nothing plays and neither listener callback
                // fires.
                Logger.e("V2X_UI", "未定义的类型：" + entity.getSceneId());
                break;

        }

        if (uri != null) {
            vvCarAnimation.setVideoURI(uri);
            vvCarAnimation.setOnPreparedListener(mp -> Logger.w("V2X_UI", "场景动画准备。。。。。"));
            // Completion hands back to the listener, which the animation scenario uses to close
            // the window and clear its message.
            vvCarAnimation.setOnCompletionListener(mp -> {
                Logger.w("V2X_UI", "动画播放结束...");
                if (mV2XWindowStatusListener != null) {
                    mV2XWindowStatusListener.onViewClose();
                }
            });
            vvCarAnimation.start();
            Logger.w("V2X_UI", "开始播放动画。。。。。");
            // onViewShow fires right after start is requested, not when the prepared callback
            // arrives.
            if (mV2XWindowStatusListener != null) {
                mV2XWindowStatusListener.onViewShow();
            }
        }
    }


    @Override
    public void close() {
        V2XServiceManager.getIMogoWindowManager().removeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (vvCarAnimation != null) {
            // Stopping on detach releases playback whenever the view leaves the window, whether
            // the video finished or not.
            vvCarAnimation.stopPlayback();
        }
    }

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener listener) {
        this.mV2XWindowStatusListener = listener;
    }

    @Override
    public View getView() {
        return this;
    }
}

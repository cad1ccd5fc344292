/*
 * Drives a floating media control panel that is added to and removed from the window manager. A
 * subclass inflates the layout in onCreateView, and initView then finds its child views by tag,
 * wires the click and seek listeners and builds bottom-aligned window parameters. Showing and
 * hiding go through refreshControlPanel, usually by way of the handler's MSG_REFRESH_CONTROL
 * message, and each show schedules a hide after DEFAULT_SHOW_TIME unless always-show is set. While
 * the panel is shown, MSG_REFRESH messages call refreshNow, which reads the IMediaController and
 * reschedules itself near the next whole second. initView must run before the panel is first
 * shown.
 */
package com.android.utils.ui.floating.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.utils.log.JLog;
import com.android.utils.media.IMediaController;

import java.util.Formatter;
import java.util.Locale;

public abstract class AbsFloatingController {
    private static final JLog LOG = new JLog("AbsFloatingController", true, Log.DEBUG);

    /**
     * Milliseconds the panel stays visible after the last interaction before the queued hide
     * message runs.
     */
    protected static final int DEFAULT_SHOW_TIME = 3 * 1000;

    private static final int MSG_REFRESH = 0x01;
    private static final int MSG_REFRESH_CONTROL = 0x02;
    private static final int MSG_CREATE_VIEW = 0x03;

    /**
     * Shared by every makeTimeString call, so calls must not overlap: they all use one builder and
     * one argument array.
     */
    private static StringBuilder sFormatBuilder = new StringBuilder();
    private static Formatter sFormatter = new Formatter(sFormatBuilder, Locale.getDefault());
    private static final Object[] sTimeArgs = new Object[5];

    private WindowManager mWindowManager;
    protected Context mContext;
    protected WindowManager.LayoutParams mWindowLayoutParams;

    private boolean isShowingControl = false;
    private boolean isAlwayShowController;

    private IMediaController mController;
    private long mClickTime = 0;
    /**
     * Minimum gap in milliseconds between two accepted button clicks; it can be changed through
     * setAllowClickTime.
     */
    private long mAllowClickTime = 1000;

    /**
     * Drawable levels for the play/pause image; the pause level is shown while the controller
     * reports playing.
     */
    private static final int LEVEL_STATE_PLAY = 0x00;
    private static final int LEVEL_STATE_PAUSE = 0x01;

    /**
     * Last position shown, in milliseconds; refreshNow uses it to hold back small backward jumps.
     */
    private int oldPosition;
    private int mDuration;
    /**
     * Seek target in seconds while a user drag is applied; zero or a negative value means the live
     * position is read from the controller.
     */
    private int mPosOverride;
    private View mPlayControlPanel;
    private SeekBar mSeekBar_PlaySchedule;
    private TextView mTextView_Duration;
    private TextView mTextView_Position;
    private ImageView mButton_PlayPause;

    /**
     * Created without an explicit looper, so it uses the looper of the thread that constructs the
     * controller, and all show, hide and refresh work runs there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
            case MSG_REFRESH_CONTROL:
                // msg.obj carries View.VISIBLE or View.INVISIBLE, boxed as an Integer.
                int isShow = (Integer) msg.obj;
                LOG.print("----------------->isShow = " + isShow);
                if (isShow == View.VISIBLE) {
                    refreshControlPanel(true);
                } else {
                    refreshControlPanel(false);
                }
                break;

            case MSG_REFRESH:
                // A result of 0 means nothing is shown, which ends the refresh loop; otherwise the
                // next refresh is queued after the returned delay.
                pos = refreshNow();
                if (pos > 0) {
                    queueNextRefresh(pos);
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Formats seconds as m:ss below one hour and as h:mm:ss from one hour on. The slots are hours,
     * total minutes, minutes within the hour, total seconds and seconds within the minute. For
     * example, 125 gives 2:05, and 3725 gives 1:02:05. The context parameter is not read.
     */
    public static String makeTimeString(Context context, long secs) {
        String durationformat = secs < 3600 ? "%2$d:%5$02d"
                : "%1$d:%3$02d:%5$02d";

        // Clears the shared builder, so the formatter does not append to the previous result.
        sFormatBuilder.setLength(0);

        sTimeArgs[0] = Long.valueOf(secs / 3600);
        sTimeArgs[1] = Long.valueOf(secs / 60);
        sTimeArgs[2] = Long.valueOf((secs / 60) % 60);
        sTimeArgs[3] = Long.valueOf(secs);
        sTimeArgs[4] = Long.valueOf(secs % 60);

        return sFormatter.format(durationformat, sTimeArgs).toString();
    }

    private SeekBar.OnSeekBarChangeListener mPlayScheduleSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Restarts the normal hide delay once the drag ends.
            autoHideControlPanel(DEFAULT_SHOW_TIME);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Puts the hide off as long as the handler allows while the user drags.
            autoHideControlPanel(Integer.MAX_VALUE);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {

            // setProgress calls made by refreshNow also reach this listener; skipping them avoids
            // seeking to the position that was just read.
            if (!fromUser || mController == null) {
                return;
            }

            // Progress is in seconds, so it is multiplied by 1000 for seekTo. The override makes
            // the immediate refresh show the dragged position. It is then reset to -1, so later
            // refreshes read the controller again.
            mPosOverride = progress;
            mController.seekTo(mPosOverride * 1000);
            refreshNow();
            mPosOverride = -1;
        }
    };

    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Object tag = v.getTag();
            if (tag == null) {
                LOG.print("tag is null");
                return;
            } else if (mController == null) {
                LOG.print("mController is null");
                return;
            }

            // Drops any click that comes within mAllowClickTime of the last accepted one; with the
            // default of 1000, a second tap after 400 ms is ignored.
            if (System.currentTimeMillis() - mClickTime < mAllowClickTime) {
                return;
            }

            mClickTime = System.currentTimeMillis();

            if (tag.equals(TAG_BUTTON_NEXT)) {
                mController.next();
            } else if (tag.equals(TAG_BUTTON_PREVIOUS)) {
                mController.previous();
            } else if (tag.equals(TAG_IV_PLAY_PAUSE)) {
                togglePlayButton();
            }

            // Any accepted click restarts the hide countdown.
            autoHideControlPanel(DEFAULT_SHOW_TIME);
        }
    };

    protected abstract void onCreate();

    protected abstract View onCreateView(LayoutInflater inflater);

    protected abstract void afterCreateView();

    private static final String TAG_CONTROLLER_PANEL = "floating_controller_panel";
    private static final String TAG_BUTTON_NEXT = "floating_next";
    private static final String TAG_BUTTON_PREVIOUS = "floating_previous";
    private static final String TAG_IV_PLAY_PAUSE = "floating_play_pause";
    private static final String TAG_SB_PLAY_SCHEDULE = "floating_play_schedule";
    private static final String TAG_TV_DURATION = "floating_duration";
    private static final String TAG_TV_POSITION = "floating_position";

    /**
     * The subclass layout must tag each of these views, because the lookups are dereferenced here
     * and later without null checks.
     */
    private void initControllerView(View v) {

        // The tagged panel is the view that refreshControlPanel adds to and removes from the
        // window.
        mPlayControlPanel = v.findViewWithTag(TAG_CONTROLLER_PANEL);

        v.findViewWithTag(TAG_BUTTON_NEXT).setOnClickListener(
                mButtonClickListener);
        v.findViewWithTag(TAG_BUTTON_PREVIOUS).setOnClickListener(
                mButtonClickListener);
        mButton_PlayPause = (ImageView) v.findViewWithTag(TAG_IV_PLAY_PAUSE);
        mButton_PlayPause.setOnClickListener(mButtonClickListener);
        mSeekBar_PlaySchedule = (SeekBar) v.findViewWithTag(TAG_SB_PLAY_SCHEDULE);
        mSeekBar_PlaySchedule
                .setOnSeekBarChangeListener(mPlayScheduleSeekBarListener);

        mTextView_Duration = (TextView) v.findViewWithTag(TAG_TV_DURATION);
        mTextView_Position = (TextView) v.findViewWithTag(TAG_TV_POSITION);

        // The parameters place the window at the bottom with its content's height and a
        // translucent format. Touches outside it pass through, and it takes no key focus until
        // setFocusable clears that flag.
        mWindowLayoutParams = new WindowManager.LayoutParams();

        mWindowLayoutParams.gravity = Gravity.BOTTOM;
        mWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowLayoutParams.x = 0;
        mWindowLayoutParams.format = android.graphics.PixelFormat.TRANSLUCENT;
        mWindowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mWindowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWindowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

    }

    /**
     * Updates the duration, position text, seek bar and play button. It returns the delay in
     * milliseconds until the next refresh: 0 when the panel is hidden or there is no controller,
     * and 500 if any step throws.
     */
    private long refreshNow() {
        int position;

        if (mController == null || !isShowingControl) {
            return 0;
        }

        try {
            updateVideoInfo();
            if (mPosOverride <= 0) {
                position = mController.getPosition();
            } else {
                position = mPosOverride * 1000;
            }

            // Delay to the next whole second: position 12300 gives 1000 - 300 = 700 ms, so the
            // seconds shown tick with playback.
            long remaining = 1000 - position % 1000;

            // Backward moves of under one second are ignored: from 5400, a reading of 5000 keeps
            // 5400, while a reading of 3000 is accepted.
            if (position < oldPosition && oldPosition - position < (1 * 1000)) {
                position = oldPosition;
            }
            oldPosition = position;

            // Without a positive duration, the position shows as dashes and the bar resets to 0.
            if (position >= 0 && mDuration > 0) {
                mTextView_Position
                        .setText(makeTimeString(mContext, position / 1000));
                mSeekBar_PlaySchedule.setProgress(position / 1000);
            } else {
                mTextView_Position.setText("--:--");
                mSeekBar_PlaySchedule.setProgress(0);
            }
            setPlayButtonState();
            refreshView();

            return remaining;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 500;
    }

    /**
     * Replaces any pending show or hide message with a hide after the given number of
     * milliseconds; does nothing while always-show is set.
     */
    protected void autoHideControlPanel(int time) {

        if (isAlwayShowController) {
            return;
        }

        mHandler.removeMessages(MSG_REFRESH_CONTROL);
        mHandler.hasMessages(MSG_REFRESH_CONTROL);
        Message msg = mHandler.obtainMessage(MSG_REFRESH_CONTROL,
                View.INVISIBLE);
        mHandler.sendMessageDelayed(msg, time);
    }

    /**
     * Empty by default; refreshNow calls it on every tick while the panel is shown.
     */
    public void refreshView() {
    }

    private void setPlayButtonState() {
        if (mController == null) {
            return;
        }

        if (mController.isPlaying()) {
            mButton_PlayPause.setImageLevel(LEVEL_STATE_PAUSE);
        } else {
            mButton_PlayPause.setImageLevel(LEVEL_STATE_PLAY);
        }
    }

    private void togglePlayButton() {
        if (mController == null) {
            LOG.print("mController is null");
            return;
        }

        if (mController.isPlaying()) {
            mController.pause();
        } else {
            mController.play();
        }

        setPlayButtonState();

        // Queues a refresh after 1 ms, so the panel shows the new state almost at once.
        queueNextRefresh(1);
    }

    /**
     * The seek bar maximum and the duration text are in whole seconds: 185000 ms gives a maximum
     * of 185 and the text 3:05.
     */
    private void updateVideoInfo() {
        if (mController != null) {
            mDuration = mController.getDuration();
            mTextView_Duration.setText(makeTimeString(mContext, mDuration / 1000));
            mSeekBar_PlaySchedule.setMax(mDuration / 1000);
        }
    }

    public void saveAllState() {
        mController.saveState();
        // The hide is posted rather than done here, so it runs on the handler's thread after any
        // message already queued.
        mHandler.obtainMessage(MSG_REFRESH_CONTROL, View.INVISIBLE).sendToTarget();
    }

    public void loadAllState() {
        // The refresh goes through the handler, so it runs after loadState and setPlayButtonState
        // have returned.
        queueNextRefresh(1);
        mController.loadState();
        setPlayButtonState();
    }

    /**
     * The message is obtained before removeMessages clears the queue, and it is still sent. This
     * leaves only one refresh pending at any time.
     */
    public void queueNextRefresh(long delay) {
        Message msg = mHandler.obtainMessage(MSG_REFRESH);
        mHandler.removeMessages(MSG_REFRESH);
        mHandler.sendMessageDelayed(msg, delay);
    }

    public AbsFloatingController(final Context context,
            final IMediaController controller) {
        mContext = context;
        this.mController = controller;
        mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // Runs before any subclass constructor body, so subclass fields set there are not yet
        // initialized inside onCreate.
        onCreate();
    }

    public void setAlwayShowController(boolean alwayShowController) {
        // When set, autoHideControlPanel returns at once, so the panel stays until it is hidden
        // explicitly.
        this.isAlwayShowController = alwayShowController;
    }

    public void setAllowClickTime(long allowClickTime) {
        this.mAllowClickTime = allowClickTime;
    }

    /**
     * Hides the panel if it is shown and drops every reference, so this object must not be shown
     * again.
     */
    public void release() {
        // Queued messages would otherwise run later against the null window manager.
        mHandler.removeCallbacksAndMessages(null);
        refreshControlPanel(false);

        mContext = null;
        mController = null;
        mWindowLayoutParams = null;
        mWindowManager = null;
        mController = null;
    }

    /**
     * Going from shown to hidden removes the view and cancels both message types. Staying shown
     * restarts the refresh and the hide timer. Going from hidden to shown adds the view.
     * removeView is only reached after this method has added the view.
     */
    public void refreshControlPanel(boolean visiable) {

        if (isShowingControl) {
            if (!visiable) {
                LOG.print("hide control");
                mWindowManager.removeView(mPlayControlPanel);
                mHandler.removeMessages(MSG_REFRESH);
                mHandler.removeMessages(MSG_REFRESH_CONTROL);
            } else {
                queueNextRefresh(1);
                autoHideControlPanel(DEFAULT_SHOW_TIME);
            }
        } else if (visiable) {
            LOG.print("show control");
            mWindowManager.addView(mPlayControlPanel, mWindowLayoutParams);
            queueNextRefresh(1);
            autoHideControlPanel(DEFAULT_SHOW_TIME);
        }

        isShowingControl = visiable;
    }

    /**
     * 
     * @param focusable
     *            表示是否可以获取焦点，默认为false
     */
    public void setFocusable(boolean focusable) {
        // Writes to the shared parameters only; no updateViewLayout is called for a window that is
        // already added.
        if (mWindowLayoutParams == null) {
            LOG.print("the mWindowLayoutParams is null");
            return;
        }

        if (!focusable) {
            mWindowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            mWindowLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
    }

    public void setViewsOnFocusChangeListener(
            final android.view.View.OnFocusChangeListener listener) {
        // Returns without effect until initView has set the panel.
        if (mPlayControlPanel ==null) {
            return;
        }
        
        mPlayControlPanel.findViewWithTag(TAG_BUTTON_NEXT).setOnFocusChangeListener(
                listener);
        mPlayControlPanel.findViewWithTag(TAG_BUTTON_PREVIOUS).setOnFocusChangeListener(
                 listener);
        mPlayControlPanel.findViewWithTag(TAG_IV_PLAY_PAUSE).setOnFocusChangeListener(listener);
    }

    /**
     * Call once, after construction and before showing: it inflates through the subclass, wires
     * the tagged views and builds the window parameters, and then calls afterCreateView.
     */
    public void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = onCreateView(inflater);
        initControllerView(v);
        afterCreateView();
    }

    public boolean isControlPanelShow() {
        return this.isShowingControl;
    }

    public void toggleFullScreen() {
        int visiable;

        // The request is the opposite of the current flag, and the change takes effect when the
        // handler processes the message.
        visiable = isControlPanelShow() ? View.INVISIBLE : View.VISIBLE;

        mHandler.obtainMessage(MSG_REFRESH_CONTROL, visiable).sendToTarget();
    }
}

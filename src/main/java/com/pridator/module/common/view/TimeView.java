/*
 * Shows a running count in whole seconds followed by a caller's label, driven by a Handler that
 * re-posts a delayed message to itself on every tick. startCountDown sets the label, start value
 * and mode, then posts the first tick; handleMessage either adds the step until 60000 or subtracts
 * it until 0, reporting each value to the listener and finally calling stopCountDown and
 * listener.stop. countDownTime is read and written by every public method here.
 */
package com.pridator.module.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TimeView extends androidx.appcompat.widget.AppCompatTextView implements Handler.Callback {
    private static final int MSG_COUNT_DOWN = 0x3E9;
    private static final int MSG_POSITIVE_TIMING = 0X3EA;
    /**
     * Starts at 300, but startCountDown sets it to 100 before posting any tick, so every tick uses
     * 100 ms.
     */
    private long DEFAULT_COUNT_DOWN_DELAY = 300;
    /**
     * Built with this view as its Callback, so handleMessage receives the ticks on the looper of
     * the thread that created the view.
     */
    private Handler handler = new Handler(this);
    private long countDownTime = 0;
    private boolean isCountDownTime = true;
    private static final long DEFAULT_COUNT_DOWN_TIME = 60000;
    private String text;
    private CountDownListener listener;

    public interface CountDownListener {
        void stop();

        void progress(long milliseconds);
    }

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_COUNT_DOWN) {
            // Stops on reaching or passing 60000; 59000 stops after 10 ticks of 100 ms.
            countDownTime += DEFAULT_COUNT_DOWN_DELAY;
            if (listener != null) {
                listener.progress(countDownTime);
            }
            // Progress is reported before this check, so the listener sees the final value, such
            // as 60000, before stop is called.
            if (countDownTime >= DEFAULT_COUNT_DOWN_TIME) {
                stopCountDown();
                if (listener != null) {
                    listener.stop();
                }
            } else {
                // Integer division gives whole seconds: 59900 shows as 59 followed by the label.
                setText(String.format("%s %s", countDownTime / 1000, text));
                handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, DEFAULT_COUNT_DOWN_DELAY);
            }
        } else if (msg.what == MSG_POSITIVE_TIMING) {
            // From 250 the values are 150, 50, then 0 instead of -50.
            countDownTime = Math.max(0, countDownTime - DEFAULT_COUNT_DOWN_DELAY);
            if (listener != null) {
                listener.progress(countDownTime);
            }
            // The last step is shortened so the count reaches exactly zero.
            if (countDownTime == 0) {
                stopCountDown();
                if (listener != null) {
                    listener.stop();
                }
            } else {
                setText(String.format("%s %s", countDownTime / 1000, text));
                handler.sendEmptyMessageDelayed(MSG_POSITIVE_TIMING, DEFAULT_COUNT_DOWN_DELAY);
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which for a plain
        // Handler does nothing.
        return false;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }


    /**
     * @param isCountDownTime 是否为倒计时
     */
    public void startCountDown(String text, long time, boolean isCountDownTime) {
        this.text = text;
        this.countDownTime = time;
        this.isCountDownTime = isCountDownTime;
        // Clearing pending ticks of both modes first keeps a restart from running two tick chains
        // at once.
        handler.removeMessages(MSG_COUNT_DOWN);
        handler.removeMessages(MSG_POSITIVE_TIMING);
        DEFAULT_COUNT_DOWN_DELAY = 100;
        setText(String.format("%s %s", countDownTime / 1000, text));
        handler.sendEmptyMessageDelayed(this.isCountDownTime ? MSG_COUNT_DOWN : MSG_POSITIVE_TIMING,
                DEFAULT_COUNT_DOWN_DELAY);
    }

    public void stopCountDown() {
        // Only the current mode's message is removed here, whereas startCountDown clears both.
        if (isCountDownTime) {
            handler.removeMessages(MSG_COUNT_DOWN);
        } else {
            handler.removeMessages(MSG_POSITIVE_TIMING);
        }
        setText(String.format("%s %s", countDownTime / 1000, text));
    }

    /**
     * Same steps as stopCountDown: pending ticks are dropped and countDownTime keeps its value, so
     * getCountDownTime reports where counting halted.
     */
    public void pauseCountDown() {
        if (isCountDownTime) {
            handler.removeMessages(MSG_COUNT_DOWN);
        } else {
            handler.removeMessages(MSG_POSITIVE_TIMING);
        }
        setText(String.format("%s %s", countDownTime / 1000, text));
    }

    public long getCountDownTime() {
        return countDownTime;
    }
}

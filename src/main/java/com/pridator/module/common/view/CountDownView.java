/*
 * A text view that counts down once per second through a Handler whose callback is this view. It
 * shows the remaining count followed by "跳过" and calls the listener when the count reaches zero.
 * startCountDown posts the first tick, and handleMessage decrements the count and reposts.
 * stopCountDown clears the text and any pending tick. Detaching from the window pauses a running
 * countdown, and reattaching resumes it one second later.
 */
package com.pridator.module.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountDownView extends AppCompatTextView implements Handler.Callback{
    private static final int MSG_COUNT_DOWN = 0x3E9;
    private static final long DEFAULT_COUNT_DOWN_DELAY = 1000;
    private static final int DEFAULT_COUNT_DOWN_TIME = 5;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Built with this view as its callback, so each posted tick is delivered to handleMessage on
     * the thread that created the view.
     */
    private Handler handler = new Handler(this);

    private boolean resumeOnAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            handler.removeMessages(MSG_COUNT_DOWN);
            handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, DEFAULT_COUNT_DOWN_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records whether a tick was pending so onAttachedToWindow can restart it. countDownTime
        // is left alone, so the countdown resumes where it paused.
        resumeOnAttach = handler.hasMessages(MSG_COUNT_DOWN);
        handler.removeMessages(MSG_COUNT_DOWN);
        super.onDetachedFromWindow();
    }

    private CountDownListener listener;

    /**
     * Remaining seconds. It is not reset when the countdown ends, so after finishing it holds 0
     * until setDefaultCountDownTime changes it.
     */
    private int countDownTime = DEFAULT_COUNT_DOWN_TIME;

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_COUNT_DOWN) {
            // Trace with the default 5: start shows 5, ticks show 4, 3, 2 and 1, and the fifth
            // tick reaches 0, clears the text and notifies the listener about five seconds after
            // start.
            countDownTime -= 1;
            if (countDownTime > 0) {
                setText(String.format("%s %s",countDownTime,"跳过"));
                handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN,DEFAULT_COUNT_DOWN_DELAY);
            } else {
                stopCountDown();
                if (listener != null) {
                    listener.stop();
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }


    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }


    /**
     * Changes only the stored count; the text updates at the next startCountDown or tick.
     */
    public void setDefaultCountDownTime(int time) {
        countDownTime = time;
    }

    public interface CountDownListener {
        void stop();
    }


    public void startCountDown() {
        // Removing a pending tick first keeps repeated calls from running two tick chains at once.
        handler.removeMessages(MSG_COUNT_DOWN);
        setText(String.format("%s %s",countDownTime,"跳过"));
        handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN,DEFAULT_COUNT_DOWN_DELAY);
    }

    public void stopCountDown() {
        resumeOnAttach = false;
        handler.removeMessages(MSG_COUNT_DOWN);
        setText(null);
    }


}

/*
 * Counts elapsed time upward in 100 ms steps by having one Handler message re-post itself,
 * reporting each step to a listener and finishing once the target is reached. start() sets the
 * count and target and schedules the first tick. pause() halts ticks but keeps the count, so it
 * can be passed back to start(). stop() halts ticks and resets the count to zero.
 */
package com.zaltatro.mogo.module.timemachine.utils;

import android.os.Handler;
import android.os.Message;

public class Chronometer implements Handler.Callback{
    private static final int MSG_POSITIVE_TIMING = 0x3EA;
    private static final long DEFAULT_COUNT_DOWN_DELAY = 100;

    private CountDownListener listener;
    private long totalTime = 0;
    private long currentTime = 0;
    /**
     * The Handler is built with only a callback, so ticks run on the looper of the thread that
     * constructed this object.
     */
    private Handler handler = new Handler(this);

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == MSG_POSITIVE_TIMING){
            // Steps are fixed at 100 ms, so the count can pass the target: start(1000, 950, l)
            // reports 1050 on its first tick and then stops.
            currentTime += DEFAULT_COUNT_DOWN_DELAY;
            if (listener != null){
                listener.progress(currentTime);
            }
            if (currentTime >= totalTime){
                handler.removeMessages(MSG_POSITIVE_TIMING);
                currentTime = 0;
                if (listener != null){
                    listener.stop();
                }
            } else {
                // Each tick schedules the next one only while the target is not yet reached.
                handler.sendEmptyMessageDelayed(MSG_POSITIVE_TIMING, DEFAULT_COUNT_DOWN_DELAY);
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    public void start(long countDown, long currentTime, CountDownListener listener){
        this.currentTime = currentTime;
        this.totalTime = countDown;
        this.listener = listener;
        handler.sendEmptyMessageDelayed(MSG_POSITIVE_TIMING, DEFAULT_COUNT_DOWN_DELAY);
    }

    public void pause(){
        // Keeps currentTime, so getCurrentTime() gives the value to pass back to start() when
        // resuming.
        listener = null;
        handler.removeMessages(MSG_POSITIVE_TIMING);
    }

    public void stop(){
        currentTime = 0;
        listener = null;
        handler.removeMessages(MSG_POSITIVE_TIMING);
    }
    public long getCurrentTime(){
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public interface CountDownListener{
         void progress(long currentTime);
         void stop();
    }


}

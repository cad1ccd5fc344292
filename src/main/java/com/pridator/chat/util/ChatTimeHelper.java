/*
 * Shows call duration once per second: startTimer records the start moment and schedules a task
 * that pushes the formatted elapsed time to ChatPresenter, until stopTimer removes it.
 */
package com.pridator.chat.util;

import android.os.Handler;

import com.pridator.chat.presenter.ChatPresenter;

public class ChatTimeHelper {
    private long startTime = 0;
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            ChatPresenter.newInstance().setChatTime(TimeUtils.parseTime(System.currentTimeMillis() - startTime));
            // Reposts itself, so the update repeats every second.
            mHandler.postDelayed(this,1000);
        }
    };
    public void startTimer(){
        startTime =  System.currentTimeMillis();
        mHandler.postDelayed(mRunnable,1000);
    }
    public void stopTimer(){
        startTime = 0;
        mHandler.removeCallbacks(mRunnable);
    }
}

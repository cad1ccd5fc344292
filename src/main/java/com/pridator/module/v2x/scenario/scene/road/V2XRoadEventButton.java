/*
 * Shows the road-event entry button and sends both a tap and a voice confirm to one handler.
 * show() registers the voice commands, then reuses the shared entrance button slot BUTTON1 and
 * makes it visible. Either trigger calls the action listener first and then close(). close() hides
 * the button, drops the listener and unregisters the voice commands.
 */
package com.pridator.module.v2x.scenario.scene.road;

import android.view.View;
import android.widget.TextView;

import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.view.IV2XButton;
import com.pridator.module.v2x.scenario.view.IV2XButtonListener;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.entrance.ButtonIndex;

/**
 * Description：道路事件场景下的入口控件
 */
public class V2XRoadEventButton implements IV2XButton {
    /**
     * Set by the scenario before show(); cleared by close(), so a later trigger finds it null and
     * does nothing but close again.
     */
    private IV2XButtonListener mListener;
    private TextView tv;

    @Override
    public void setOnActionListener(IV2XButtonListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        registerVoice();
        // The view comes from the entrance controller each time, so tv is a shared slot that this
        // class configures, not a view it owns.
        tv = V2XServiceManager.getMogoEntranceButtonController().getButton(ButtonIndex.BUTTON1);
        tv.setText("查看\n详情");
        tv.setBackgroundResource(R.drawable.bg_v2x_event_live_show);
        tv.setVisibility(View.VISIBLE);
        // The listener runs before close() because close() nulls mListener; swapping the two calls
        // would make every tap a no-op.
        tv.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onAction();
            }
            close();
        });
    }

    @Override
    public void close() {
        // The listener is dropped only when a view was fetched, but the voice commands are
        // unregistered in either case.
        if (tv != null) {
            tv.setVisibility(View.GONE);
            mListener = null;
        }
        unRegisterVoice();
    }

    /**
     * Voice confirm mirrors the tap handler: run the action, then close.
     */
    private V2XVoiceCallbackListener mVoiceListener = (s, intent) -> {
        if (mListener != null) {
            mListener.onAction();
        }
        close();
    };

    @Override
    public void registerVoice() {
        //查看弹窗
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zaltatro.commin.confirm", mVoiceListener)
                .registerUnWakeVoice("COMMAND_V2X_TO_CONFIRM_UN_WAKEUP", mVoiceListener);
    }

    @Override
    public void unRegisterVoice() {
        // Unregisters the same two command keys that registerVoice() added, so show/close pairs
        // leave no listener behind.
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zaltatro.commin.confirm")
            .unRegisterUnWakeVoice("COMMAND_V2X_TO_CONFIRM_UN_WAKEUP");
    }
}

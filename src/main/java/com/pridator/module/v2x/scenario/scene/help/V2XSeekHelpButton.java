/*
 * Turns entrance slot BUTTON2 into a cancel-help button. Taps and a voice wake command both go to
 * the one listener the scenario sets. close hides the button, speaks a cancel prompt, and asks the
 * server to cancel the help signal. If that request fails, it restores the listener, the voice
 * command and the visibility, so the user can try again.
 */
package com.pridator.module.v2x.scenario.scene.help;

import android.view.View;
import android.widget.TextView;

import com.pridator.commons.data.BaseData;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.scenario.view.IV2XButton;
import com.pridator.module.v2x.scenario.view.IV2XButtonListener;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.entrance.ButtonIndex;

/**
 * @Description 自车求助的取消求助按钮
 */
public class V2XSeekHelpButton implements IV2XButton {

    private TextView tv;
    private IV2XButtonListener mListener;
    /**
     * Does nothing when no listener is set, including while a cancel request is pending.
     */
    private void doAction() {
        if (mListener != null) {
            mListener.onAction();
        }
    }

    @Override
    public void setOnActionListener(IV2XButtonListener action) {
        mListener = action;
    }

    @Override
    public void show() {
        registerVoice();

        // The lookup and setup are in a try, so a missing slot only prints a trace; the voice
        // command registered above stays active anyway.
        try {
            tv = V2XServiceManager.getMogoEntranceButtonController().getButton(ButtonIndex.BUTTON2);
            tv.setText("取消\n求助");
            tv.setVisibility(View.VISIBLE);
            tv.setBackgroundResource(R.drawable.bg_v2x_event_live_show);
            tv.setOnClickListener(view -> doAction());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        // Only a button that is shown is hidden and cancelled. Voice is unregistered either way.
        unRegisterVoice();
        if (tv != null && tv.getVisibility() == View.VISIBLE) {
            AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("将为您取消", null);
            tv.setVisibility(View.GONE);

            // The listener is kept locally and the field is cleared, so taps and voice during the
            // request trigger nothing until a failure restores it.
            final IV2XButtonListener listener = mListener;
            mListener = null;

            V2XServiceManager.getV2XRefreshModel().cancelHelpSignal(new V2XRefreshCallback<BaseData>() {
                @Override
                public void onSuccess(BaseData baseData) {
                    // On success the button stays hidden and the listener stays cleared until the
                    // next show sets them again.
                    tv.setVisibility(View.GONE);
                }

                @Override
                public void onFail(String errorMsg) {
                    mListener = listener;
                    registerVoice();
                    tv.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Voice takes the same path as a tap, through doAction to the scenario's listener.
     */
    private V2XVoiceCallbackListener cancelCb = (command, str) -> {
        // 语音取消求助
        doAction();
    };

    @Override
    public void registerVoice() {
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zaltatro.auxiliaryDriving.cancelTroubleHelp", cancelCb);
    }

    @Override
    public void unRegisterVoice() {
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zaltatro.auxiliaryDriving.cancelTroubleHelp");
    }
}

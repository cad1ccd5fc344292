/*
 * Tracks whether the own car is asking for help. When the status manager reports a SEEK_HELPING
 * change, the singleton turns the flag into a message, and init shows or hides a cancel-help
 * button. While help is on, voice commands and the button both lead to a confirmation dialog whose
 * left action closes the button. A timer based on the stored last help time may raise the same
 * dialog later. closeButton turns the status off, hides the button, resets the stored time,
 * cancels the timer and the voice commands, and restores the map markers if another car's help
 * marker is shown.
 */
package com.pridator.module.v2x.scenario.scene.help;

import android.os.CountDownTimer;

import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.entrance.ButtonIndex;
import com.pridator.service.statusmanager.IMogoStatusChangedListener;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.storage.SharedPrefsMgr;

public class V2XCarForHelpScenario extends AbsV2XScenario<Boolean> implements IMogoStatusChangedListener {

    private static final String TAG = "V2X_UI_" + V2XCarForHelpScenario.class.getSimpleName();
    private static volatile V2XCarForHelpScenario mV2XCarForHelpScenario;
    private CountDownTimer mMySeekHelpCountDown;
    private V2XSeekHelpDialog v2xFaultHelpDialog;
    private V2XVoiceCallbackListener cancelCb = null;

    /**
     * The constructor is private and runs once, so the status listener and the button are
     * registered a single time.
     */
    private V2XCarForHelpScenario() {
        setV2XButton(new V2XSeekHelpButton());
        V2XServiceManager.getMoGoStatusManager().registerStatusChangedListener(TAG, StatusDescriptor.SEEK_HELPING, this);
    }

    public static V2XCarForHelpScenario getInstance() {
        if (mV2XCarForHelpScenario == null) {
            synchronized (V2XCarForHelpScenario.class) {
                if (mV2XCarForHelpScenario == null) {
                    mV2XCarForHelpScenario = new V2XCarForHelpScenario();
                }
            }
        }

        return mV2XCarForHelpScenario;
    }

    @Override
    public void init(V2XMessageEntity<Boolean> v2xData) {
        // A null message is ignored and keeps the previous message.
        if (v2xData == null) return;

        setV2XMessageEntity(v2xData);

        // The Boolean content is unboxed here: true shows the button and arms the timer, false
        // runs the full close.
        if (getV2XMessageEntity().getContent()) {
            showButton();
            // Cancelling first sets the timer field to null, so the start that follows can create
            // a fresh timer from the current stored time.
            mySeekHelpCountDownTimerCancel();
            mySeekHelpCountDownTimerStart();
            // The voice callback is built once and reused for later inits.
            if (cancelCb == null) {
                cancelCb = ((command, s) -> {// 语音取消求助
                    // The dialog opens only if the entrance controller still has a button in slot
                    // BUTTON2.
                    if (V2XServiceManager.getMogoEntranceButtonController().getButton(ButtonIndex.BUTTON2) != null) {
                        showDialog();
                    }
                });
            }
            // Any previous registration of the two commands is cleared before cancelCb is
            // registered again.
            unregisterSeekHelpButtonCmd();
            V2XVoiceManager.INSTANCE.registerWakeCmd("com.zaltatro.auxiliaryDriving.cancelTroubleHelp", cancelCb);
            V2XVoiceManager.INSTANCE.registerUnWakeVoice("COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP", cancelCb);
        } else {
            closeButton();
        }
    }

    @Override
    public void show() {
        showButton();
    }

    @Override
    public void showWindow() {

    }

    @Override
    public void closeWindow() {
    }

    @Override
    public void clearPOI() {

    }

    @Override
    public void drawPOI() {
    }

    @Override
    public void showButton() {
        Logger.d(TAG, "打开自车求助按钮!");
        // The view changes run on the UI thread; the action listener is set before show, so the
        // first tap already reaches showDialog.
        V2XUtils.runOnUiThread(() -> {
            if (getV2XButton() != null) {
                getV2XButton().setOnActionListener(this::showDialog);
                getV2XButton().show();
            }
        });
    }

    @Override
    public void closeButton() {
        // Only the status write is guarded, so a close that arrives after the status is already
        // off still hides the button, resets the stored time and cancels the timer.
        if (V2XServiceManager.getMoGoStatusManager().isSeekHelping()) {
            Logger.d(TAG, "关闭自车求助按钮!");
            // 设置自车状态
            V2XServiceManager.getMoGoStatusManager().setSeekHelping(TAG, false);
        }
        if (getV2XButton() != null) {
            getV2XButton().close();
            // Storing 0 makes mySeekHelpCountDownTimerStart return early until a new help time is
            // stored.
            SharedPrefsMgr.getInstance(V2XUtils.getApp()).putLong("seek_help_time", 0);
        }
        mySeekHelpCountDownTimerCancel();
        unregisterSeekHelpButtonCmd();

        // Clears the route line and the special-car markers, then redraws the previous markers.
        if (V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpPOIShow()) {
            // 清空折线
            V2XServiceManager.getMoGoV2XPolylineManager().clearLine();
            // 清空特殊车辆的POI
            V2XServiceManager.getMoGoV2XMarkerManager().clearSpecialCarPOI();
            V2XServiceManager.getMoGoV2XMarkerManager().drawableLastAllPOI();
        }
    }

    /**
     * The timer starts only when the last help began less than 10 minutes ago. For example, if it
     * began 4 minutes ago, 4 < 10 and endTime = 30 − 4 = 26 minutes, so the dialog appears 30
     * minutes after the stored time. At 12 minutes ago no timer starts. A stored 0 also starts
     * none.
     */
    private void mySeekHelpCountDownTimerStart() {
        // 上次求助不足10分钟时，在求助满30分钟后弹出取消求助提示
        long lastSeekHelpTime = SharedPrefsMgr.getInstance(V2XServiceManager.getContext()).getLong("seek_help_time", 0);
        if (lastSeekHelpTime == 0) {
            return;
        }
        long currTime = System.currentTimeMillis();
        if (currTime - lastSeekHelpTime < 10 * 60 * 1000) {
            long endTime = lastSeekHelpTime + 30 * 60 * 1000 - currTime;
            if (mMySeekHelpCountDown == null) {
                // With the interval equal to the full length, no useful ticks occur; the timer
                // only waits and then fires onFinish once.
                mMySeekHelpCountDown = new CountDownTimer(endTime, endTime) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        showDialog();
                    }
                };
                mMySeekHelpCountDown.start();
            }

        }
    }

    private void mySeekHelpCountDownTimerCancel() {
        if (mMySeekHelpCountDown != null) {
            mMySeekHelpCountDown.cancel();
            mMySeekHelpCountDown = null;
        }
    }

    public void showDialog() {
        // One dialog is created lazily and reused. Its listener is set again on every call, so the
        // left action closes the button and the right action only dismisses.
        if (v2xFaultHelpDialog == null) {
            v2xFaultHelpDialog = new V2XSeekHelpDialog(V2XServiceManager.getContext());
        }

        v2xFaultHelpDialog.setOnClickListener(new V2XSeekHelpDialog.OnClickListener() {
            @Override
            public void onClickLeft() {
                closeButton();
                v2xFaultHelpDialog.dismiss();
            }

            @Override
            public void onClickRight() {
                v2xFaultHelpDialog.dismiss();
            }
        });
        v2xFaultHelpDialog.show();
    }

    private void unregisterSeekHelpButtonCmd() {
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zaltatro.auxiliaryDriving.cancelTroubleHelp");
        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP");
    }

    @Override
    public void onStatusChanged(StatusDescriptor statusName, boolean isOpen) {
        // Other statuses are ignored. The flag becomes an ALERT_CAR_FOR_HELP message that goes
        // through init, so status changes follow the same show and close path as pushed messages.
        if (statusName == StatusDescriptor.SEEK_HELPING) {
            V2XMessageEntity<Boolean> seekHelpEntity = new V2XMessageEntity<>();
            seekHelpEntity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_CAR_FOR_HELP);
            seekHelpEntity.setContent(isOpen);
            init(seekHelpEntity);
        }
    }
}

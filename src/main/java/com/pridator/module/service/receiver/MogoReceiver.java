/*
 * Routes received broadcasts to IMogoIntentManager.invoke under a string key. For the voice wake
 * action, the key is the "command" extra. For every other action, the key is the action itself.
 * Calls are serialized by locking on the manager instance, and exceptions from the handlers are
 * caught and printed. The string constants name the actions and extras this receiver and its
 * registrations deal with.
 */
package com.pridator.module.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.utils.logger.Logger;

/**
 * 将收到的广播交给IMogoIntentManager分发处理
 */
public class MogoReceiver extends BroadcastReceiver {
    private static final String TAG = "MogoReceiver";
    public static final String ACTION_MOGO = "com.pridator.ACTION";
    public static final String ACTION_MOCK = "com.pridator.mock";
    public static final String ACTION_TXZ_BLOCK_SEARCH = "com.zaltatro.roadcondition.roadinfo";
    public static final String ACTION_AUTO_NAVI_RECEIVER = "AUTONAVI_STANDARD_BROADCAST_RECV";
    public static final String ACTION_AUTO_NAVI_SEND = "AUTONAVI_STANDARD_BROADCAST_SEND";
    public static final String VOICE_ACTION = "com.zaltatro.speech.awake.notify";
    public static final String PARAM_COMMAND = "command";
    public static final String ACTION_VOICE_READY = "com.zaltatro.auto.AIAssist.ready";

    /* 语音UI显示、消失广播 */
    public static final String ACTION_VOICE_UI = "com.zaltatro.xiaozhi.wake.status";
    /**
     * Extra key read from the voice UI broadcast; VALUE_SHOW and VALUE_DISMISS are the two values
     * defined for it.
     */
    public static final String PARRAM_WAKE_STATUS = "WAKE_STATUS";
    public static final String VALUE_SHOW = "show";
    public static final String VALUE_DISMISS = "dismiss";

    /**
     * Taken from MarkerServiceHandler when the receiver is constructed. The same object serves as
     * both dispatcher and lock.
     */
    private IMogoIntentManager mMogoIntentManager = MarkerServiceHandler.getIntentManager();

    /**
     * The context argument is not stored or used.
     */
    public MogoReceiver(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.i(TAG, "receive intent action: %s", action);
        try {
            // Locking on the shared manager keeps invocations from overlapping when several
            // receivers share it. If the manager is null, this line throws a NullPointerException,
            // which the catch below absorbs.
            synchronized (mMogoIntentManager) {
                // 语音唤醒广播按其携带的命令分发，其余按action分发
                if (TextUtils.equals(VOICE_ACTION, action)) {
                    String paramsContent = intent.getStringExtra(PARAM_COMMAND);
                    // A voice wake broadcast with a missing or empty command invokes nothing.
                    if (!TextUtils.isEmpty(paramsContent)) {
                        Logger.d(TAG, "receive command: %s", paramsContent);
                        mMogoIntentManager.invoke(paramsContent, intent);
                    }
                } else {
                    // For example, a broadcast with ACTION_MOCK calls invoke("com.pridator.mock",
                    // intent).
                    mMogoIntentManager.invoke(action,intent);
                }
            }
        } catch (Exception e) {
            // Handler failures stop here and do not leave onReceive.
            e.printStackTrace();
        }

    }

}

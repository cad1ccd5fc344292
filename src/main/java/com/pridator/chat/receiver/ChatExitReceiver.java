/*
 * Handles the exit-chat broadcast by notifying every registered exit listener. It does so only
 * when the build's car brand flavor matches the one checked here and a voice room is currently
 * entered; otherwise the broadcast is ignored.
 */
package com.pridator.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pridator.chat.gme.GMEHelper;
import com.pridator.chat.listener.ChatExitRegisterCenter;
import com.pridator.chat.listener.IChatExitListener;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.utils.logger.Logger;

import java.util.Iterator;

/**
 * 接收对讲直接退出
 */
public class ChatExitReceiver extends BroadcastReceiver {

    private static final String TAG = "ChatExitReceiver";

    /**
     * Senders must use this exact action; `ChatProvider` registers its filter with this constant.
     */
    public static final String ACTION_EXIT_CHAT = "com.pridator.action.ACTION_EXIT_CHAT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "receive intent action:" + action);
        // Repeats the filter's action check so a stray intent delivered to this receiver does
        // nothing.
        if(!ACTION_EXIT_CHAT.equals(action)){
            return;
        }
        // 只有思皓支持退出
        if(!"sihao_X5".equals(DebugConfig.getCarBrandFlavor())){
            return;
        }
        // 如果未进入对讲,直接返回
        if(!GMEHelper.INSTANCE.isRoomEntered()){
            return;
        }
        // A null iterator means no registry contents to notify, so the method just returns.
        Iterator<IChatExitListener> iterator = ChatExitRegisterCenter.getInstance().getChatExitListeners();
        if(iterator == null){
            return;
        }
        while (iterator.hasNext()) {
            IChatExitListener listener = iterator.next();
            if(listener != null){
                // Each listener is called in its own try block, so one throwing listener is logged
                // and the rest are still notified.
                try {
                    listener.onChatExit();
                }catch (Exception e){
                    Logger.e(TAG, e,"error.");
                }
            }
        }
    }
}

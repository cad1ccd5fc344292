/*
 * Dispatches broadcast actions to handlers through a fixed action-to-handler table, filled once in
 * the private constructor of the holder-created singleton. handle looks up the action it is given,
 * not the intent's own action, and falls back to an EmptyIntentHandler. Several actions share one
 * handler: five nearby-search actions use the OnlineCarSearchIntentHandler singleton, and three
 * power or MCU actions use AccStatusIntentHandler, which tells them apart by re-reading
 * intent.getAction().
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * 一一映射，有未对应的走默认实现。
 */
public class IntentHandlerFactory {
    /**
     * The table is written only during construction, which runs inside the holder's class
     * initialization, so later unsynchronized reads see the full table.
     */
    private Map<String, IntentHandler> mHandlers = new HashMap<>();
    private IntentHandler DEFAULT = new EmptyIntentHandler();

    private IntentHandlerFactory() {
        // 模拟Action
        mHandlers.put("com.pridator.mock", new MockIntentHandler());
        // 系统操作功能
        mHandlers.put("system.application.operation", new AppOperationIntentHandler());
        // 地图跳转回当前位置
        mHandlers.put("com.zaltatro.desk.backToMyLocation", new MyLocationHandler());

        // 附近在线车辆
        mHandlers.put("com.zaltatro.nearby.car.online", OnlineCarSearchIntentHandler.getInstance());
        // 在线好友
        mHandlers.put("com.zaltatro.nearby.friend.online", OnlineCarSearchIntentHandler.getInstance());
        // 好友
        mHandlers.put("com.zaltatro.nearby.friend", OnlineCarSearchIntentHandler.getInstance());
        // 在线用户
        mHandlers.put("com.zaltatro.nearby.user.online", OnlineCarSearchIntentHandler.getInstance());
        // 按位置查找好友
        mHandlers.put("com.zaltatro.nearby.friend.bylocation", OnlineCarSearchIntentHandler.getInstance());

        //唤醒词（小智问题）状态
        mHandlers.put("com.zaltatro.xiaozhi.wake.status", new VoiceUiIntentHandler());

        //网络变化
        mHandlers.put("android.net.conn.CONNECTIVITY_CHANGE", new NetworkChangedIntentHandler());

        //ACC状态
        mHandlers.put(Intent.ACTION_POWER_CONNECTED, AccStatusIntentHandler.getInstance());
        // Connect, disconnect and MCU state share the AccStatusIntentHandler instance that existed
        // when the table was built.
        mHandlers.put(Intent.ACTION_POWER_DISCONNECTED, AccStatusIntentHandler.getInstance());
        mHandlers.put("com.fentavan.action.ACTION_MCU_STATE_CHANGE", AccStatusIntentHandler.getInstance());
        mHandlers.put("com.zaltatro.auto.AIAssist.ready", new AIAssistIntentHandler());

        //整车语音指令
        mHandlers.put("com.ileja.launcher" + ".back", WholeVoiceCommandIntentHandler.getInstance());

        //mogo controller管控
        mHandlers.put("com.pridator.ACTION", new MogoControllerIntentHandler());

        mHandlers.put("com.zaltatro.search.riders", new OnlineCarPanelIntentHandler());

    }

    public static IntentHandlerFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private Object readResolve() {
        return InstanceHolder.INSTANCE;
    }

    private IntentHandler getIntentHandler(String action) {
        // An unknown action falls through to DEFAULT, and so does null, since HashMap accepts a
        // null key. An action mapped to null falls through as well.
        if (mHandlers.containsKey(action) && mHandlers.get(action) != null) {
            return mHandlers.get(action);
        }
        return DEFAULT;
    }

    /**
     * 执行相应的Action处理类进行处理
     * @param action 动作名称
     * @param intent 动作携带的数据
     */
    public void handle(Context context, String action, Intent intent) {
        // handler is never null here, because DEFAULT is set at construction. The chosen handler
        // runs on the caller's thread.
        IntentHandler handler = getIntentHandler(action);

        if (handler != null) {
            handler.handle(context, intent);
        }
    }

    /**
     * 只提供Mogo内部使用
     */
    private static final class InstanceHolder {
        private static final IntentHandlerFactory INSTANCE = new IntentHandlerFactory();
    }
}

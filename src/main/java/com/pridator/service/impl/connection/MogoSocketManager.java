/*
 * Routed at /socket/manager, this provider forwards every socket call to a delegate that
 * init(Context) obtains by reflection, by loading the SocketManager class by name and invoking its
 * static getInstance(Context). Until that succeeds mDelegate is null, each void method returns
 * without effect and isConnected reports false, so a listener registered then is not kept.
 * init(Context) is the IProvider hook, so under ARouter it runs when getApiInstance first builds
 * this provider.
 */
package com.pridator.service.impl.connection;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.service.connection.IMogoMsgAckListener;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.service.connection.IMogoSocketManager;
import com.pridator.service.connection.MsgBody;
import com.pridator.utils.logger.Logger;

import java.lang.reflect.Method;

@Route(path = "/socket/manager")
public class MogoSocketManager implements IMogoSocketManager {

    private final static String TAG = "MogoSocketManager";

    /**
     * Assigned only in init(Context); stays null if the reflective lookup fails.
     */
    private IMogoSocketManager mDelegate;

    @Override
    public void init(final Context context, final String userId) {
        if (mDelegate != null) {
            mDelegate.init(context, userId);
        }
    }

    @Override
    public void registerOnMessageListener(int type, IMogoOnMessageListener listener) {
        if (mDelegate != null) {
            mDelegate.registerOnMessageListener(type, listener);
        }
    }

    @Override
    public void unregisterOnMessageListener(final int type) {
        if (mDelegate != null) {
            mDelegate.unregisterOnMessageListener(type);
        }
    }

    @Override
    public void unregisterOnMessageListener(int type, IMogoOnMessageListener listener) {
        if (mDelegate != null) {
            mDelegate.unregisterOnMessageListener(type, listener);
        }
    }

    @Override
    public void sendMsg(final MsgBody msgBody, final IMogoMsgAckListener listener) {
        if (mDelegate != null) {
            mDelegate.sendMsg(msgBody, listener);
        }
    }

    @Override
    public void stopSocket() {
        if (mDelegate != null) {
            mDelegate.stopSocket();
        }
    }

    @Override
    public boolean isConnected() {
        if (mDelegate != null) {
            return mDelegate.isConnected();
        }
        // Reported when no delegate was found, so callers cannot tell a failed lookup from a
        // closed socket.
        return false;
    }

    @Override
    public void init(Context context) {
        try {
            // Looked up by name, so there is no compile-time reference to the class; a missing
            // class or method, or a getInstance result that does not implement IMogoSocketManager,
            // ends in the catch and leaves mDelegate as it was.
            Class<?> socketClass = Class.forName("com.pridator.base.services.socket.SocketManager");
            Method method = socketClass.getMethod("getInstance", Context.class);
            method.setAccessible(true);
            // The null receiver works only because getInstance is static.
            mDelegate = (IMogoSocketManager) method.invoke(null, context);
        } catch (Exception e) {
            Logger.e(TAG, e, "error.");
        }

        // Passes init on only after a delegate was found; the userId variant of init is not called
        // here.
        if (mDelegate != null) {
            mDelegate.init(context);
        }
    }
}

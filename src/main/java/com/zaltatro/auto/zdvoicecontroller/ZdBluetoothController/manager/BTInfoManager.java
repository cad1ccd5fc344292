package com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bt.BTPIMCallback;
import com.zaltatro.NWDBluetoothManager;
import com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.Bean.CallInfo;
import com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.listener.OnCallInfoListener;
import com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.listener.OnConnectionStateListener;
import com.zaltatro.listener.OnServiceConnectSuccessListener;

/**
 * Receives what the BT service reports (BTPIMCallback: connection state, call party, contact sync)
 * once NWDBluetoothManager is connected to it, and hands it to the listeners on the main thread.
 */
public class BTInfoManager implements OnServiceConnectSuccessListener {

    private static BTInfoManager sInstance;

    private final NWDBluetoothManager mBluetoothManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnConnectionStateListener mStateListener;
    private OnCallInfoListener mCallInfoListener;

    public static synchronized BTInfoManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BTInfoManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private BTInfoManager(Context context) {
        mBluetoothManager = NWDBluetoothManager.getInstance(context);
        mBluetoothManager.addOnServiceConnectSuccessListener(this);
    }

    public void setStateListener(OnConnectionStateListener listener) {
        mStateListener = listener;
    }

    public void setCallInfoListener(OnCallInfoListener listener) {
        mCallInfoListener = listener;
    }

    /** Registers with the BT service on each (re)connect. */
    @Override
    public void onServiceConnectSuccess() {
        mBluetoothManager.registerPIMCallback(mPIMCallback);
    }

    /** Leaves the BT service and drops the listeners; the next getInstance makes a new manager. */
    public void release() {
        mBluetoothManager.unregisterPIMCallback(mPIMCallback);
        mStateListener = null;
        mCallInfoListener = null;
        mBluetoothManager.removeOnServiceConnectSuccessListener(this);
        synchronized (BTInfoManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private final BTPIMCallback.Stub mPIMCallback = new BTPIMCallback.Stub() {
        @Override
        public void notifyConnectState(final int state) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OnConnectionStateListener listener = mStateListener;
                    if (listener != null) {
                        listener.onConnectionState(state);
                    }
                }
            });
        }

        @Override
        public void notifyCallInfo(final String name, final String number) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OnCallInfoListener listener = mCallInfoListener;
                    if (listener != null) {
                        listener.onCallInfo(new CallInfo(name, number));
                    }
                }
            });
        }

        @Override
        public void notifyContactSyncFinish() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OnConnectionStateListener listener = mStateListener;
                    if (listener != null) {
                        listener.onSyncContacts();
                    }
                }
            });
        }
    };
}

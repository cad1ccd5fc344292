package com.draderix.carcordersdk.ctrl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;

import com.draderix.carcordersdk.CarcorderRemoteCtrl;

/**
 * Hands the dash cam the surfaces its cameras' previews are drawn on, through the dash-cam app's
 * {@link CarcorderRemoteCtrl} service (bound by {@link #create()}, action
 * {@value #ACTION_REMOTE_CTRL} in {@value #CARCORDER_PACKAGE}). The camera id goes in the
 * interface's first (left) slot, the preview always starts at the top; a null surface clears the
 * camera's preview.
 */
public class CarcorderSurfaceCtrl {

    private static final String TAG = "CarcorderSurfaceCtrl";
    public static final String CARCORDER_PACKAGE = "com.draderix.carcorder";
    public static final String ACTION_REMOTE_CTRL = "com.draderix.carcordersdk.CarcorderRemoteCtrl";

    private final Context mContext;
    private volatile CarcorderRemoteCtrl mRemoteCtrl;
    private boolean mBound;
    private OnServiceConnectedListener mOnServiceConnectedListener;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mRemoteCtrl = CarcorderRemoteCtrl.Stub.asInterface(service);
            notifyConnected(mRemoteCtrl != null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mRemoteCtrl = null;
            notifyConnected(false);
        }
    };

    public CarcorderSurfaceCtrl(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOnServiceConnectedListener(OnServiceConnectedListener listener) {
        mOnServiceConnectedListener = listener;
    }

    /** Binds the dash-cam app's service; the listener hears whether it connects. */
    public void create() {
        Intent intent = new Intent(ACTION_REMOTE_CTRL);
        intent.setPackage(CARCORDER_PACKAGE);
        try {
            mBound = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            Log.e(TAG, "create: " + e);
            mBound = false;
        }
        if (!mBound) {
            notifyConnected(false);
        }
    }

    public void destroy() {
        if (mBound) {
            mContext.unbindService(mConnection);
            mBound = false;
        }
        mRemoteCtrl = null;
    }

    /** Whether the service is connected, so surfaces can be handed over now. */
    public boolean getInit() {
        return mRemoteCtrl != null;
    }

    public void setSurface(int cameraId, int width, int height, Surface surface) {
        CarcorderRemoteCtrl remoteCtrl = mRemoteCtrl;
        if (remoteCtrl == null) {
            return;
        }
        try {
            remoteCtrl.setSurface(cameraId, 0, width, height, surface);
        } catch (RemoteException e) {
            Log.e(TAG, "setSurface: " + e);
        }
    }

    public void clearSurface(int cameraId, Surface surface) {
        setSurface(cameraId, 0, 0, null);
    }

    private void notifyConnected(boolean connected) {
        OnServiceConnectedListener listener = mOnServiceConnectedListener;
        if (listener != null) {
            listener.onServiceConnected(connected);
        }
    }

    public interface OnServiceConnectedListener {
        void onServiceConnected(boolean successed);
    }
}

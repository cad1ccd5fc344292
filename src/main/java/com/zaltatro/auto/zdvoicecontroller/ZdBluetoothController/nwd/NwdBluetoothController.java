/*
 * Adapts NWDBluetoothManager to the ZdBluetoothController API for call control, A2DP music,
 * connection state and phonebook contacts. init registers this object as the state and call-info
 * listener on BTInfoManager and as the service-connect listener on NWDBluetoothManager, then binds
 * the Bluetooth service. Events from BTInfoManager come in through onCallInfo, onConnectionState
 * and onSyncContacts and are relayed to the single listener stored by each setter.
 * isServiceConnected is set by the connect callback and decides whether release unbinds. Contacts
 * are read from the phonebook content provider, filtered by the MAC address kept in the settings
 * table.
 */
package com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.nwd;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.bt.PhoneBookTable;
import com.fentavan.kernel.source.SettingTableKey;
import com.zaltatro.NWDBluetoothManager;
import com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.Bean.CallInfo;
import com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.ZdBluetoothController;
import com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.listener.OnCallInfoListener;
import com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.listener.OnConnectionStateListener;
import com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.manager.BTInfoManager;
import com.zaltatro.listener.OnServiceConnectSuccessListener;

import java.util.ArrayList;
import java.util.List;

public class NwdBluetoothController extends ZdBluetoothController implements OnServiceConnectSuccessListener, OnCallInfoListener, OnConnectionStateListener {
    private static final String TAG = "NwdBluetoothController";
    private static NwdBluetoothController mInstance;
    private static final Object lock = new Object();
    private Context mContext;
    private BTInfoManager btInfoManager;
    /**
     * Each listener slot holds one listener; a later setter call replaces the earlier one, and
     * while a slot is null the matching events are dropped.
     */
    private OnCallInfoListener mOnCallInfoListener;
    private OnConnectionStateListener mOnConnectionStateListener;
    private NWDBluetoothManager nwdBluetoothManager;

    /**
     * Only onServiceConnectSuccess sets this, and nothing here resets it, so release unbinds only
     * after a connection has been reported.
     */
    boolean isServiceConnected = false;

    /**
     * Settings-table key whose value selects which phonebook rows syncContact returns, by matching
     * the phonebook_mac column.
     */
    private String KEY_BT_MAC_ADDRESS = "bt_mac_address";

    /**
     * Lazily creates one instance under the lock. The application context is stored so no
     * shorter-lived context is held, and the context passed on later calls is ignored.
     */
    public static NwdBluetoothController getInstance(Context context) {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new NwdBluetoothController(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private NwdBluetoothController(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        init();
    }

    /**
     * Listeners are registered before bindBTService, so a connect callback raised by the bind
     * reaches onServiceConnectSuccess.
     */
    private void init() {
        btInfoManager = BTInfoManager.getInstance(mContext.getApplicationContext());
        btInfoManager.setStateListener(this);
        btInfoManager.setCallInfoListener(this);
        nwdBluetoothManager = NWDBluetoothManager.getInstance(mContext.getApplicationContext());
        nwdBluetoothManager.addOnServiceConnectSuccessListener(this);
        nwdBluetoothManager.bindBTService();

    }


    @Override
    public void cancelCall() {
        if (null != nwdBluetoothManager) {
            nwdBluetoothManager.cancelCall();
        }
    }

    @Override
    public boolean dial_BC(String number) {
        if (null != nwdBluetoothManager) {
            nwdBluetoothManager.dial_BC(number);
        }
        return true;
    }

    @Override
    public boolean answerCall() {
        if (null != nwdBluetoothManager) {
            nwdBluetoothManager.answerCall();
        }
        return true;
    }

    @Override
    public boolean startBluetooth() {
        return nwdBluetoothManager.startBlueTooth_BC();
    }

    @Override
    public boolean stopBluetooth() {
        return nwdBluetoothManager.stopBlueTooth_BC();
    }

    @Override
    public boolean isBluetoothConnected() {
        return nwdBluetoothManager.isConnectDevice();
    }

    /**
     * Returns true for manager call states 1, 2 and 3, and false for any other state or when there
     * is no manager.
     */
    @Override
    public boolean isCallBusy() {
        boolean isCalling = false;
        if (null != nwdBluetoothManager) {
            int callState = nwdBluetoothManager.getCallState();
            switch (callState) {
                case 1:
                case 2:
                case 3:
                    isCalling = true;
                    break;
            }
        }
        return isCalling;
    }

    /**
     * Sends playControl(0) only when A2DP is connected and isPlaying reports false, so no play
     * command goes out while music is already playing.
     */
    @Override
    public boolean playBluetoothMusic() {
        if (nwdBluetoothManager.isConnectA2DP()) {
            if (!isPlaying()) {
                nwdBluetoothManager.playControl(0);
            }
        }
        return false;
    }

    @Override
    public boolean nextBluetoothMusic() {
        return false;
    }

    @Override
    public boolean prevBluetoothMusic() {
        return false;
    }

    /**
     * Sends playControl(1) whenever A2DP is connected, without the isPlaying check that play uses.
     */
    @Override
    public boolean puaseBluetoothMusic() {
        if (nwdBluetoothManager.isConnectA2DP()) {
            nwdBluetoothManager.playControl(1);
        }
        return false;
    }

    @Override
    public void setCallInfoListener(OnCallInfoListener onCallInfoListener) {
        this.mOnCallInfoListener = onCallInfoListener;
    }

    @Override
    public void setConnectionStateListener(OnConnectionStateListener onConnectionStateListener) {
        this.mOnConnectionStateListener = onConnectionStateListener;
    }

    @Override
    public int getCallState() {
        // For example, a manager state of 2 is returned as -1 here, even though isCallBusy counts
        // 2 as busy.
        int state = nwdBluetoothManager.getCallState();
        // states 0, 1 and 3 pass through, everything else is unknown
        switch (state) {
            case 0:
                state = 0;
                break;
            case 1:
                state = 1;
                break;
            case 3:
                state = 3;
                break;
            default:
                state = -1;
                break;
        }
        return state;
    }

    @Override
    public List<CallInfo> syncContact() {
        // An empty or missing MAC returns null rather than an empty list, while a null cursor
        // returns an empty list, so callers must handle both.
        String mac_address = SettingTableKey.getStringValue(mContext.getContentResolver(), KEY_BT_MAC_ADDRESS);
        List<CallInfo> calleeDatas = new ArrayList<>();
        Log.d(TAG, "mac_address = " + mac_address);
        if (TextUtils.isEmpty(mac_address)) {
            return null;
        }
        String[] selectColumn = new String[]{"phonebook_name",
                "phonebook_number", "phonebook_mac"};
        // Columns 0 (name) and 1 (number) are read. The third column is selected but never used.
        Cursor cursor = mContext.getContentResolver().query(
                PhoneBookTable.PHONEBOOK_URI, selectColumn,
                "phonebook_mac=?",
                new String[]{mac_address}, null);
        if (cursor == null) {
            return calleeDatas;
        }
        // Walks exactly getCount rows from the first. All spaces are stripped from each non-empty
        // name, so "A B C" becomes "ABC"; null or empty names are passed to CallInfo unchanged.
        cursor.moveToFirst();
        Log.i(TAG, "syncContact:  cursor.getCount() = " + cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++) {
            String name = cursor.getString(0);
            if (!TextUtils.isEmpty(name)) {
                name = name.replace(" ", "")
                        .trim();
            }
            CallInfo callInfo = new CallInfo(name,
                    cursor.getString(1));
            calleeDatas.add(callInfo);
            cursor.moveToNext();
        }
        cursor.close();
        return calleeDatas;
    }

    /**
     * BTInfoManager is always released, but the service is unbound only if isServiceConnected was
     * set.
     */
    @Override
    public void release() {
        btInfoManager.release();
        if (null != nwdBluetoothManager) {
            if (isServiceConnected) {
                nwdBluetoothManager.unBindBTService();
            }
        }
    }

    @Override
    public void onServiceConnectSuccess() {
        Log.i(TAG, "onServiceConnectSuccess");
        isServiceConnected = true;
    }

    /**
     * playBluetoothMusic calls this to avoid resending play.
     */
    public boolean isPlaying() {
        return nwdBluetoothManager.isBTMusicPlaying();
    }

    @Override
    public void onCallInfo(CallInfo callInfo) {
        if (null != mOnCallInfoListener) {
            mOnCallInfoListener.onCallInfo(callInfo);
        }
    }

    /**
     * Only states 0 and 1 are forwarded; other values are dropped. State 1 also triggers
     * loadContactFromPhone, but only when a connection-state listener is set, because the call
     * sits inside the null check.
     */
    @Override
    public void onConnectionState(int state) {
        if (null != mOnConnectionStateListener) {
            if (state == 0) {
                mOnConnectionStateListener.onConnectionState(0);
            } else if (state == 1) {
                mOnConnectionStateListener.onConnectionState(1);
                nwdBluetoothManager.loadContactFromPhone();
            }
        }
    }

    @Override
    public void onSyncContacts() {
        if (null != mOnConnectionStateListener) {
            mOnConnectionStateListener.onSyncContacts();
        }
    }
}

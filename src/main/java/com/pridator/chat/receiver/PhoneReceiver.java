package com.pridator.chat.receiver;

import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pridator.chat.gme.GMEHelper;
import com.pridator.commons.debug.DebugConfig;

/**
 * Watches phone and Bluetooth hands-free call broadcasts. For one car brand flavor, it leaves the
 * voice room when a call takes over audio: either Bluetooth call audio connects, or the phone goes
 * off-hook. Other branches only log.
 */
public class PhoneReceiver extends BroadcastReceiver {
    private String TAG ="PhoneReceiver";
    private String ACTION_PHONE_STATE_CHANGED= "android.intent.action.PHONE_STATE";
    private String ACTION_CONNECTION_STATE_CHANGED="android.bluetooth.headsetclient.profile.action.CONNECTION_STATE_CHANGED";
    private String ACTION_CALL_CHANGED="android.bluetooth.headsetclient.profile.action.AG_CALL_CHANGED";
    private String ACTION_AUDIO_STATE_CHANGED="android.bluetooth.headsetclient.profile.action.AUDIO_STATE_CHANGED";
    /**
     * This key holds a parcelable whose `toString` text is matched for call states.
     */
    private String EXTRA_CALL="android.bluetooth.headsetclient.extra.CALL";
    @Override
    public void onReceive(Context context, Intent intent) {
        if(ACTION_CALL_CHANGED.equals(intent.getAction())){
            Parcelable call = intent.getParcelableExtra(EXTRA_CALL);
            Log.d(TAG, "ACTION_CALL_CHANGED:: BluetoothHeadsetClientCall=" + call.toString());
            // The call state is taken by substring match on the parcelable's text, checked in
            // order: INCOMING, then ACTIVE, then TERMINATED.
            if (call.toString().contains("INCOMING")) {
                Log.d(TAG, "INCOMING");

            } else if (call.toString().contains("ACTIVE")) {
                Log.d(TAG, "ACTIVE");

            } else if (call.toString().contains("TERMINATED")) {
                Log.d(TAG, "TERMINATED");

            }
        }else if(intent.getAction().equals(ACTION_AUDIO_STATE_CHANGED)){
            // Defaults to -1 when the extra is absent, which never equals 2, so no exit happens.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            Log.d(TAG, "ACTION_AUDIO_STATE_CHANGED:: state = " + state);
            // Leaves the room only when all three hold: the flavor matches, a room is entered, and
            // state is 2.
            if("changan".equals(DebugConfig.getCarBrandFlavor()) &&
                    GMEHelper.INSTANCE.isRoomEntered() && state == 2){
                // BluetoothHeadsetClient.STATE_AUDIO_CONNECTED= 2;
                GMEHelper.INSTANCE.exitRoom();
            }
        }else if (ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            // Reads the current call state from `TelephonyManager` rather than from the intent's
            // extras.
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (tManager.getCallState()) {

                case TelephonyManager.CALL_STATE_RINGING:
                    //呼入
                    Log.d(TAG, "RINGING");

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //接听
                    if("changan".equals(DebugConfig.getCarBrandFlavor()) &&
                            GMEHelper.INSTANCE.isRoomEntered()){
                        // An answered or outgoing call puts the line off-hook, so the voice room
                        // is exited to free the audio for that flavor.
                        GMEHelper.INSTANCE.exitRoom();
                    }
                    Log.d(TAG, "incoming ACCEPT");

                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    //空闲
                    Log.i(TAG, "incoming IDLE");
                    break;
            }

        }
    }
}

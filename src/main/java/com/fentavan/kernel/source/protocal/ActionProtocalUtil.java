package com.fentavan.kernel.source.protocal;

import com.android.utils.log.JLog;
import com.android.utils.uart.UartCommunication;
import com.fentavan.kernel.source.ProtocalUtil;
import com.fentavan.kernel.utils.AckHelper;
import com.fentavan.kernel.utils.KernelProtocal;

public class ActionProtocalUtil {
    private static final JLog LOG = new JLog("ActionProtocalUtil", true, 3);

    /**
     * callback for {@link ActionProtocalUtil#receive}
     */
    public interface ActionCallback {
        /** last source , don't change, if you want record the last app's status */
        public static final byte WHERE_LAST_SOURCE = 0;
        /** luncher is current app, don't change, for sources play on background */
        public static final byte WHERE_LAUNCHER_NO_CHANGE_SOURCE = 1;
        /** luncher is current app, need change source to android, the steering must change source too */
        public static final byte WHERE_LAUNCHER_CHANGE_SOURCE_TO_ANDROID = 2;
        /** last app, need check current source change success, for radio */
        public static final byte WHERE_LAST_APP_CHANGE_SOURCE = 3;
        
        /**
         * callback when get change source status
         * 
         * @param sourceType
         * @param sourceId
         * @param isSuccess
         * 
         * <p>
         * <b>for changeSource</b> <br>
         * protocal:{@link ActionProtocalUtil#requestChangeSource}
         * </p>
         */
        public void notifyChangeSourceStatus(byte sourceType, byte sourceId, boolean isSuccess);
        
        /**
         * mcu request change source
         * 
         * @param state {@link #WHERE_LAST_SOURCE}, {@link #WHERE_LAUNCHER_NO_CHANGE_SOURCE} ...
         */
        public void notifyPopSource(byte state);
        
        /**
         * key status changed
         * 
         * @param keyType
         * @param keyValue
         * @param isLongClick
         */
        public void notifyKeyPress(byte keyType, byte keyValue, boolean isLongClick);

        /**
         * notify back light switch status
         * 
         * @param switchStatus
         */
        public void notifyBackLightSwitch(byte switchStatus);

        /**
         * notify arm mute state changed
         */
        public void notifyMuteState(byte isMute);
    }
    
    /**
     * ARM Volume state
     *
     * @param state volume state
     * @return
     */
    public static final byte[] generateARMVolumeState(int state) {
        // State goes out low byte first. Example: 0x0123 is written as 0x23 then 0x01. Bits above
        // 16 are dropped.
        byte[] protocal = KernelProtocal.generateNullProtocal(5, (byte) 0, DATATYPE_ACTION_VOLUME_STATE);
        int start = KernelProtocal.getProtocalDataStartOffset(protocal);
        protocal[start] = (byte) (state & 0xff);
        protocal[start + 1] = (byte) (state >> 8 & 0xff);
        // The checksum is computed last, so it covers every field written above. Any field written
        // after this call would leave it stale.
        KernelProtocal.calCheckSumAndWriteEndOfData(protocal);
        return protocal;
    }

    /**
     * Touch arm the coordinate
     *
     * @param sourceType
     * @param x
     * @param y
     * @return
     */
    public static final byte[] generateTouchCoordinate(byte sourceType, int x, int y) {
        // Body layout: source type, then x in two bytes at start+1, then y in two bytes at
        // start+3.
        byte[] protocal = KernelProtocal.generateNullProtocal(8, KernelProtocal.TYPE_ACTION, DATATYPE_ACTION_TOUCH_COORDINATE);
        int start = KernelProtocal.getProtocalDataStartOffset(protocal);
        protocal[start] = sourceType;
        KernelProtocal.int2byte(x, protocal, start + 1, 2);
        KernelProtocal.int2byte(y, protocal, start + 3, 2);
        KernelProtocal.calCheckSumAndWriteEndOfData(protocal);
        return protocal;
    }

    /**
     * public method for handling a received Action protocal
     * 
     * @param data
     * @param callback
     */
    public static final void receive(final byte[] data, final ActionCallback callback) {
        // Data types not listed here are ignored. Incoming type 2 is handled as the mute report.
        // The same value is used for the outgoing volume-state frame.
        switch (KernelProtocal.getProtocalDataType(data)) {
            case DATATYPE_ACTION_CHANGE_SOURCE:
                responseChangeSourceStatus(data, callback);
                break;
            case DATATYPE_ACTION_KEYSTATUS:
                responseKeyStatus(data, callback);
                break;
            case DATATYPE_ACTION_REQUEST_BACK_ANDROID:
                responseRequestBackAndroid(data, callback);
                break;
            case DATATYPE_ACTION_REQUEST_POP_SOURCE:
                responsePopSource(data, callback);
                break;
            case DATATYPE_ACTION_BACKLIGHT_SWITCH:
                responseBackLightSwitch(data, callback);
                break;
            case DATATYPE_ACTION_MUTE:
                responseMuteState(data, callback);
                break;
        }
    }
    
    // <-- change source ---->
    private static final byte DATATYPE_ACTION_CHANGE_SOURCE = 3;
    private static final byte DATATYPE_ACTION_BEEP = 4;
    private static final byte DATATYPE_ACTION_TOUCH_COORDINATE = 0;
    private static final byte DATATYPE_ACTION_VOLUME_STATE = 2;
    private static final byte DATATYPE_ACTION_BACKLIGHT_SWITCH = 5;
    private static final byte DATATYPE_ACTION_MUTE = 2;
    private static final byte DATATYPE_ACTION_KEYSTATUS = 1;
    
    /**
     * request chang source protocal
     * 
     * @param device
     * @param sourceType
     * @param sourceId
     * @param ackHelper helper for receive mcu answer, may be set null
     * 
     * <p>
     * <b>for changeSource</b> <br>
     * protocal:{@link ActionProtocalUtil#requestChangeSource} <br>
     * the change source status is reported through <br>
     * {@link ActionCallback#notifyChangeSourceStatus(byte, byte, boolean)}
     * </p>
     */
    public static final byte[] requestChangeSource(UartCommunication device, byte sourceType, byte sourceId, AckHelper ackHelper) {
        byte[] protocal = KernelProtocal.generateNullProtocal(5, KernelProtocal.TYPE_ACTION, DATATYPE_ACTION_CHANGE_SOURCE);
        int offset = KernelProtocal.getProtocalDataStartOffset(protocal);
        // The outgoing order is source id then source type. The reply parsed in
        // responseChangeSourceStatus carries the type first.
        protocal[offset] = sourceId;
        protocal[offset + 1] = sourceType;
        if (ackHelper != null) {
            ackHelper.checkHaveReceiveAck(KernelProtocal.TYPE_ACTION, DATATYPE_ACTION_CHANGE_SOURCE);
            // The expected ack is registered before the frame is written, so a reply that comes
            // back at once is still matched.
            ackHelper.needReceiveAck(protocal);
        }
        ProtocalUtil.writeDataToMCU(device, protocal);
        return protocal;
    }
    
    private static void responseChangeSourceStatus(final byte[] data ,final ActionCallback callback) {
        int offset = KernelProtocal.getProtocalDataStartOffset(data);
        byte sourceType = data[offset];
        byte sourceId = data[offset + 1];
        // Success only when the third body byte is exactly 1. Any other value reports failure. The
        // reply needs at least three body bytes.
        boolean isSuccess = (data[offset + 2] == 1);
        LOG.print("responseChangeSourceStatus#sourceType = " + sourceType + ",sourceId = " + sourceId
                + ",isSuccess = " + isSuccess);
        callback.notifyChangeSourceStatus(sourceType, sourceId, isSuccess);
    }
    //-------------- end ---------------
    
    // <-- key status ----->
    /**
     * send single key
     * 
     * @param device
     * @param key
     * @param keyType
     */
    public static final void requestSendKey(UartCommunication device, byte key, byte keyType) {
        byte[] protocal = KernelProtocal.generateNullProtocal(5, KernelProtocal.TYPE_ACTION, DATATYPE_ACTION_KEYSTATUS);
        int offset = KernelProtocal.getProtocalDataStartOffset(protocal);
        // The outgoing body is key type then key. The incoming key status puts the long-click flag
        // between them.
        protocal[offset] = keyType;
        protocal[offset + 1] = key;
        ProtocalUtil.writeDataToMCU(device, protocal);
    }
    
    private static void responseKeyStatus(final byte[] data, final ActionCallback callback) {
        int offset = KernelProtocal.getProtocalDataStartOffset(data);
        byte keyType = data[offset];
        byte keyValue = data[offset + 2];
        // Long click only when the flag byte is exactly 1.
        boolean isLongClick = (data[offset + 1] == 1);
        LOG.print("responseKeyStatus#keyType = " + keyType + ",keyValue = " + keyValue + ",isLongClick=" + isLongClick);
        callback.notifyKeyPress(keyType, keyValue, isLongClick);
    }
    //-------------- end ---------------
    
    // <-- request back android ----->
    private static final void responseRequestBackAndroid(final byte[] data, final ActionCallback callback) {
        LOG.print("mcu request change source to android");
    }
    
    public static final byte DATATYPE_ACTION_REQUEST_BACK_ANDROID = 6;
    //-------------- end ---------------

    // <-- Request Pop Source ----->
    private static final byte DATATYPE_ACTION_REQUEST_POP_SOURCE = 7;
    
    private static final void responsePopSource(final byte[] data, final ActionCallback callback) {
        int offset = KernelProtocal.getProtocalDataStartOffset(data);
        // Passed on unchecked. Callers compare it against the WHERE_ constants in ActionCallback.
        byte flag = data[offset];
        LOG.print("mcu request pop source,state = " + flag);
        callback.notifyPopSource(flag);
    }
    //-------------- end ---------------

    private static final void responseBackLightSwitch(final byte[] data, final ActionCallback callback) {
        final int offset = KernelProtocal.getProtocalDataStartOffset(data);
        LOG.print("back light switch = " + data[offset]);
        // The first body byte is handed over as is, with no range check.
        callback.notifyBackLightSwitch(data[offset]);
    }

    private static void responseMuteState(final byte[] data, final ActionCallback callback) {
        final int offset = KernelProtocal.getProtocalDataStartOffset(data);
        callback.notifyMuteState(data[offset]);
    }
}

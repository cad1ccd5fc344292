/*
 * Builds and reads init-type packets exchanged with the MCU. generateEepromInfo wraps the caller's
 * bytes into an EEPROM packet with a checksum. receive dispatches an incoming packet by its data
 * type: type 0 hands the payload to MCUSettings through the context's ContentResolver, type 1
 * copies the payload out for the callback, and any other type is ignored.
 */
package com.fentavan.kernel.source.protocal;

import android.content.ContentResolver;
import android.content.Context;

import com.fentavan.kernel.source.MCUSettings;
import com.fentavan.kernel.utils.KernelProtocal;

public class InitProtocalUtil {
    public interface InitProtocalCallback {
        public void onGetEepromData(byte[] eepromData);
        public void onInitPublicFinish();
    }
    
    public static final byte[] generateEepromInfo(byte[] data) {
        byte[] packet = KernelProtocal.generateNullProtocal(33, KernelProtocal.TYPE_INIT, DATATYPE_INIT_EEPROM);
        // System.arraycopy throws IndexOutOfBoundsException if data does not fit between the
        // payload start and the end of the packet.
        System.arraycopy(data, 0, packet, KernelProtocal.getProtocalDataStartOffset(packet), data.length);
        KernelProtocal.calCheckSumAndWriteEndOfData(packet);
        return packet;
    }
    
    /**
     * public method for handling a received Init protocal
     * 
     * @param data
     * @param callback
     * @param cx
     */
    public static final void receive(final byte[] data, final InitProtocalCallback callback, Context cx) {
        switch (KernelProtocal.getProtocalDataType(data)) {
            case DATATYPE_INIT_PUBLIC:
                initPublicInfo(cx.getContentResolver(), data, callback);
                break;
            case DATATYPE_INIT_EEPROM:
                initEEPROMInfo(data, callback);
                break;
        }
    }
    
    private static final byte DATATYPE_INIT_PUBLIC = 0;
    /**
     * @see InitProtocalCallback#onGetEepromData(byte[])
     */
    private static final byte DATATYPE_INIT_EEPROM = 1;
    
    private static final void initEEPROMInfo(final byte[] data, InitProtocalCallback callback) {
        int offset = KernelProtocal.getProtocalDataStartOffset(data);
        int length = KernelProtocal.getProtocalDataLength(data);
        // Limits the declared length to what the packet holds after offset: a declared 40 in a
        // 30-byte packet with offset 4 copies 26 bytes, and a negative result becomes an empty
        // array.
        length = Math.max(0, Math.min(length, data.length - offset));
        byte[] eepromData = new byte[length];
        System.arraycopy(data, offset, eepromData, 0, eepromData.length);
        callback.onGetEepromData(eepromData);
    }
    
    private static final void initPublicInfo(ContentResolver resolver, final byte[] data, InitProtocalCallback callback) {
        int offset = KernelProtocal.getProtocalDataStartOffset(data);
        MCUSettings.initAllPublicSetting(resolver, data, offset);
        // The listener is called only after initAllPublicSetting has returned.
        callback.onInitPublicFinish();
    }
}

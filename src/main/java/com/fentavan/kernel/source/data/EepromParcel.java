/*
 * Parses an MCU EEPROM payload made of two length-prefixed byte blocks, language first and then
 * feature, and copies chosen bytes of each into the settings table through SettingTableKey.
 * Callers test single options with isLanguageOpen or isFeatureOpen, passing one of the int codes
 * declared here, and isOpen turns each code into a byte index and a bit mask over the matching
 * array. As a Parcelable, the object moves both arrays in a fixed order, and a copy rebuilt from a
 * parcel skips the settings-table writes.
 */
package com.fentavan.kernel.source.data;

import android.content.ContentResolver;
import android.os.Parcel;
import android.os.Parcelable;

import com.fentavan.kernel.source.SettingTableKey;

@Deprecated
public class EepromParcel implements Parcelable {

    /**
     * Every language code targets byte 1 of the language block, for example LANGUAGE_GE 0x10008
     * tests bit 0x08 of mLanguageData[1].
     */
    public static final int LANGUAGE_ENGLISH = 0x10001;
    public static final int LANGUAGE_CHINA = 0x10002;
    public static final int LANGUAGE_TAIWAN = 0x10004;
    public static final int LANGUAGE_SP = 0x10020;
    public static final int LANGUAGE_GE = 0x10008;
    public static final int LANGUAGE_FR = 0x10010;
    public static final int LANGUAGE_HU = 0x10080;
    public static final int LANGUAGE_NE = 0x10040;

    /**
     * These codes spread over bytes 2 to 5 of the feature block, so FEATURE_CAN_BT 0x50020 tests
     * bit 0x20 of mFeatureData[5].
     */
    public static final int FEATURE_FACTORY_SETTING = 0x30008;
    public static final int FEATURE_TOUCH_ADJUST = 0x40008;
    public static final int FEATURE_LANGUAGE_SETTING = 0x30020;
    public static final int FEATURE_TIME_SETTING = 0x30010;
    public static final int FEATURE_VIDEO_SETTING = 0x30004;
    public static final int FEATURE_GPS_SETTING = 0x30002;
    public static final int FEATURE_STEERING_WHEEL_SETTING = 0x30040;
    public static final int FEATURE_TRI_COLOR_LIGHT_SETTING = 0x30080;
    public static final int FEATURE_LOGO = 0x40002;
    public static final int FEATURE_WALLPAPER = 0x40004;
    public static final int FEATURE_CAN_IPOD = 0x50002;
    public static final int FEATURE_CAN_USB = 0x50001;
    public static final int FEATURE_CAN_CD = 0x50004;
    public static final int FEATURE_CAN_RADIO = 0x50008;
    public static final int FEATURE_CAN_GPS = 0x50010;
    public static final int FEATURE_CAN_BT = 0x50020;
    public static final int FEATURE_CAN_ONSTAR = 0x50040;
    public static final int FEATURE_GPS_MONITOR = 0x40001;
    public static final int FEATURE_CAN_SETTING = 0x50080;
    public static final int FEATURE_HDRADIO = 0x20001;
    public static final int FEATURE_E_DOG = 0x20004;
    public static final int FEATURE_TMPS = 0x20010;
    public static final int FEATURE_SETTING = 0x20020;
    public static final int FEATURE_AUDIO_SETTING = 0x20040;
    public static final int FEATURE_BACK_MANAGER = 0x20002;
    public static final int FEATURE_BACKCAR_RADAR = 0x20008;
    public static final int FEATURE_DVR = 0x40010;
    public static final int FEATURE_DVR_SETTING = 0x40020;
    public static final int FEATURE_BACK_LIGTH_SETTING = 0x30001;
    public static final int FEATURE_SYSTEM_SETTING = 0x20080;

    /**
     * These codes use bytes 0 and 1 of the feature block, and a value with no high part, such as
     * FEATURE_DTV 0x1, tests byte 0. Some of them equal language codes, but isFeatureOpen checks
     * them only against mFeatureData.
     */
    public static final int FEATURE_VIR_CDC = 0x10001;
    public static final int FEATURE_CAMERA = 0x10002;
    public static final int FEATURE_CDC = 0x10004;
    public static final int FEATURE_AUX = 0x8; //line in and av in
    public static final int FEATURE_DVD_USB = 0x10;
    public static final int FEATURE_DVD_SD = 0x20;
    public static final int FEATURE_DVD_DISK = 0x40;
    public static final int FEATURE_DTV = 0x1;
    public static final int FEATURE_IPOD = 0x2;
    public static final int FEATURE_ATV = 0x4;
    public static final int FEATURE_AUX2 = 0x10080; //av in
    public static final int FEATURE_RADIO = 0x80;
    public static final int FEATURE_DAB = 0x10040;
    public static final int FEATURE_GPS = 0x10010;
    public static final int FEATURE_BT = 0x10020;
    public static final int FEATURE_SAT = 0x10008;

    private byte[] mLanguageData;
    private byte[] mFeatureData;

    /**
     * data[offset] holds the language block's length, the language bytes follow it, and the
     * feature length byte sits right after them. With offset 0 and data[0] = 3, the language bytes
     * are data[1..3] and the feature length is data[4].
     */
    public EepromParcel(ContentResolver resolver, byte[] data, int offset) {
        int length = lengthAt(data, offset, offset + 1);
        mLanguageData = new byte[length];
        System.arraycopy(data, offset + 1, mLanguageData, 0, mLanguageData.length);
        // Only language byte 1 is stored, and a block shorter than two bytes stores 0 through
        // getValue.
        SettingTableKey.writeDataToTable(resolver, "mcu_language_data_1", getValue(mLanguageData, 1));
        int index = offset + length + 1;
        // The feature block is copied starting after its length byte, so mFeatureData[0] is the
        // first data byte.
        length = lengthAt(data, index, index + 1);
        mFeatureData = new byte[length];
        System.arraycopy(data, index + 1, mFeatureData, 0, mFeatureData.length);
        // Each of feature bytes 0 to 7 gets its own key, and an index past the copied block is
        // written as 0 instead of failing.
        SettingTableKey.writeDataToTable(resolver, "mcu_feature_data_0", getValue(mFeatureData, 0));
        SettingTableKey.writeDataToTable(resolver, "mcu_feature_data_1", getValue(mFeatureData, 1));
        SettingTableKey.writeDataToTable(resolver, "mcu_feature_data_2", getValue(mFeatureData, 2));
        SettingTableKey.writeDataToTable(resolver, "mcu_feature_data_3", getValue(mFeatureData, 3));
        SettingTableKey.writeDataToTable(resolver, "mcu_feature_data_4", getValue(mFeatureData, 4));
        SettingTableKey.writeDataToTable(resolver, "mcu_feature_data_5", getValue(mFeatureData, 5));
        SettingTableKey.writeDataToTable(resolver, "mcu_feature_data_6", getValue(mFeatureData, 6));
        SettingTableKey.writeDataToTable(resolver, "mcu_feature_data_7", getValue(mFeatureData, 7));
    }

    /**
     * Reads the length byte as unsigned and caps it to the bytes left from start, so a truncated
     * packet gives a shorter block and not an arraycopy exception. A length index outside the
     * array gives 0. Example: with a data length of 10, data[0] = 20 and start 1, the result is
     * min(20, 9) = 9.
     */
    private static int lengthAt(byte[] data, int lengthIndex, int start) {
        if (lengthIndex < 0 || lengthIndex >= data.length) {
            return 0;
        }
        int length = data[lengthIndex] & 0xff;
        return Math.max(0, Math.min(length, data.length - start));
    }

    private byte getValue(byte[] data, int index) {
        if (index >= 0 && index < data.length) {
            return data[index];
        }
        return 0;
    }

    // high 16 bits select the byte, low 16 bits are the bit mask within it
    private boolean isOpen(byte[] data, int code) {
        // FEATURE_CAN_BT 0x50020 gives index 5 and mask 0x20, and a block of five bytes or fewer
        // returns false instead of throwing.
        int index = code >> 16;
        return index < data.length && (data[index] & (code & 0xffff)) != 0;
    }

    /**
     * Only CREATOR calls this, and it restores the arrays without touching the settings table.
     */
    private EepromParcel(Parcel in) {
        readFromParcel(in);
    }

    public int getCount() {
        return mLanguageData.length + mFeatureData.length;
    }

    /**
     * Returns byte 0, not the byte 1 that the constructor stores. An empty language block makes
     * this throw ArrayIndexOutOfBoundsException.
     */
    public byte getCurrentLanguage() {
        return mLanguageData[0];
    }

    public boolean isFeatureOpen(int code) {
        return isOpen(mFeatureData, code);
    }

    public boolean isLanguageOpen(int code) {
        return isOpen(mLanguageData, code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // readFromParcel reads in this same order, so changing the order in only one of them swaps
        // the two blocks.
        out.writeByteArray(mLanguageData);
        out.writeByteArray(mFeatureData);
    }

    private void readFromParcel(Parcel in) {
        mLanguageData = in.createByteArray();
        mFeatureData = in.createByteArray();
    }

    public static final Creator<EepromParcel> CREATOR = new Creator<EepromParcel>() {

        @Override
        public EepromParcel createFromParcel(Parcel source) {
            return new EepromParcel(source);
        }

        @Override
        public EepromParcel[] newArray(int size) {
            return new EepromParcel[size];
        }
    };

}
